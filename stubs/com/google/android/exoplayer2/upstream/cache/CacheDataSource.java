// Stand-in for ExoPlayer 2.9/2.10 (com.google.android.exoplayer2.upstream.cache.CacheDataSource).
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Reads through a cache: cached data from cacheReadDataSource, the rest from upstream, written to
 * the cache through cacheWriteDataSink.
 */
public final class CacheDataSource implements DataSource {
    private final Cache cache;
    private final DataSource upstream;
    private final DataSource cacheReadDataSource;
    private final DataSink cacheWriteDataSink;
    private final int flags;
    private final EventListener eventListener;

    public CacheDataSource(Cache cache, DataSource upstream, DataSource cacheReadDataSource,
                           DataSink cacheWriteDataSink, int flags, EventListener eventListener) {
        this.cache = cache;
        this.upstream = upstream;
        this.cacheReadDataSource = cacheReadDataSource;
        this.cacheWriteDataSink = cacheWriteDataSink;
        this.flags = flags;
        this.eventListener = eventListener;
    }

    /**
     * Told about bytes read from the cache.
     */
    public interface EventListener {
        void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead);
    }
}
