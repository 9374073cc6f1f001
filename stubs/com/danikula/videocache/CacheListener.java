// Stand-in for AndroidVideoCache 2.7.x (com.danikula.videocache.CacheListener).
package com.danikula.videocache;

import java.io.File;

/**
 * Told how much of a url's cache file is available.
 */
public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
