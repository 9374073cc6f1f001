/*
 * Asks the server to pin a product in a live room. It sends a GET to "jf-jpark-websocket/live/top"
 * with roomId and productId and reports the result through the caller's BaseApiCallback. Callers
 * go through the static Companion instance.
 */
package vip.jpark.app.live.utils;

import android.content.Context;

import app.api.ApiRequest;
import app.api.BaseApiCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * <p>Desc：置顶商品</p>
 */
public final class TopProductApi {
    /**
     * The single Companion instance; call TopProductApi.Companion.sendTopProduct.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor delegates to the private one.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final <T> void sendTopProduct(Context context, String roomId,
                                             String productId,
                                             BaseApiCallback<T> callback) {
            ApiRequest mRequset = ApiRequest.get("jf-jpark-websocket/live/top");
            mRequset.addParam("roomId", roomId);
            mRequset.addParam("productId", productId);
            mRequset.setContext(context);
            // Returns nothing; the outcome, typed as T, reaches the caller only through the
            // callback.
            mRequset.execute(callback);

        }

    }
}
