/*
 * Keeps the current chat room state for the NIM SDK as one lazily created instance per process,
 * reached through Companion.getInstance. One forwarding observer is built in the constructor and
 * relays each received message batch to whichever message observer is set at that moment, so
 * changing the consumer needs no new listener object. Leaving clears the consumer, exits the room
 * through ChatRoomService and passes the forwarder with false to ChatRoomServiceObserver.
 * Instances come from ChatRoomManagerFactory, which calls the marker constructor.
 */
package vip.jpark.app.live.utils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

import app.player.callback.StateTag;

public final class ChatRoomManager implements StateTag {
   public static final ChatRoomManager.Companion companion = new ChatRoomManager.Companion(null);
   /**
    * SYNCHRONIZED mode makes the factory run only once, even if several threads ask for the
    * instance at the same time.
    */
   private static final Lazy<ChatRoomManager> instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ChatRoomManagerFactory.INSTANCE);
   private String roomId;
   /**
    * Built once and kept for the manager's lifetime, so exitRoom always passes the same listener
    * object to observeReceiveMessage.
    */
   private Observer<List<ChatRoomMessage>> forwardObserver;
   private Observer<List<ChatRoomMessage>> messageObserver;

   private ChatRoomManager() {
      MsgTypeEnum[] messageTypes = new MsgTypeEnum[]{MsgTypeEnum.custom, MsgTypeEnum.text};
      // forwards received chat room messages to the current message observer
      this.forwardObserver = new Observer<List<ChatRoomMessage>>() {
         public final void onEvent(List<ChatRoomMessage> list) {
            // Reads the observer when a batch arrives, so a batch that comes after leaveRoom or
            // exitRoom finds null and is dropped.
            Observer<List<ChatRoomMessage>> observer = ChatRoomManager.this.getMessageObserver();
            if (observer != null) {
               observer.onEvent(list);
            }

         }
      };
   }

   /**
    * Used by ChatRoomManagerFactory; the marker argument is ignored and only selects this overload
    * over the private constructor.
    */
   public ChatRoomManager(DefaultConstructorMarker constructorMarker) {
      this();
   }

   public final Observer<List<ChatRoomMessage>> getMessageObserver() {
      return this.messageObserver;
   }

   /**
    * Clears the consumer before exiting, so no batch is forwarded during teardown. A null roomId
    * skips the SDK calls entirely, so a second call only resets local state.
    */
   public final void leaveRoom() {
      this.messageObserver = null;
      String currentRoomId = this.roomId;
      if (currentRoomId != null) {
         this.exitRoom(currentRoomId);
      }

      this.roomId = null;
   }

   /**
    * Exits the room passed in rather than the stored one, yet still clears the stored roomId; with
    * a null argument only local state is reset.
    */
   public final void exitRoom(String roomId) {
      this.messageObserver = null;
      if (roomId != null) {
         NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
         NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(this.forwardObserver, false);
      }

      this.roomId = null;
   }

   /**
    * Static accessor the Companion uses to reach the private lazy holder.
    */
   public static final Lazy access$getInstanceLazy$cp() {
      return instanceLazy;
   }

   public static final class Companion {
      static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatRoomManager.Companion.class), "instance", "getInstance()Lvip/jpark/app/live/utils/ChatRoomManager;"))};

      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }

      /**
       * Returns the value of the lazy holder, which creates the manager on the first call.
       */
      public final ChatRoomManager getInstance() {
         Lazy lazy = ChatRoomManager.access$getInstanceLazy$cp();
         KProperty property = $$delegatedProperties[0];
         return (ChatRoomManager)lazy.getValue();
      }
   }
}
