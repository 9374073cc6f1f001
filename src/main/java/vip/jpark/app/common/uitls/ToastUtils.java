package vip.jpark.app.common.uitls;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Short messages on the application context. One toast is kept, so a new message replaces the one
 * still showing. Calls from a background thread are posted to the main thread.
 */
public class ToastUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void show(String msg) {
        showText(msg, Toast.LENGTH_SHORT);
    }

    /**
     * A string resource is shown as its text; a drawable or mipmap resource is shown as an image
     * toast in the middle of the screen.
     */
    public static void show(int resId) {
        Context context = AppGlobals.getContext();
        String type = context.getResources().getResourceTypeName(resId);
        if ("drawable".equals(type) || "mipmap".equals(type)) {
            runOnMain(() -> {
                cancel();
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(resId);
                toast = new Toast(context);
                toast.setView(imageView);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            });
        } else {
            show(context.getString(resId));
        }
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showWarning(String msg) {
        show(msg);
    }

    public static void showError(String msg) {
        show(msg);
    }

    public static void showNotice(String msg) {
        show(msg);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showLong(String msg) {
        showText(msg, Toast.LENGTH_LONG);
    }

    /**
     * Tells that an image was saved to the gallery.
     */
    public static void showSaved() {
        show("图片已保存到相册");
    }

    public static void dismissToast() {
        runOnMain(ToastUtils::cancel);
    }

    /**
     * An empty or null message shows nothing.
     */
    private static void showText(String msg, int duration) {
        if (msg == null || msg.length() == 0) {
            return;
        }
        runOnMain(() -> {
            cancel();
            toast = Toast.makeText(AppGlobals.getContext(), msg, duration);
            toast.show();
        });
    }

    private static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
