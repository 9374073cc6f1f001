/*
 * Stores one middle row of an expandable order list. It sits at level 1 under a top-level order
 * row and can hold OrderBottomInfo children through the inherited expandable-item support. A
 * multi-type adapter tells row kinds apart by getItemType, which here always returns 1, and by
 * getLevel, which also returns 1; neither looks at the public type field. The other members are
 * plain accessors for goods and activity data. customizeDto and type are public fields with no
 * accessors.
 */
package vip.jpark.app.user.bean.order;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import vip.jpark.app.common.bean.OrderModel;
import vip.jpark.app.common.bean.custom.CustomizeDto;

@Keep
public class OrderMiddleInfo extends AbstractExpandableItem<OrderBottomInfo> implements MultiItemEntity {
    /**
     * Neither getItemType nor getLevel reads this, so setting it does not change how the row is
     * classified.
     */
    public int type;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    private String actId;

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    private String actName;

    public String getLuckyNo() {
        return luckyNo;
    }

    public void setLuckyNo(String luckyNo) {
        this.luckyNo = luckyNo;
    }

    private String luckyNo;

    public String getPeriodsNo() {
        return periodsNo;
    }

    public void setPeriodsNo(String periodsNo) {
        this.periodsNo = periodsNo;
    }

    private String periodsNo;

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    private String areaType;

    private String orderId;
    private String orderNum;
    private String setId;
    /**
     * Stored and returned unchanged by getString and setString; nothing else in this class reads
     * it.
     */
    private String string;
    private String masterPicUrl;
    private String costPrice;
    private String givePoint;
    private String payPoint;
    private String prop;
    private OrderModel orderModel;
    /**
     * A primitive int, so an unset count reads as 0 rather than null.
     */
    private int num;

    public CustomizeDto customizeDto;

    /**
     * The constant 1 differs from the 0 returned by OrderTopInfo, and this difference is how the
     * two row kinds are told apart.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Level 1 puts this row one step below the level-0 top rows when the list expands or
     * collapses.
     */
    @Override
    public int getLevel() {
        return 1;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    public String getMasterPicUrl() {
        return masterPicUrl;
    }

    public void setMasterPicUrl(String masterPicUrl) {
        this.masterPicUrl = masterPicUrl;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getGivePoint() {
        return givePoint;
    }

    public void setGivePoint(String givePoint) {
        this.givePoint = givePoint;
    }

    public String getPayPoint() {
        return payPoint;
    }

    public void setPayPoint(String payPoint) {
        this.payPoint = payPoint;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }

    public void setOrderModel(OrderModel orderModel) {
        this.orderModel = orderModel;
    }
}
