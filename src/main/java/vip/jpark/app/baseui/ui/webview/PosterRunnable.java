/*
 * Carries the values shareSpellRedPackForGoods collected for its type 1 path. When run, it shows a
 * PosterDialog that renders the goods image with price and original price. PosterBitmapCallback
 * then reads helper, miniPath and title from this object to share the finished bitmap, which is
 * why the fields are package-visible.
 */
package vip.jpark.app.baseui.ui.webview;

import vip.jpark.app.baseui.widget.PosterDialog;
import vip.jpark.app.common.share.ShareHelper;

class PosterRunnable implements Runnable {

    final JSInterface jsInterface;
    final String goodsImage;
    final String price;
    final String orgPrice;
    final ShareHelper helper;
    final String miniPath;
    final String title;

    PosterRunnable(JSInterface jsInterface, String goodsImage, String price, String orgPrice, ShareHelper helper, String miniPath, String title) {
        this.jsInterface = jsInterface;
        this.goodsImage = goodsImage;
        this.price = price;
        this.orgPrice = orgPrice;
        this.helper = helper;
        this.miniPath = miniPath;
        this.title = title;
    }

    @Override
    public void run() {
        // The dialog uses the bridge's Activity as context and must be created on the UI thread,
        // which is why the caller posts this runnable.
        PosterDialog posterDialog = new PosterDialog(jsInterface.context, goodsImage, price, orgPrice);
        posterDialog.setOnBitmapReadyListener(new PosterBitmapCallback(this, posterDialog));
        posterDialog.show();
    }
}
