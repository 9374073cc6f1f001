/*
 * Supplies ExoPlayer data sources that read through the shared media cache from CacheManager and
 * fetch from upstream otherwise. The constructor builds the upstream factory once. Each
 * createDataSource call then makes a new CacheDataSource over the same cache instance.
 */
package player.cache;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.util.Util;

/**
 * 带缓存的数据源工厂
 */
public class CachedMediaFactory implements DataSource.Factory {
    private final long maxBytes;
    private final DefaultDataSourceFactory sourceFactory;

    public CachedMediaFactory(Context context, long maxBytes, long timeout) {
        this.maxBytes = maxBytes; // 单个缓存文件的最大字节数
        DefaultBandwidthMeter meter = new DefaultBandwidthMeter();
        String userAgent = Util.getUserAgent(context, "shop_app");
        DefaultHttpDataSourceFactory factory =
            new DefaultHttpDataSourceFactory(userAgent, meter);
        // One bandwidth meter is shared by the HTTP factory and the DefaultDataSourceFactory that
        // wraps it.
        sourceFactory = new DefaultDataSourceFactory(context, meter, factory);
    }

    @Override
    public DataSource createDataSource() {

        // Cached data is read back through FileDataSource, and newly fetched data is written
        // through a CacheDataSink sized by maxBytes.
        return new CacheDataSource(CacheManager.getMediaCache(),
            sourceFactory.createDataSource(), new FileDataSource(),
            new CacheDataSink(CacheManager.getMediaCache(), maxBytes), 3, null);
    }
}
