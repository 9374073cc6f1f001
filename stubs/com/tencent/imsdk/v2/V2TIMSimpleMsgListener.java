// Stand-in for Tencent Cloud IM (com.tencent.imsdk.v2.V2TIMSimpleMsgListener).
package com.tencent.imsdk.v2;

public abstract class V2TIMSimpleMsgListener {
    public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
    }
}
