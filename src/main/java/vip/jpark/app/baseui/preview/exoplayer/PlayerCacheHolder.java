package vip.jpark.app.baseui.preview.exoplayer;

import android.app.Application;

import vip.jpark.app.common.uitls.VideoCacheUtils;

public class PlayerCacheHolder {

    private static Application application;

    private static d.h.a.f_2 cache;

    public static d.h.a.f_2 getCache() {
        if (cache == null) {
            cache = buildCache();
        }
        return cache;
    }

    public static void setApplication(Application application) {
        PlayerCacheHolder.application = application;
    }

    private static d.h.a.f_2 buildCache() {
        if (application == null) {
            throw new RuntimeException("");
        }
        d.h.a.f_2.b_2 builder = new d.h.a.f_2.b_2(application);
        builder.a(VideoCacheUtils.getVideoCacheDir(application));
        return builder.a();
    }
}
