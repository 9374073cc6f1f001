// Stand-in for the Aliyun live pusher (com.alivc.live.pusher.AlivcLivePushCameraTypeEnum).
package com.alivc.live.pusher;

public enum AlivcLivePushCameraTypeEnum {
    CAMERA_TYPE_BACK
}
