/*
 * Receives the poster bitmap rendered for ShareImageRunnable and shares it as a mini-program card
 * using the helper, miniPath and title stored on runnable.listener, then dismisses the dialog.
 */
package vip.jpark.app.baseui.ui.webview;

import android.graphics.Bitmap;

import vip.jpark.app.baseui.widget.PosterDialog;

class ShareBitmapCallback implements PosterDialog.OnBitmapReadyListener {

    final ShareImageRunnable runnable;
    final PosterDialog dialog;

    ShareBitmapCallback(ShareImageRunnable runnable, PosterDialog dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        runnable.listener.helper.startMiNi(bitmap, runnable.listener.miniPath, runnable.listener.title, "");
        dialog.dismiss();
    }
}
