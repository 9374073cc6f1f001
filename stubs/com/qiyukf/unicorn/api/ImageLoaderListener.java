// Stand-in for QiYu customer service (com.qiyukf.unicorn.api.ImageLoaderListener).
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
