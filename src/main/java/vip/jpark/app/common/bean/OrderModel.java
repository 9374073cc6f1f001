/*
 * Models one order, holding amounts and points as numeric text, a Delivery record, a list of goods
 * lines and a custom-order payload, all exposed through plain fields or getter and setter pairs.
 * The Parcel constructor and writeToParcel move the thirteen scalar fields from amount through
 * isGroupBuy in one shared order. Delivery is Parcelable on its own and carries a nested
 * O2OWorkerBean, while GoodsInfoListBean is a plain getter and setter bean. isCustom derives the
 * custom-order check from the type code.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.custom.CustomizeDto;

@Keep
public class OrderModel implements Parcelable {

    /**
     * amount : 0.01
     * count : 1
     * createTime : 2019-04-10 16:02:51
     * delivery : {"orderNumber":"","serviceCode":"","serviceTime":"","serviceType":0}
     * expressId :
     * givePoint : 0
     * goodsInfoList : [{"actId":"","actJoinId":0,"actName":"","areaType":"","costPrice":"0.01","givePoint":"0","goodId":"5ca8f130ed13b0062b596f2f","lineId":"5ca8f0cbedd5ed0633e913ce","luckyNo":"","masterPicUrl":"Fs6lz0lEXusNPhq_i_mSGk1H8FVJ","num":1,"orderNo":"154466397102100002","payPoint":"0","periodsNo":"","pid":"","prop":"","setId":"5ca8f130ed12b0062b596f2c"}]
     * orderId : 5c9a46c3ed13b0062b609818
     * orderNo : 154466397102800002
     * payPoint : 1
     * remark :
     * shipping : 0.00
     * status : 0
     */

    private String amount;
    private int count;
    private String createTime;
    private String expressId;
    private String givePoint;
    private String orderId;
    private String orderNo;
    private String payPoint;
    /**
     * Money and point values such as amount, givePoint, payPoint and shipping are stored as
     * strings like "0.01", so callers must parse them before doing arithmetic.
     */
    private String shipping;
    private String status;
    /**
     * Public, unlike most fields here; isCustom compares it with 3, and it is parcelled as an int.
     */
    public int type;
    private String remark;
    private int isGroupBuy;

    /**
     * Public and read directly; it has no getter or setter pair.
     */
    public CustomizeDto customizeDto;

    /**
     * True only when type equals 3; any other value, including the default 0, counts as not
     * custom.
     */
    public boolean isCustom() {
        return type == 3;
    }

    /**
     * Held as a Delivery object whose own parcel format includes the assigned worker.
     */
    private Delivery delivery;
    private List<GoodsInfoListBean> goodsInfoList;

    /**
     * Leaves every field at its default, so type is 0 and isCustom returns false.
     */
    public OrderModel() {

    }

    /**
     * Reads the thirteen scalar fields in the exact order writeToParcel writes them; type sits
     * between status and remark, so moving it in only one method would misalign remark and
     * isGroupBuy.
     */
    protected OrderModel(Parcel in) {
        amount = in.readString();
        count = in.readInt();
        createTime = in.readString();
        expressId = in.readString();
        givePoint = in.readString();
        orderId = in.readString();
        orderNo = in.readString();
        payPoint = in.readString();
        shipping = in.readString();
        status = in.readString();
        type = in.readInt();
        remark = in.readString();
        isGroupBuy = in.readInt();
    }

    /**
     * Rebuilds an OrderModel from a Parcel through the protected constructor; newArray only
     * allocates the array, and its slots start out null.
     */
    public static final Creator<OrderModel> CREATOR = new Creator<OrderModel>() {
        @Override
        public OrderModel createFromParcel(Parcel in) {
            return new OrderModel(in);
        }

        @Override
        public OrderModel[] newArray(int size) {
            return new OrderModel[size];
        }
    };

    /**
     * Returns the same static CREATOR instance each time instead of making a new Creator.
     */
    public static Creator<OrderModel> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    public String getExpressId() {
        return expressId;
    }

    public String getGivePoint() {
        return givePoint;
    }

    /**
     * Returns the stored list itself, so any change the caller makes is seen by this order.
     */
    public List<GoodsInfoListBean> getGoodsInfoList() {
        return goodsInfoList;
    }

    public int getIsGroupBuy() {
        return isGroupBuy;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayPoint() {
        return payPoint;
    }

    public String getRemark() {
        return remark;
    }

    public String getShipping() {
        return shipping;
    }

    public String getStatus() {
        return status;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public void setGivePoint(String givePoint) {
        this.givePoint = givePoint;
    }

    /**
     * Keeps the caller's list reference instead of copying it.
     */
    public void setGoodsInfoList(List<GoodsInfoListBean> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    public void setIsGroupBuy(int isGroupBuy) {
        this.isGroupBuy = isGroupBuy;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayPoint(String payPoint) {
        this.payPoint = payPoint;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Writes in the same order the Parcel constructor reads; a field added here must be read back
     * at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeInt(count);
        dest.writeString(createTime);
        dest.writeString(expressId);
        dest.writeString(givePoint);
        dest.writeString(orderId);
        dest.writeString(orderNo);
        dest.writeString(payPoint);
        dest.writeString(shipping);
        dest.writeString(status);
        dest.writeInt(type);
        dest.writeString(remark);
        dest.writeInt(isGroupBuy);
    }

    /**
     * One goods line of the order, a plain bean without Parcelable support; prices and points are
     * strings, actJoinId is a long and num is an int.
     */
    @Keep
    public static class GoodsInfoListBean {
        /**
         * actId :
         * actJoinId : 0
         * actName :
         * areaType :
         * costPrice : 0.01
         * givePoint : 0
         * goodId : 5ca8f130ed13b0062b596f2f
         * lineId : 5ca8f0cbedd5ed0633e913ce
         * luckyNo :
         * masterPicUrl : Fs6lz0lEXusNPhq_i_mSGk1H8FVJ
         * num : 1
         * orderNo : 154466397102100002
         * payPoint : 0
         * periodsNo :
         * pid :
         * prop :
         * setId : 5ca8f130ed12b0062b596f2c
         */

        private String actId;
        /**
         * Held as a long, so values beyond the int range fit; it is 0 when unset.
         */
        private long actJoinId;
        private String actName;
        private String areaType;
        private String costPrice;
        private String givePoint;
        private String goodId;
        private String lineId;
        private String luckyNo;
        private String masterPicUrl;
        private int num;
        private String orderNo;
        private String payPoint;
        private String periodsNo;
        private String pid;
        private String prop;
        private String setId;

        public String getActId() {
            return actId;
        }

        public long getActJoinId() {
            return actJoinId;
        }

        public String getActName() {
            return actName;
        }

        public String getAreaType() {
            return areaType;
        }

        public String getCostPrice() {
            return costPrice;
        }

        public String getGivePoint() {
            return givePoint;
        }

        public String getGoodId() {
            return goodId;
        }

        public String getLineId() {
            return lineId;
        }

        public String getLuckyNo() {
            return luckyNo;
        }

        public String getMasterPicUrl() {
            return masterPicUrl;
        }

        public int getNum() {
            return num;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayPoint() {
            return payPoint;
        }

        public String getPeriodsNo() {
            return periodsNo;
        }

        public String getPid() {
            return pid;
        }

        public String getProp() {
            return prop;
        }

        public String getSetId() {
            return setId;
        }

        public void setActId(String actId) {
            this.actId = actId;
        }

        public void setActJoinId(long actJoinId) {
            this.actJoinId = actJoinId;
        }

        public void setActName(String actName) {
            this.actName = actName;
        }

        public void setAreaType(String areaType) {
            this.areaType = areaType;
        }

        public void setCostPrice(String costPrice) {
            this.costPrice = costPrice;
        }

        public void setGivePoint(String givePoint) {
            this.givePoint = givePoint;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
        }

        public void setLuckyNo(String luckyNo) {
            this.luckyNo = luckyNo;
        }

        public void setMasterPicUrl(String masterPicUrl) {
            this.masterPicUrl = masterPicUrl;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPayPoint(String payPoint) {
            this.payPoint = payPoint;
        }

        public void setPeriodsNo(String periodsNo) {
            this.periodsNo = periodsNo;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setProp(String prop) {
            this.prop = prop;
        }

        public void setSetId(String setId) {
            this.setId = setId;
        }
    }

    /**
     * Delivery details of an order as a Parcelable; its Parcel constructor and writeToParcel share
     * the order orderNumber, serviceCode, serviceTime, serviceType, zhuxiaogeUser.
     */
    @Keep
    public static class Delivery implements Parcelable{
        /**
         * orderNumber :
         * serviceCode :
         * serviceTime :
         * serviceType : 0
         */

        private String orderNumber;
        private String serviceCode;
        private String serviceTime;
        private int serviceType;
        /**
         * A nested O2OWorkerBean parcelled with writeParcelable, so a null value comes back as
         * null.
         */
        private O2OWorkerBean zhuxiaogeUser;


        /**
         * An empty constructor for building instances by hand or by reflection.
         */
        public Delivery() {

        }

        protected Delivery(Parcel in) {
            orderNumber = in.readString();
            serviceCode = in.readString();
            serviceTime = in.readString();
            serviceType = in.readInt();
            // Uses O2OWorkerBean's class loader so that its CREATOR can be resolved.
            zhuxiaogeUser = in.readParcelable(O2OWorkerBean.class.getClassLoader());
        }

        /**
         * Rebuilds a Delivery through the protected Parcel constructor.
         */
        public static final Creator<Delivery> CREATOR = new Creator<Delivery>() {
            @Override
            public Delivery createFromParcel(Parcel in) {
                return new Delivery(in);
            }

            @Override
            public Delivery[] newArray(int size) {
                return new Delivery[size];
            }
        };

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public int getServiceType() {
            return serviceType;
        }

        public O2OWorkerBean getZhuxiaogeUser() {
            return zhuxiaogeUser;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public void setZhuxiaogeUser(O2OWorkerBean zhuxiaogeUser) {
            this.zhuxiaogeUser = zhuxiaogeUser;
        }

        /**
         * Mirrors the Parcel constructor field for field, and passes flags on to the nested worker
         * bean.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderNumber);
            dest.writeString(serviceCode);
            dest.writeString(serviceTime);
            dest.writeInt(serviceType);
            dest.writeParcelable(zhuxiaogeUser, flags);
        }
    }
}
