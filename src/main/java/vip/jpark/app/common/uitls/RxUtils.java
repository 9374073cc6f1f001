/*
 * Provides two RxJava 2 transformers for observable chains. One moves subscription work onto the
 * io scheduler and delivery onto the Android main thread. The other ends a stream when its host
 * emits the destroy event.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class RxUtils {

    /**
     * A single shared transformer subscribes on Schedulers.io() and observes on the Android main
     * thread. It holds no state, so every caller reuses it.
     */
    final static ObservableTransformer schedulerTransformer =
            new ObservableTransformer() {
                @Override
                public ObservableSource apply(Observable upstream) {
                    return upstream
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                }
            };

    public static <T> LifecycleTransformer<T> bindToDestroy(Context context) {
        // Any context that does not implement LifecycleProvider, including null, fails here with
        // IllegalArgumentException.
        if (!(context instanceof LifecycleProvider)) {
            throw new IllegalArgumentException("context not the LifecycleProvider type");
        }
        // bindUntilEvent completes the stream once the provider emits ActivityEvent.DESTROY.
        return ((LifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY);
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // Returns the single shared raw-typed instance, unchecked-cast to the caller's type; this
        // works because the transformer only changes schedulers and never touches items.
        return schedulerTransformer;
    }
}
