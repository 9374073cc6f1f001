// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.StatusBarNotificationConfig).
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
    public int notificationSmallIconId;
    public String notificationSound;
}
