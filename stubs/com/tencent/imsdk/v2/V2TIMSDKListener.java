// Stand-in for Tencent Cloud IM (com.tencent.imsdk.v2.V2TIMSDKListener): connection events (none
// arrive without the IM server).
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
