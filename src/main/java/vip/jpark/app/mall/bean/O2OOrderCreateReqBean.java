/*
 * Carries the fields of an O2O order save request. Java code only writes them, one by one through
 * the setters, and reads none back. @Keep stops code shrinking from removing or renaming the
 * class, so the field names stay as written for whatever serializes the body.
 */
package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Request body for saving an O2O (home service) order: buyer, contact, address, service, time,
 * remark, photos and amount.
 */
@Keep
public class O2OOrderCreateReqBean {
    /**
     * Every field stays null until its setter is called.
     */
    private String buyerId;
    private String buyerHeadPortrait;
    private String buyerName;
    private String phone;
    private String shippingAddress;
    private String serviceDemand;
    private String serviceTime;
    private String remark;
    /**
     * The list reference is stored as passed, not copied, so later changes the caller makes to
     * that list show up in the request.
     */
    private List<String> picList;
    /**
     * The amount is kept as a String, in whatever format the caller supplies.
     */
    private String amount;

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setBuyerHeadPortrait(String buyerHeadPortrait) {
        this.buyerHeadPortrait = buyerHeadPortrait;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setServiceDemand(String serviceDemand) {
        this.serviceDemand = serviceDemand;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
