/*
 * Stores the top row of an expandable order list at level 0 and item type 0, with OrderMiddleInfo
 * rows as its children. Through plain accessors it carries the order number, the raw status code,
 * the group-buy flag, the remark and the whole OrderModel. It does not turn status into display
 * text.
 */
package vip.jpark.app.user.bean.order;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import vip.jpark.app.common.bean.OrderModel;

@Keep
public class OrderTopInfo extends AbstractExpandableItem<OrderMiddleInfo> implements MultiItemEntity {
    public int type;
    public String createTime;
    public int getIsGroupBuy() {
        return isGroupBuy;
    }

    public void setIsGroupBuy(int isGroupBuy) {
        this.isGroupBuy = isGroupBuy;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String orderNum;
    /**
     * 订单状态
     */
    private String status;
    /**
     * A primitive int, so it reads 0 until setIsGroupBuy is called.
     */
    private int isGroupBuy;
    private String string;
    private OrderModel orderModel;
    private String remark;

    /**
     * Item type 0 separates this top row from OrderMiddleInfo rows, which return 1.
     */
    @Override
    public int getItemType() {
        return 0;
    }


    @Override
    public int getLevel() {
        return 0;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }

    public void setOrderModel(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

}
