// Stand-in for the Aliyun live pusher (com.alivc.live.pusher.AlivcLivePushStats).
package com.alivc.live.pusher;

public enum AlivcLivePushStats {
    IDLE,
    INITIALIZED,
    PREVIEWED,
    PUSHED
}
