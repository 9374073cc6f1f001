// Stand-in for ExoPlayer 2.9/2.10 (com.google.android.exoplayer2.upstream.cache.CacheDataSink).
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSink;

/**
 * Writes into a cache in fragments of at most maxCacheFileSize bytes.
 */
public final class CacheDataSink implements DataSink {
    private final Cache cache;
    private final long maxCacheFileSize;

    public CacheDataSink(Cache cache, long maxCacheFileSize) {
        this.cache = cache;
        this.maxCacheFileSize = maxCacheFileSize;
    }
}
