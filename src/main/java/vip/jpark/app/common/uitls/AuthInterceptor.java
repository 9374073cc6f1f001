package vip.jpark.app.common.uitls;

import android.text.TextUtils;

import java.io.IOException;

public final class AuthInterceptor implements i.a0 {
    @Override
    public i.i0 a(i.a0.a_2 chain) throws IOException {
        i.g0.a_2 builder = chain.E().f();

        // The MALL_TOKEN value is passed under the name Authorization only when it is non-empty.
        String token = AppCacheStore.getInstance().getString("MALL_TOKEN", "");
        if (!TextUtils.isEmpty(token)) {
            builder.a("Authorization", token);
        }

        return chain.a(builder.a());
    }
}
