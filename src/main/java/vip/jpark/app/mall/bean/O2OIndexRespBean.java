package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.o2o.O2OServItem;

/**
 * Response of the O2O (home service) index: the banner services, the time-limited services sold
 * at their discount price, the on-site services and the maintenance services.
 */
@Keep
public class O2OIndexRespBean {
    public List<O2OServItem> banner;
    public List<O2OServItem> timeLimit;
    public List<O2OServItem> siteService;
    public List<O2OServItem> maintenance;
}
