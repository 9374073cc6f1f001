/*
 * Turns the JSON payload of an incoming custom message into an attachment object. It reads a type
 * code, then builds a PointCustomAttachment for "10" or a DesignerCustomAttachment for "1", and
 * returns null for any other code. The text is parsed twice: once with Gson, used only to test
 * whether msgType is present, and once with fastjson, used to read the values.
 */
package app.im2;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import attachment.CustomAttachment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import vip.jpark.app.common.uitls.Logger;

/**
 * 消息附件解析器
 */

public final class CustomAttachmentParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        Logger.logInfo("设计师自定义消息:" + json);
        CustomAttachment attachment = null;


        // Both parses run outside the try block, so malformed JSON or a root that is not an object
        // throws out of parse instead of yielding null.
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        //****  解析方式一   ****//
        com.alibaba.fastjson.JSONObject jsonObjectTest = com.alibaba.fastjson.JSON.parseObject(json);


        // An empty type matches no case in the switch, so the method returns null.
        String type = "";
        try {
            //****  解析方式一   ****//
            if (jsonObject.has("msgType")) {
                type = jsonObjectTest.getString("msgType");
            }
            // A missing or empty msgType falls back to the type field, which may arrive as a JSON
            // string or an integer; for example {"type":10} gives "10". Any other kind of value
            // leaves type empty.
            if (TextUtils.isEmpty(type)) {
                //****  解析方式二   ****//
                Object object = jsonObjectTest.get("type");

                if (object instanceof String) {
                    type = (String) object;
                } else if (object instanceof Integer) {
                    type = object + "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.logInfo("type->" + type);
        switch (type) {
            case "10":
                attachment = new PointCustomAttachment(type, "@用户消息");
                ((PointCustomAttachment) attachment).parseData(json);
                break;
            case "1":
                attachment = new DesignerCustomAttachment(type, "设计师定制", json);

                // data may be a string, used as is, or an object whose value field is serialized
                // back to JSON text; for example {"data":{"value":{"a":1}}} yields {"a":1}. An
                // empty result leaves value unset.
                String data = "";
                try {
                    //后台 data数据可能是String  也可能是对象
                    Object object = jsonObjectTest.get("data");
                    if (object instanceof String) {
                        data = (String) object;
                    } else if (object instanceof com.alibaba.fastjson.JSONObject) {
                        Object value = ((com.alibaba.fastjson.JSONObject) object).get("value");
                        if (value != null) {
                            data = com.alibaba.fastjson.JSON.toJSONString(value);
                        }
                    }
                    Logger.logInfo("<--->:" + data);

                    if (!TextUtils.isEmpty(data)) {
                        ((DesignerCustomAttachment) attachment).setValue(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

        }

        return attachment;
    }
}
