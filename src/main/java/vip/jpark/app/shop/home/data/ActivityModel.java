/*
 * Gson holder for one pop-up advert returned by the advert query; @Keep preserves the field names
 * so they keep matching the JSON keys.
 */
package vip.jpark.app.shop.home.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ActivityModel {
    public String androidPath;
    public String imgUrl;
    public String path;
    public int appConfig = 2;

    public String targetAppId = "";

    /**
     * Filled from the JSON key targetOriginalId.
     */
    @SerializedName("targetOriginalId")
    public String originalId = "YOUR_WECHAT_ORIGINAL_ID";

}
