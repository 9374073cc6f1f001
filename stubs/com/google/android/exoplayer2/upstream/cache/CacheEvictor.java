// Stand-in for ExoPlayer 2.9/2.10 (com.google.android.exoplayer2.upstream.cache.CacheEvictor).
package com.google.android.exoplayer2.upstream.cache;

/**
 * Decides what a cache drops when full.
 */
public interface CacheEvictor {
}
