/*
 * Models one order summary row for a multi-type list adapter: amounts, points, shipping, status,
 * delivery data and a reference to the full OrderModel, all in private fields behind getters and
 * setters. getItemType always returns 2, so the adapter places every instance in the layout
 * registered for type 2, whatever the public type field holds.
 */
package vip.jpark.app.user.bean.order;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import vip.jpark.app.common.bean.OrderModel;

@Keep
public class OrderBottomInfo implements MultiItemEntity {
    private String actName;

    private String amount;
    private String costPrice;
    /**
     * count is the only int among the order figures, while amounts, prices and points are kept as
     * strings.
     */
    private int    count;
    private String createTime;
    private String expressId;
    private String givePoint;
    private String masterPicUrl;
    private String orderId;
    /**
     * Keeps a reference to an OrderModel next to the flat fields, and getOrderModel returns that
     * same reference.
     */
    private OrderModel orderModel;
    private String orderNo;
    private String orderNum;
    private String payPoint;
    private String shipping;
    private String status;
    /**
     * Stored separately from orderModel, so setting one does not update the other.
     */
    private OrderModel.Delivery delivery;
    private String string;
    /**
     * Never read by getItemType, so changing it does not change the adapter view type.
     */
    public int type;


    /**
     * With only the implicit no-argument constructor, every field starts as null or 0 until its
     * setter runs.
     */
    public String getActName() {
        return actName;
    }

    public String getAmount() {
        return amount;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public int getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public OrderModel.Delivery getDelivery() {
        return delivery;
    }

    public String getExpressId() {
        return expressId;
    }

    public String getGivePoint() {
        return givePoint;
    }

    @Override
    public int getItemType() {
        // Fixed view type: a MultiItemEntity adapter picks the item layout from this value, so it
        // must match the type the adapter registers for these rows.
        return 2;
    }

    public String getMasterPicUrl() {
        return masterPicUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPayPoint() {
        return payPoint;
    }

    public String getShipping() {
        return shipping;
    }

    public String getStatus() {
        return status;
    }

    public String getString() {
        return string;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelivery(OrderModel.Delivery delivery) {
        this.delivery = delivery;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public void setGivePoint(String givePoint) {
        this.givePoint = givePoint;
    }


    public void setMasterPicUrl(String masterPicUrl) {
        this.masterPicUrl = masterPicUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderModel(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPayPoint(String payPoint) {
        this.payPoint = payPoint;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    public void setString(String string) {
        this.string = string;
    }
}
