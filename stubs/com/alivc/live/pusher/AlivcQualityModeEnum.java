// Stand-in for the Aliyun live pusher (com.alivc.live.pusher.AlivcQualityModeEnum).
package com.alivc.live.pusher;

public enum AlivcQualityModeEnum {
    QM_CUSTOM
}
