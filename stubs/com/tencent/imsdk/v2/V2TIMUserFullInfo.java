// Stand-in for Tencent Cloud IM (com.tencent.imsdk.v2.V2TIMUserFullInfo): the profile fields the app sets.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMUserFullInfo implements Serializable {
    private String nickName;
    private String faceUrl;

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
