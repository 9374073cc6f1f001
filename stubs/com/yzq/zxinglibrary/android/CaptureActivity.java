// Stand-in for yzq zxing scanner 2.x (com.yzq.zxinglibrary.android.CaptureActivity).
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * The scanner screen. Without a camera there is nothing to scan: the screen stays empty and
 * going back returns RESULT_CANCELED with no scanned text.
 */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
