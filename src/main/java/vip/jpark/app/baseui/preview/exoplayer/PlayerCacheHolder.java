/*
 * Holds one lazily built HttpProxyCacheServer for the process, caching into the directory given by
 * VideoCacheUtils. setApplication must run before the first getCache call because building needs
 * the Application. Once built, getCache returns the same instance on every later call.
 */
package vip.jpark.app.baseui.preview.exoplayer;

import android.app.Application;

import com.danikula.videocache.HttpProxyCacheServer;

import vip.jpark.app.common.uitls.VideoCacheUtils;

public class PlayerCacheHolder {

    private static Application application;

    private static HttpProxyCacheServer cache;

    public static HttpProxyCacheServer getCache() {
        if (cache == null) {
            cache = buildCache();
        }
        return cache;
    }

    public static void setApplication(Application application) {
        PlayerCacheHolder.application = application;
    }

    private static HttpProxyCacheServer buildCache() {
        if (application == null) {
            throw new RuntimeException("");
        }
        HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(application);
        builder.cacheDirectory(VideoCacheUtils.getVideoCacheDir(application));
        return builder.build();
    }
}
