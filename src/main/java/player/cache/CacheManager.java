/*
 * Holds two lazily created, process-wide caches for video: an ExoPlayer SimpleCache under the app
 * cache directory and an HttpProxyCacheServer. setApplication must run before the first
 * getDownloadManager call, because the proxy is built from that Application. The media cache takes
 * its context from AppGlobals instead.
 */
package player.cache;

import android.app.Application;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.VideoCacheUtils;

public class CacheManager {

    private static SimpleCache mediaCache;
    private static Application application;
    private static HttpProxyCacheServer downloadManager;

    public static SimpleCache getMediaCache() {
        if (mediaCache == null) {
            // The evictor drops least recently used content once the cache exceeds this byte
            // limit.
            LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(41451520L);
            mediaCache = new SimpleCache(
                new File(AppGlobals.getContext().getCacheDir(), "shop_media"),
                evictor);
        }
        return mediaCache;
    }

    public static void setApplication(Application application) {
        CacheManager.application = application;
    }

    public static HttpProxyCacheServer getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = CacheManager.createDownloadManager();
        }

        return downloadManager;
    }

    private static HttpProxyCacheServer createDownloadManager() {
        // Without a prior setApplication this throws, and since downloadManager stays null, every
        // later call tries again.
        if (application == null) {
            throw new RuntimeException("没有初始化...");
        }

        HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(application);
        builder.cacheDirectory(VideoCacheUtils.getVideoCacheDir(application));
        return builder.build();
    }
}
