/*
 * Base for the Retrofit clients: a subclass constructor calls initClient, which builds an OkHttp
 * client with 20-second timeouts, the given interceptors and a logging interceptor, then a
 * Retrofit with RxJava2 call adaptation and a Gson converter. getBaseUrl is read inside
 * initClient, so subclasses override it, and apiService works only after initClient has set
 * retrofit.
 */
package app.api;

import android.content.pm.ApplicationInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import vip.jpark.app.common.uitls.AppGlobals;

public class RetrofitClient {

    private static final Gson gson = new Gson();
    private Retrofit retrofit;
    private Gson mGson;
    private OkHttpClient.Builder okHttpBuilder;

    // Subclasses supply the base URL.
    protected String getBaseUrl() {
        // The base version throws, so initClient fails for any subclass that does not override it.
        throw new NullPointerException();
    }

    protected void initClient(Interceptor... interceptors) {


        // 20-second timeouts
        okHttpBuilder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS);

        // Interceptors run in the order given, ahead of the logging interceptor added below.
        if (interceptors != null) {
            for (Interceptor i : interceptors) {
                okHttpBuilder.addInterceptor(i);
            }
        }


        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs complete request and response bodies, so only a debuggable build logs.
        boolean debuggable = (AppGlobals.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        httpLoggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        okHttpBuilder.addInterceptor(httpLoggingInterceptor);

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Dates are read and written in this pattern, and null fields are written out as JSON
        // nulls rather than omitted.
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        gsonBuilder.serializeNulls();

        mGson = gsonBuilder.create();
        retrofit = buildRetrofit(getBaseUrl());
    }

    public ApiService apiService() {
        // Retrofit creates a new proxy on each call.
        return createService(ApiService.class);
    }

    private <T> T createService(Class<T> server) {
        return retrofit.create(server);
    }

    private Retrofit buildRetrofit(String url) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(url);
        builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create(mGson));
        builder.client(okHttpBuilder.build());
        return builder.build();
    }


}
