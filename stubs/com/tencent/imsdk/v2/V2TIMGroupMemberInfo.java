// Stand-in for Tencent Cloud IM (com.tencent.imsdk.v2.V2TIMGroupMemberInfo).
package com.tencent.imsdk.v2;

import java.io.Serializable;

/**
 * Neither field is ever set here, so both getters return null; Tencent IM fills them from the
 * group member's data.
 */
public class V2TIMGroupMemberInfo implements Serializable {
    private String userID;
    private String nickName;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }
}
