/*
 * Posted by ShareActionListener's WeChat button: shows a PosterDialog for the goods image, price
 * and original price, and hands the rendered bitmap to ShareBitmapCallback.
 */
package vip.jpark.app.baseui.ui.webview;

import vip.jpark.app.baseui.widget.PosterDialog;

class ShareImageRunnable implements Runnable {

    final ShareActionListener listener;

    ShareImageRunnable(ShareActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PosterDialog posterDialog = new PosterDialog(listener.jsInterface.context, listener.goodsImage, listener.price, listener.orgPrice);
        posterDialog.setOnBitmapReadyListener(new ShareBitmapCallback(this, posterDialog));
        posterDialog.show();
    }
}
