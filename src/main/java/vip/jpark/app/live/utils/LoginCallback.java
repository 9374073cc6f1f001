/*
 * Handles the IM login that JoinGroupCallback starts after a join error. On success it rejoins the
 * same room with the same success action through the manager's static bridge; on failure it only
 * logs, and that join attempt ends there.
 */
package vip.jpark.app.live.utils;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;

public final class LoginCallback implements V2TIMCallback {
   final JoinGroupCallback this$0;

   public void onSuccess() {
      JoinGroupCallback callback = this.this$0;
      ChatRoomManagerNew.access$joinRoomGroup(callback.this$0, callback.$roomId, callback.$onSuccess);
   }

   public void onError(int code, String s) {
      Log.d("IMLOGIN", "IM登录是失败了,code=" + code + "info=" + s);
   }

   LoginCallback(JoinGroupCallback callback) {
      this.this$0 = callback;
   }
}
