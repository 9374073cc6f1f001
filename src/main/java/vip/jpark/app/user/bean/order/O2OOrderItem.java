/*
 * Exposes the order through getters only; there are no setters or constructor, so the fields are
 * filled from outside the class and nothing here checks them.
 */
package vip.jpark.app.user.bean.order;

import java.util.List;

import vip.jpark.app.common.bean.O2OWorkerBean;

/**
 * A door-service order from order/detail. serviceType is its status: 1 and 2 waiting for a
 * worker, 3 waiting for the visit, 4 in service, 5 waiting for a comment, 6 cancelled, 7 done.
 */
public class O2OOrderItem {

    private String headId;
    private String orderNumber;
    /**
     * An int code as listed in the class comment; a value outside 1-7 is returned as is, so a
     * switch over it needs a default case.
     */
    private int serviceType;
    /**
     * Times are plain strings, returned unparsed in whatever format they arrive.
     */
    private String serviceTime;
    private String serviceCode;
    private String buyerName;
    private String buyerPhone;
    private String address;
    private String remark;
    private String createTime;
    private String startServiceTime;
    private String endServiceTime;
    private String finishTime;
    private List<ServiceTypeItem> lineList;
    private O2OWorkerBean zhuxiaogeUser;

    public String getHeadId() {
        return headId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStartServiceTime() {
        return startServiceTime;
    }

    public String getEndServiceTime() {
        return endServiceTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show in this order, and it is null
     * when never filled.
     */
    public List<ServiceTypeItem> getLineList() {
        return lineList;
    }

    public O2OWorkerBean getZhuxiaogeUser() {
        return zhuxiaogeUser;
    }
}
