package player.cache;

import android.app.Application;

import d.h.a.f_2;
import d.k.a.a.v0.f0.o_2;
import d.k.a.a.v0.f0.p;

import java.io.File;

import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.VideoCacheUtils;

public class CacheManager {

    private static p mediaCache;
    private static Application application;
    private static f_2 downloadManager;

    /**
     * Created on the first call under the app context's cache directory; later calls return the
     * same instance, which is never reset.
     */
    public static p getMediaCache() {
        if (mediaCache == null) {
            o_2 evictor = new o_2(41451520L);
            mediaCache = new p(
                new File(AppGlobals.getContext().getCacheDir(), "shop_media"),
                evictor);
        }
        return mediaCache;
    }

    public static void setApplication(Application application) {
        CacheManager.application = application;
    }

    /**
     * setApplication must be called before the first call here, or creation throws; once built,
     * the instance stays even if the application is replaced later.
     */
    public static f_2 getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = CacheManager.createDownloadManager();
        }

        return downloadManager;
    }

    private static f_2 createDownloadManager() {
        if (application == null) {
            throw new RuntimeException("没有初始化...");
        }

        f_2.b_2 builder = new f_2.b_2(application);
        builder.a(VideoCacheUtils.getVideoCacheDir(application));
        return builder.a();
    }
}
