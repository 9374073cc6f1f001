/*
 * Manages the live room group on the V2TIM SDK as one lazily created instance per process, reached
 * through Companion.getInstance. Callers set a simple message listener first, then call enterRoom,
 * which records the room id, registers that listener and joins the group only for logged-in users.
 * The join result goes to JoinGroupCallback; on one error code it logs in again through
 * LoginCallback and retries through access$joinRoomGroup. leaveRoom quits the group and drops the
 * listener, so a later enterRoom needs setMsgListener again.
 */
package vip.jpark.app.live.utils;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

import app.player.callback.StateTag;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.live.bean.DisplayMode;

public final class ChatRoomManagerNew implements StateTag {
   public static final ChatRoomManagerNew.Companion companion = new ChatRoomManagerNew.Companion(null);
   private static final Lazy<ChatRoomManagerNew> instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ChatRoomManagerNewFactory.INSTANCE);
   private final String tag;
   private V2TIMSimpleMsgListener msgListener;
   private String roomId;

   private ChatRoomManagerNew() {
      MsgTypeEnum[] messageTypes = new MsgTypeEnum[]{MsgTypeEnum.custom, MsgTypeEnum.text};
      this.tag = ChatRoomManagerNew.class.getSimpleName();
   }

   public ChatRoomManagerNew(DefaultConstructorMarker constructorMarker) {
      this();
   }

   /**
    * Static bridge that lets LoginCallback call the private joinRoomGroup to retry a join.
    */
   public static final void access$joinRoomGroup(ChatRoomManagerNew manager, String roomId, Function0 onSuccess) {
      manager.joinRoomGroup(roomId, onSuccess);
   }

   /**
    * Always unregisters and drops the listener. The group is quit only while the float window is
    * in NORMAL display mode; in any other mode the room id is kept and the group stays joined.
    */
   public void rejoinCurrentRoom() {
      V2TIMManager.getInstance().removeSimpleMsgListener(this.msgListener);
      this.msgListener = null;
      FloatWindowManager floatWindowManager = FloatWindowManager.getInstance();
      if (floatWindowManager.getDisplayMode() == DisplayMode.NORMAL) {
         this.leaveRoom(this.roomId);
      }

   }

   /**
    * The listener must be set before this call, or nothing is registered. Guests only get a log
    * line, so onSuccess never runs for them.
    */
   public void enterRoom(final Context context, String roomId, String accid, final Function0<Unit> onSuccess) {
      this.roomId = roomId;
      if (this.msgListener != null) {
         V2TIMManager.getInstance().addSimpleMsgListener(this.msgListener);
      }

      if (!UserCache.getInstance().isLoggedIn()) {
         Logger.logInfo(this.tag, "游客登录");
      } else {
         Logger.logInfo("开始加入直播群:" + this.roomId);
         this.joinRoomGroup(roomId, onSuccess);
      }

   }

   private final void joinRoomGroup(String roomId, Function0<Unit> onSuccess) {
      // Success or failure is handled by JoinGroupCallback, which carries this manager, the room
      // id and onSuccess in case it has to retry.
      V2TIMManager.getInstance().joinGroup(roomId, "进入直播间", new JoinGroupCallback(this, roomId, onSuccess));
   }

   public final void setMsgListener(V2TIMSimpleMsgListener listener) {
      this.msgListener = listener;
   }

   public final void handleHistory(V2TIMValueCallback<List<V2TIMMessage>> callback) {
   }

   /**
    * Quits whatever id is passed, which may differ from the stored one, and passes no callback, so
    * the result of the quit is never seen; the stored listener and room id are cleared either way.
    */
   public final void leaveRoom(String roomId) {
      V2TIMManager.getInstance().quitGroup(roomId, null);
      V2TIMManager.getInstance().removeSimpleMsgListener(this.msgListener);
      this.msgListener = null;
      this.roomId = null;
   }

   public static final Lazy access$getInstanceLazy$cp() {
      return instanceLazy;
   }

   public static final class Companion {
      static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatRoomManagerNew.Companion.class), "instance", "getInstance()Lvip/jpark/app/live/utils/ChatRoomManagerNew;"))};

      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }

      /**
       * Returns the lazily created manager; the first call runs ChatRoomManagerNewFactory under
       * the lazy holder's lock.
       */
      public final ChatRoomManagerNew getInstance() {
         Lazy lazy = ChatRoomManagerNew.access$getInstanceLazy$cp();
         KProperty property = $$delegatedProperties[0];
         return (ChatRoomManagerNew)lazy.getValue();
      }
   }
}
