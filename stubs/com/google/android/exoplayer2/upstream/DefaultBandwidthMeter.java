// Stand-in for ExoPlayer 2.9/2.10 (com.google.android.exoplayer2.upstream.DefaultBandwidthMeter).
package com.google.android.exoplayer2.upstream;

/**
 * Bandwidth estimate from observed transfers; none happen here.
 */
public final class DefaultBandwidthMeter implements TransferListener {
    public DefaultBandwidthMeter() {
    }
}
