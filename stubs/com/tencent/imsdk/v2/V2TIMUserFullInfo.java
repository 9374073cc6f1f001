// Stand-in for Tencent Cloud IM (com.tencent.imsdk.v2.V2TIMUserFullInfo): the profile fields the app sets, and the
// nickname V2TIMManager keeps.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMUserFullInfo implements Serializable {
    private String nickName;
    private String faceUrl;

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
