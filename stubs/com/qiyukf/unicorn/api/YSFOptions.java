// Stand-in for QiYu customer service (com.qiyukf.unicorn.api.YSFOptions).
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class YSFOptions implements Serializable {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public UICustomization uiCustomization;
    public OnBotEventListener onBotEventListener;
}
