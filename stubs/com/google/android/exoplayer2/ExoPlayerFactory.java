// Stand-in for ExoPlayer 2.9/2.10 (com.google.android.exoplayer2.ExoPlayerFactory).
package com.google.android.exoplayer2;

import android.content.Context;

/**
 * Makes players.
 */
public final class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context) {
        // Unlike ExoPlayer, the context is ignored and no renderers are built.
        return new SimpleExoPlayer();
    }
}
