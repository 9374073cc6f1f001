// Stand-in for Tencent Cloud IM (com.tencent.imsdk.v2.V2TIMSDKConfig).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
