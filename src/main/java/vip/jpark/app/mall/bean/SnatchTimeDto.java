package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

/**
 * Time window of the home page's snatch (flash sale) block, in server time.
 */
@Keep
public class SnatchTimeDto {
    public String currentTime;
    public String startTime;
    public String endTime;
}
