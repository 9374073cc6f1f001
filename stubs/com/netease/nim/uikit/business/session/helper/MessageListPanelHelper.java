// Stand-in for NetEase NIM UIKit (com.netease.nim.uikit.business.session.helper.MessageListPanelHelper).
// It tells open message lists about a locally added message; no message list is open without the
// IM server, so there is no one to tell.
package com.netease.nim.uikit.business.session.helper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageListPanelHelper {
    private static final MessageListPanelHelper INSTANCE = new MessageListPanelHelper();

    public static MessageListPanelHelper getInstance() {
        return INSTANCE;
    }

    public void notifyAddMessage(IMMessage message) {
    }
}
