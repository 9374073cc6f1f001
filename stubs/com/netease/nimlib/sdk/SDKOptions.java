// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.SDKOptions): the option fields the app sets.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public boolean preloadAttach;
    public String sdkStorageRootPath;
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
