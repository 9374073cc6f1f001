package player.cache;

import android.content.Context;

import d.k.a.a.v0.f0.c_2;
import d.k.a.a.v0.f0.d_2;
import d.k.a.a.v0.l_2;
import d.k.a.a.v0.p;
import d.k.a.a.v0.r;
import d.k.a.a.v0.t;
import d.k.a.a.v0.v;
import d.k.a.a.w0.i0;

/**
 * 带缓存的数据源工厂
 */
public class CachedMediaFactory implements l_2.a_2 {
    private final long maxBytes;
    private final r sourceFactory;

    public CachedMediaFactory(Context context, long maxBytes, long timeout) {
        this.maxBytes = maxBytes; // 单个缓存文件的最大字节数
        p meter = new p();
        String userAgent = i0.a(context, "shop_app");
        t factory =
            new t(userAgent, meter);
        sourceFactory = new r(context, meter, factory);
    }

    @Override
    public l_2 a() {

        // Each call builds a new instance, but both cache arguments use the one lazily created
        // cache from CacheManager, and the upstream factory from the constructor is shared.
        return new d_2(CacheManager.getMediaCache(),
            sourceFactory.a(), new v(),
            new c_2(CacheManager.getMediaCache(), maxBytes), 3, null);
    }
}
