/*
 * Gson target for a raw response; success means status equals "success".
 */
package vip.jpark.app.shop.message.model;

import androidx.annotation.Keep;

@Keep
public class HttpResult {
    public String status;
    public String msg;

    public Boolean isSuccess() {
        return status.equals("success");
    }
}
