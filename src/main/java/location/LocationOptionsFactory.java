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
        // The same isOnceLocation flag goes to both of these setters; every other value below is
        // fixed whatever the flag.
        option.d(isOnceLocation);
        option.e(isOnceLocation);
        option.d(5000L);
        option.c(true);
        option.b(false);
        option.c(20000L);
        option.a(false);
        return option;
    }
}
