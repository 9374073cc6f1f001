package vip.jpark.app.common.uitls;

import java.io.IOException;
import java.net.URLEncoder;

import core.app.common.base.activity.AppStatus;

/**
 * Adds the token and device description headers to every request before it proceeds.
 */
public final class HeaderInterceptor implements i.a0 {
    @Override
    public i.i0 a(i.a0.a_2 chain) throws IOException {
        i.g0.a_2 builder = chain.E().f();
        // Sends "" when logged out, since that is getToken's default.
        builder.a("Authorization", UserCache.getInstance().getToken());
        builder.a("deviceOs", DeviceInfoUtils.getDeviceOs());
        builder.a("deviceModel", DeviceInfoUtils.getDeviceModel());
        builder.a("buildBrand", DeviceInfoUtils.getBuildBrand().toUpperCase());
        builder.a("deviceStorageSpace", DeviceInfoUtils.getStorageSpace());
        builder.a("deviceSystemLanguage", DeviceInfoUtils.getSystemLanguage());
        builder.a("deviceProvidersName", DeviceInfoUtils.getProvidersName(AppStatus.getContext()));
        // The SSID is URL-encoded as UTF-8 so that non-ASCII names fit in a header.
        builder.a("deviceWifiSsid", URLEncoder.encode(DeviceInfoUtils.getWifiSsid(AppStatus.getContext()), "UTF-8"));
        builder.a("deviceCpuArchitecture", DeviceInfoUtils.getCpuArchitecture()+"");
        // Uses the values DisplayUtils.init captured, so before init this sends "0*0".
        builder.a("deviceOsImage", DisplayUtils.screenMinSide +"*" + DisplayUtils.screenMaxSide);
        builder.a("appVersion", "1.4.9");
        builder.a("sn", DeviceInfoUtils.getSerialNumber(AppStatus.getContext()));
        return chain.a(builder.a());
    }
}
