/*
 * Builds AMap location options with high accuracy, address lookup, mock locations off and the
 * location cache off. Only the single-shot settings vary with the argument.
 */
package location;

import com.amap.api.location.AMapLocationClientOption;

public final class LocationOptionsFactory {

    /**
     * <P>
     * 定位参数
     * </P>
     *
     */
    public static AMapLocationClientOption createLocationOptions(boolean isOnceLocation) {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为高精度
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The same flag drives once-location and once-latest, so the two are always on or off
        // together.
        option.setOnceLocation(isOnceLocation);
        option.setOnceLocationLatest(isOnceLocation);
        option.setInterval(5000L);
        option.setNeedAddress(true);
        option.setMockEnable(false);
        option.setHttpTimeOut(20000L);
        option.setLocationCacheEnable(false);
        return option;
    }
}
