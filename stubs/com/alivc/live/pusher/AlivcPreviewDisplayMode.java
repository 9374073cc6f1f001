// Stand-in for the Aliyun live pusher (com.alivc.live.pusher.AlivcPreviewDisplayMode).
package com.alivc.live.pusher;

public enum AlivcPreviewDisplayMode {
    ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL
}
