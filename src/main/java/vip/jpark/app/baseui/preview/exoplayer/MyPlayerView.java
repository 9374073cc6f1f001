package vip.jpark.app.baseui.preview.exoplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The video view of the preview pages: ExoPlayer's PlayerView with its exo_play / exo_pause
 * controls and overlay frame.
 */
public class MyPlayerView extends PlayerView {

    public MyPlayerView(Context context) {
        super(context);
    }

    public MyPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
