/*
 * Attachment for designer messages (type "1"). It keeps the original payload so that toJson
 * returns it unchanged, and it holds the extracted value that the parser sets.
 */
package app.im2;

import attachment.CustomAttachment;

public class  DesignerCustomAttachment extends CustomAttachment {
    private String rawJson;

    /**
     * This constructor leaves rawJson null, so toJson then returns null.
     */
    public DesignerCustomAttachment(String type, String desc) {
        super(type, desc);
        // type = 1
    }

    public DesignerCustomAttachment(String type, String desc, String json) {
        super(type, desc);
        this.rawJson = json;
    }


    //设计成功的内容value
    private String value;


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toJson(boolean b) {

        return rawJson;
    }


}
