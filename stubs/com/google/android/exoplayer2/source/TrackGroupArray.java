// Stand-in for ExoPlayer 2.9/2.10 (com.google.android.exoplayer2.source.TrackGroupArray).
package com.google.android.exoplayer2.source;

/**
 * The tracks of the played media, as passed to onTracksChanged.
 */
public final class TrackGroupArray {
}
