// Stand-in for the Aliyun live pusher (com.alivc.live.pusher.AlivcFpsEnum).
package com.alivc.live.pusher;

public enum AlivcFpsEnum {
    FPS_25,
    FPS_30
}
