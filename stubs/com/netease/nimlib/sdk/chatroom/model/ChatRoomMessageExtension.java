// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension).
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class ChatRoomMessageExtension implements Serializable {
    private String senderNick;

    /**
     * senderNick is never set in this stub, so this always returns null; in NIM it gives the
     * sender's chat-room nickname.
     */
    public String getSenderNick() {
        return senderNick;
    }
}
