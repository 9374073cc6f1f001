// Stand-in for ExoPlayer 2.9/2.10 (com.google.android.exoplayer2.PlaybackParameters).
package com.google.android.exoplayer2;

/**
 * Playback speed and pitch, as passed to onPlaybackParametersChanged.
 */
public final class PlaybackParameters {
    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
