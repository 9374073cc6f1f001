/*
 * Zero-argument function given to ChatRoomManager's lazy holder; each invoke builds a new manager
 * through the public marker constructor, and the holder calls it at most once.
 */
package vip.jpark.app.live.utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

 final class ChatRoomManagerFactory extends Lambda<ChatRoomManager> implements Function0<ChatRoomManager> {
   public static final ChatRoomManagerFactory INSTANCE = new ChatRoomManagerFactory();
   ChatRoomManagerFactory() {
      super(0);
   }

   @Override
   public final ChatRoomManager invoke() {
      return new ChatRoomManager((DefaultConstructorMarker)null);
   }
}
