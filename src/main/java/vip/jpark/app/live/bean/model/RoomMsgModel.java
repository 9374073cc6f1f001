/*
 * Mutable chat message with a user id, a nick name, text and two int type codes. The strings start
 * empty and their setters throw on null, so the getters never return null. elemType and msgType
 * start at 0 until they are set.
 */
package vip.jpark.app.live.bean.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class RoomMsgModel {
    private String userId = "";
    private String nickName = "";
    private String text = "";
    private int elemType;
    private int msgType;

    public final int getElemType() {
        return this.elemType;
    }

    public final int getMsgType() {
        return this.msgType;
    }


    public final String getNickName() {
        return this.nickName;
    }


    public final String getText() {
        return this.text;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setElemType(int elemType) {
        this.elemType = elemType;
    }

    public final void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * The three string setters reject null, which keeps the non-null guarantee that the empty
     * defaults begin with.
     */
    public final void setNickName(String nickName) {
        Intrinsics.checkNotNullParameter(nickName, "<set-?>");
        this.nickName = nickName;
    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }

    public final void setUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }
}
