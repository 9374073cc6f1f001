// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg.MessageBuilder): builds local messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return new LocalMessage(sessionId, sessionType, attachment);
    }

    private static final class LocalMessage implements IMMessage {
        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private final MsgAttachment attachment;

        LocalMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.attachment = attachment;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return MsgTypeEnum.custom;
        }

        @Override
        public String getContent() {
            return "";
        }

        /**
         * Always null in this stub; NIM fills in the logged-in account on a message it builds.
         */
        @Override
        public String getFromAccount() {
            return null;
        }

        @Override
        public String getFromNick() {
            return null;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }
    }
}
