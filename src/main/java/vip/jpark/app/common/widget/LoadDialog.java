/*
 * Tracks one loading dialog through a static field. Each show call first runs startAutoDismiss on
 * the previous dialog, then builds a new one with an optional message and shows it. When the
 * context is a LifecycleOwner, the dialog is registered as its observer so that ON_DESTROY
 * dismisses it. startAutoDismiss unregisters and dismisses the tracked dialog. The back key is
 * swallowed unless the dialog is cancelable.
 */
package vip.jpark.app.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import vip.jpark.app.common.widget.popup.BaseDialog;

/**
 * 加载框
 *
 */
public class LoadDialog extends BaseDialog implements LifecycleObserver {

    /**
     * The only dialog the static methods can dismiss; each show call replaces it.
     */
    private static LoadDialog instance;

    public LoadDialog(Context context, boolean cancelable, String msg) {
        super(context);
        this.cancelable = cancelable;
        this.message = msg;
    }

    private boolean cancelable;
    private String message;
    private TextView messageView;
    private LifecycleOwner owner;

    /**
     * Shows the given message with a dialog that is not cancelable.
     */
    public static void show3(Context activity2, String message) {
        showDialog(activity2, message, false);
    }

    private static void showDialog(final Context activity2, String message, boolean cancelable) {
        //强制前一个销毁
        LoadDialog.startAutoDismiss();
        instance = new LoadDialog(activity2, cancelable, message);
        // Only LifecycleOwner contexts get the dismiss on destroy; for any other context the
        // dialog stays until startAutoDismiss runs.
        if (activity2 instanceof LifecycleOwner) {
            LifecycleOwner lf = (LifecycleOwner) activity2;
            instance.owner = lf;
            lf.getLifecycle().addObserver(instance);
        }
        instance.show();
    }



    @Deprecated
    public static void dismissLoading(Context context) {
        startAutoDismiss();
    }


    public static void showLoading(final Context context) {
        showDialog(context, null, false);
    }


    /**
     * Safe to call when nothing is shown. The observer is removed first so the owner drops its
     * reference. The field is cleared only if the dialog was showing, so a dialog that is not
     * showing stays referenced.
     */
    public static void startAutoDismiss() {
        if (instance != null && instance.owner != null) {
            instance.owner.getLifecycle().removeObserver(instance);
            instance.owner = null;
        }
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
            instance = null;
        }
    }


    @Override
    public View createContentView() {
        View loading = View.inflate(getContext(), LayoutIds.common_layout_dialog_loading, null);
        messageView = loading.findViewById(ViewIds.show_message);

        // A null or empty message hides the text view, so showLoading shows only the spinner
        // layout.
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
        setDimEnabled(false);
        // Outside taps never dismiss it; onKeyDown handles the back key.
        setCanceledOnTouchOutside(false);
        return loading;
    }

    @Override
    public void setupViews() {

    }


    /**
     * Runs when the registered owner is destroyed; the observer is not removed here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Acts on this dialog only; the shared instance is cleared only if it is this dialog.
        if (isShowing()) {
            dismiss();
        }
        if (instance == this) {
            instance = null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back press before the superclass sees it; other keys and
            // cancelable dialogs go through as usual.
            if (!cancelable) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
