// Stand-in for Tencent Cloud IM (com.tencent.imsdk.v2.V2TIMMessage): the getters the app reads.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMMessage implements Serializable {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private int elemType;
    private String userID;
    private String nickName;
    private V2TIMTextElem textElem;
    /**
     * Never set in this stub, so getCustomElem gives null; the SDK fills it for custom messages.
     */
    private V2TIMCustomElem customElem;
    private String msgID;

    /** A text message sent by userID under their profile's nickname (made by V2TIMManager.sendGroupTextMessage). */
    static V2TIMMessage text(String userID, String nickName, String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIM_ELEM_TYPE_TEXT;
        m.userID = userID;
        m.nickName = nickName;
        m.msgID = java.util.UUID.randomUUID().toString();
        m.textElem = V2TIMTextElem.of(text);
        return m;
    }

    public String getMsgID() {
        return msgID;
    }

    public int getElemType() {
        return elemType;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }
}
