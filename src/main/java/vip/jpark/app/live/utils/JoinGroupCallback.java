/*
 * Receives the outcome of one joinGroup call and holds the manager, room id and success action
 * needed to repeat it. On success it runs the action; on error code 6014, when a user signature is
 * stored, it logs in again, and LoginCallback rejoins the same room.
 */
package vip.jpark.app.live.utils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import kotlin.jvm.functions.Function0;

import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.UserCache;

public final class JoinGroupCallback implements V2TIMCallback {
   final Function0 $onSuccess;
   final String $roomId;
   final ChatRoomManagerNew this$0;

   public void onSuccess() {
      Logger.logInfo("进入直播间成功:" + this.$roomId);
      this.$onSuccess.invoke();
   }

   /**
    * For any other code, or when no signature is stored, the failure is only logged and onSuccess
    * never runs. Both log lines run even when a new login has been started.
    */
   public void onError(int code, String msg) {
      Logger.logInfo("进入直播间失败：" + code);
      // on this error code, log in to IM again and retry joining the group
      if (code == 6014) {
         String im_account_id = UserCache.getInstance().getString("imAccount");
         String im_user_sig = UserCache.getInstance().getString("im_user_sig");
         if (im_user_sig != null) {
            V2TIMManager.getInstance().login(im_account_id, im_user_sig, new LoginCallback(this));
         }
      }

      Logger.logInfo("失败:" + msg);
   }

   JoinGroupCallback(ChatRoomManagerNew manager, String roomId, Function0 onSuccess) {
      this.this$0 = manager;
      this.$roomId = roomId;
      this.$onSuccess = onSuccess;
   }
}
