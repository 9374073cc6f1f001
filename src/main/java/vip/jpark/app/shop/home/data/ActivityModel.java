package vip.jpark.app.shop.home.data;

import androidx.annotation.Keep;

import d.k.c.y.c_2;

@Keep
public class ActivityModel {
    public String androidPath;
    public String imgUrl;
    public String path;
    public int appConfig = 2;

    public String targetAppId = "";

    @c_2("targetOriginalId")
    public String originalId = "YOUR_WECHAT_ORIGINAL_ID";

}
