// Stand-in for the Aliyun live pusher (com.alivc.live.pusher.AlivcLivePushError).
package com.alivc.live.pusher;

/**
 * Holds only success, unlike the SDK's full error list.
 */
public enum AlivcLivePushError {
    ALIVC_COMMON_RETURN_SUCCESS(0, "success");

    private final int code;
    private final String msg;

    AlivcLivePushError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
