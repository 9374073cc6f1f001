// Stand-in for ExoPlayer 2.9/2.10 (com.google.android.exoplayer2.ExoPlaybackException).
package com.google.android.exoplayer2;

/**
 * A playback failure reported to Player.EventListener.onPlayerError.
 */
public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
