package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

/**
 * Request body for claiming a coupon: the coupon number and the goods it is claimed on.
 */
@Keep
public class GetCouponReqBean {
    public String couponNo;
    public String shopId;

    public GetCouponReqBean(String couponNo, String shopId) {
        this.couponNo = couponNo;
        this.shopId = shopId;
    }
}
