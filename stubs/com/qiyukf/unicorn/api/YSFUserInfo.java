// Stand-in for QiYu customer service (com.qiyukf.unicorn.api.YSFUserInfo).
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class YSFUserInfo implements Serializable {
    public String userId;
    public String data;
}
