// Stand-in for Tencent Cloud IM (com.tencent.imsdk.v2.V2TIMTextElem).
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMTextElem implements Serializable {
    private String text;

    static V2TIMTextElem of(String text) {
        V2TIMTextElem e = new V2TIMTextElem();
        e.text = text;
        return e;
    }

    public String getText() {
        return text;
    }
}
