/*
 * Receives the rendered poster from the PosterDialog that PosterRunnable shows, shares it as a
 * mini-program card using the runnable's miniPath and title with an empty last text, then
 * dismisses the dialog.
 */
package vip.jpark.app.baseui.ui.webview;

import android.graphics.Bitmap;

import vip.jpark.app.baseui.widget.PosterDialog;

class PosterBitmapCallback implements PosterDialog.OnBitmapReadyListener {

    final PosterRunnable posterRunnable;
    final PosterDialog posterDialog;

    PosterBitmapCallback(PosterRunnable posterRunnable, PosterDialog posterDialog) {
        this.posterRunnable = posterRunnable;
        this.posterDialog = posterDialog;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        posterRunnable.helper.startMiNi(bitmap, posterRunnable.miniPath, posterRunnable.title, "");
        posterDialog.dismiss();
    }
}
