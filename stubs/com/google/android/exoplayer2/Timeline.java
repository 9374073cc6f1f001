// Stand-in for ExoPlayer 2.9/2.10 (com.google.android.exoplayer2.Timeline).
package com.google.android.exoplayer2;

/**
 * The structure of the played media, as passed to onTimelineChanged.
 */
public abstract class Timeline {
}
