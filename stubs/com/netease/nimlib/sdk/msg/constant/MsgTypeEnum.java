// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg.constant.MsgTypeEnum).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text,
    custom
}
