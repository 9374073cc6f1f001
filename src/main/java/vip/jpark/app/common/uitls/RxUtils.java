package vip.jpark.app.common.uitls;

import android.content.Context;

import d.u.a.LifecycleProvider;
import d.u.a.LifecycleTransformer;
import d.u.a.f.a_2;

import e.b.a0.c.AndroidSchedulers;
import e.b.i0.Schedulers;
import e.b.n_2;
import e.b.q;
import e.b.r;

public class RxUtils {

    /**
     * A single shared transformer subscribes on Schedulers.b() and observes on the Android main
     * thread. It holds no state, so every caller reuses it.
     */
    final static r schedulerTransformer =
            new r() {
                @Override
                public q a(n_2 upstream) {
                    return upstream
                            .b(Schedulers.b())
                            .a(AndroidSchedulers.mainThread());
                }
            };

    /**
     * Throws IllegalArgumentException unless the context is a LifecycleProvider. The stream is
     * bound until its DESTROY event.
     */
    public static <T> LifecycleTransformer<T> bindToDestroy(Context context) {
        if (!(context instanceof LifecycleProvider)) {
            throw new IllegalArgumentException("context not the LifecycleProvider type");
        }
        return ((LifecycleProvider) context).bindUntilEvent(a_2.DESTROY);
    }

    /**
     * The raw shared instance is returned for any T. The element type passes through unchanged.
     */
    public static <T> r<T, T> applySchedulers() {
        return schedulerTransformer;
    }
}
