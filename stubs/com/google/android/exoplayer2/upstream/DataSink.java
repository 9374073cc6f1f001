// Stand-in for ExoPlayer 2.9/2.10 (com.google.android.exoplayer2.upstream.DataSink).
package com.google.android.exoplayer2.upstream;

/**
 * Where media bytes are written (a cache).
 */
public interface DataSink {
}
