// Stand-in for the Aliyun live pusher (com.alivc.live.pusher.AlivcEncodeModeEnum).
package com.alivc.live.pusher;

public enum AlivcEncodeModeEnum {
    Encode_MODE_HARD
}
