package vip.jpark.app.common.uitls;

import android.text.TextUtils;

import java.io.IOException;

public final class AuthInterceptor implements okhttp3.Interceptor {
    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        okhttp3.Request.Builder builder = chain.request().newBuilder();

        // The session token is passed under the name Authorization only when it is non-empty.
        // Nothing stores a "MALL_TOKEN"; the log-in keeps the token in UserCache.
        String token = UserCache.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", token);
        }

        return chain.proceed(builder.build());
    }
}
