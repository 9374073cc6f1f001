// Stand-in for ExoPlayer 2.9/2.10 (com.google.android.exoplayer2.upstream.TransferListener).
package com.google.android.exoplayer2.upstream;

/**
 * Observes data transfers (a bandwidth meter).
 */
public interface TransferListener {
}
