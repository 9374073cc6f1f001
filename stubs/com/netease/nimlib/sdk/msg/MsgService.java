// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg.MsgService). There is no IM server, so a
// send fails on the main thread with code 408 (timeout); parsers and filters are kept.
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

public class MsgService {
    /** NIM ResponseCode.RES_ETIMEOUT. */
    private static final int RES_ETIMEOUT = 408;

    private MsgAttachmentParser attachmentParser;
    private IMMessageFilter messageFilter;

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        return new InvocationFuture<Void>() {
            @Override
            public void setCallback(final RequestCallback<Void> callback) {
                if (callback == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailed(RES_ETIMEOUT);
                    }
                });
            }
        };
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.attachmentParser = parser;
    }

    public void registerIMMessageFilter(IMMessageFilter filter) {
        this.messageFilter = filter;
    }
}
