// Stand-in for ExoPlayer 2.9/2.10 (com.google.android.exoplayer2.trackselection.TrackSelectionArray).
package com.google.android.exoplayer2.trackselection;

/**
 * The selected tracks, as passed to onTracksChanged.
 */
public final class TrackSelectionArray {
}
