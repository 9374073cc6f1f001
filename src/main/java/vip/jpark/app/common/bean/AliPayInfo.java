/*
 * Holds the signed payment parameters as Gson reads them from the server response and exposes them
 * through read-only getters.
 */
package vip.jpark.app.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay parameters of a prepaid order, as the server signed them.
 */
public class AliPayInfo {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so the JSON key is mapped onto packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
