/*
 * Adds the same set of headers to every outgoing OkHttp request, then passes the rebuilt request
 * on down the chain. The headers carry the cached token as Authorization, device details from
 * DeviceInfoUtils, the screen size from DisplayUtils and a fixed app version. header() replaces
 * any existing value of the same name rather than adding a second one.
 */
package vip.jpark.app.common.uitls;

import java.io.IOException;
import java.net.URLEncoder;

import core.app.common.base.activity.AppStatus;

public final class HeaderInterceptor implements okhttp3.Interceptor {
    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        okhttp3.Request.Builder builder = chain.request().newBuilder();
        // When logged out, UserCache returns an empty token, which is still sent as an empty
        // Authorization value.
        builder.header("Authorization", UserCache.getInstance().getToken());
        builder.header("deviceOs", DeviceInfoUtils.getDeviceOs());
        builder.header("deviceModel", DeviceInfoUtils.getDeviceModel());
        builder.header("buildBrand", DeviceInfoUtils.getBuildBrand().toUpperCase());
        builder.header("deviceStorageSpace", DeviceInfoUtils.getStorageSpace());
        builder.header("deviceSystemLanguage", DeviceInfoUtils.getSystemLanguage());
        builder.header("deviceProvidersName", DeviceInfoUtils.getProvidersName(AppStatus.getContext()));
        // The Wi-Fi name is URL-encoded because OkHttp rejects characters outside its allowed
        // header range, which would fail the request.
        builder.header("deviceWifiSsid", URLEncoder.encode(DeviceInfoUtils.getWifiSsid(AppStatus.getContext()), "UTF-8"));
        builder.header("deviceCpuArchitecture", DeviceInfoUtils.getCpuArchitecture()+"");
        // Sent as min*max, for example 1080*2340; both sides are 0 if DisplayUtils.init has not
        // run.
        builder.header("deviceOsImage", DisplayUtils.screenMinSide +"*" + DisplayUtils.screenMaxSide);
        builder.header("appVersion", "1.4.9");
        builder.header("sn", DeviceInfoUtils.getSerialNumber(AppStatus.getContext()));
        return chain.proceed(builder.build());
    }
}
