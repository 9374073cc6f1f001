// Stand-in for AMap location (com.amap.api.location.AMapLocationClient). There is no GPS, Wi-Fi or
// cell information here, so each startLocation reports one AMapLocation carrying error code 13
// (ERROR_CODE_FAILURE_NOWIFIANDAP) and no fix, on the main thread; stopLocation drops a pending report.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    private final Runnable reportNoFix = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation("lbs", AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        mainHandler.removeCallbacks(reportNoFix);
        mainHandler.post(reportNoFix);
    }

    public void stopLocation() {
        mainHandler.removeCallbacks(reportNoFix);
    }
}
