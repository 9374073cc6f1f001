// Stand-in for the Aliyun live pusher (com.alivc.live.pusher.AlivcPreviewOrientationEnum).
package com.alivc.live.pusher;

public enum AlivcPreviewOrientationEnum {
    ORIENTATION_PORTRAIT
}
