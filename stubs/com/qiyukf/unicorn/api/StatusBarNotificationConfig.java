// Stand-in for QiYu customer service (com.qiyukf.unicorn.api.StatusBarNotificationConfig).
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class StatusBarNotificationConfig implements Serializable {
    public int notificationSmallIconId;
}
