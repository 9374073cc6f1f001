package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

/**
 * One material line of a commodity: its name and value.
 */
@Keep
public class CommodityModel {
    public String name;
    public String value;
}
