/*
 * Zero-argument function that the lazy holder in ChatRoomManagerNew calls to build the single
 * manager, using the public marker constructor because the no-argument one is private.
 */
package vip.jpark.app.live.utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

 final class ChatRoomManagerNewFactory extends Lambda<ChatRoomManagerNew> implements Function0<ChatRoomManagerNew> {
   public static final ChatRoomManagerNewFactory INSTANCE = new ChatRoomManagerNewFactory();
   ChatRoomManagerNewFactory() {
      super(0);
   }

   @Override
   public final ChatRoomManagerNew invoke() {
      return new ChatRoomManagerNew((DefaultConstructorMarker)null);
   }
}
