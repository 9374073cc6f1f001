// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.team.constant.TeamFieldEnum).
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    ICON
}
