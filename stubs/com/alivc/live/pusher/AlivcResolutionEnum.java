// Stand-in for the Aliyun live pusher (com.alivc.live.pusher.AlivcResolutionEnum).
package com.alivc.live.pusher;

public enum AlivcResolutionEnum {
    RESOLUTION_540P
}
