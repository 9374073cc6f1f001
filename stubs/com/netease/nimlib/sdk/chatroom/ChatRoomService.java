// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.chatroom.ChatRoomService). No room is ever
// entered without the IM server, so leaving one has nothing to do.
package com.netease.nimlib.sdk.chatroom;

public class ChatRoomService {
    public void exitChatRoom(String roomId) {
    }
}
