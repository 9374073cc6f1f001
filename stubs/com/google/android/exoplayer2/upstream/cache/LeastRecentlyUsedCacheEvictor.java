// Stand-in for ExoPlayer 2.9/2.10 (com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor).
package com.google.android.exoplayer2.upstream.cache;

/**
 * Drops the least recently used content once the cache exceeds maxBytes.
 */
public final class LeastRecentlyUsedCacheEvictor implements CacheEvictor {
    private final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
