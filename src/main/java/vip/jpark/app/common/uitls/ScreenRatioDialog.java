/*
 * A dialog in the app dialog style that uses the given view as its content and sizes its window
 * relative to the screen.
 */
package vip.jpark.app.common.uitls;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.res.id.Styles;

public class ScreenRatioDialog extends Dialog {

    public ScreenRatioDialog(Context context, View view) {
        super(context, Styles.AppDialogStyle);
        initView(context, view);
    }

    private void initView(Context context, View view) {
        setContentView(view);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Takes 75% of the screen width, so 1080px gives 810px, and writes it into the window's
        // current attributes object.
        layoutParams.width = (int) ((ScreenUtils2.getScreenWidth(context)) * 0.75);
    }
}
