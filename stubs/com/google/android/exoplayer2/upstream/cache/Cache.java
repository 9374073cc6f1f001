// Stand-in for ExoPlayer 2.9/2.10 (com.google.android.exoplayer2.upstream.cache.Cache).
package com.google.android.exoplayer2.upstream.cache;

/**
 * A media cache.
 */
public interface Cache {
}
