/*
 * Holds one order's detail fields and moves them across Android Parcels, and maps the raw status
 * code to the Chinese label shown to the user. The Parcel constructor and writeToParcel must
 * handle the fields in the same order with matching read and write calls, because a Parcel carries
 * no field names. CREATOR is the entry point Android uses to rebuild an instance from that stream.
 * Amounts and most other values are kept as Strings, payType and isGroupBuy are ints, and source
 * is a nullable Integer. getStatus reads status, isGroupBuy and remark together to pick the label.
 */
package vip.jpark.app.user.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

import vip.jpark.app.common.bean.OrderModel;
import vip.jpark.app.common.bean.custom.CustomizeDto;
import vip.jpark.app.common.bean.user.InvoiceModelItem;
import vip.jpark.app.user.bean.OrderGoodInfo;

@Keep
public class OrderDetailModel implements Parcelable {

    /**
     * Android calls createFromParcel with a Parcel holding data that writeToParcel produced;
     * newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<OrderDetailModel> CREATOR = new Parcelable.Creator<OrderDetailModel>() {
        @Override
        public OrderDetailModel createFromParcel(Parcel in) {
            return new OrderDetailModel(in);
        }

        @Override
        public OrderDetailModel[] newArray(int size) {
            return new OrderDetailModel[size];
        }
    };

    public String addressee;
    public String createTime;
    public String headId;
    public String payAmount;
    public String phone;
    public String orderNo;
    public String site;
    public String status;
    public String invoice;
    public String jParkAmount;
    public String expressType;
    public String couponAmount;
    public String discountAmount;
    public String expressAmount;
    public String expressMethod;
    public String expressId;
    public String expressText;
    public String expressTime;
    public int payType;
    public String payTime;
    public String deliveryTime;
    public String remark;
    /**
     * getStatus tests this for exactly 1 when status is 9 or 10; it reads 0 when never set.
     */
    public int isGroupBuy;
    /**
     * 发票信息
     */
    public InvoiceModelItem invoiceDto;
    /**
     * 用户备注
     */
    public String orderNote;
    /**
     * 佣金
     */
    public String commissionAmount;
    /**
     * 来源
     */
    public Integer source;
    /**
     * 登记手机号
     */
    public String registerPhone;
    /**
     * 登记名字
     */
    public String registerName;
    public OrderModel.Delivery delivery;
    public ArrayList<OrderGoodInfo> buyList;
    public CustomizeDto customize;

    public OrderDetailModel() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or moving
     * a field in one method but not the other shifts every later read, which gives wrong values or
     * a failed read.
     */
    protected OrderDetailModel(Parcel in) {
        addressee = in.readString();
        createTime = in.readString();
        headId = in.readString();
        payAmount = in.readString();
        phone = in.readString();
        orderNo = in.readString();
        site = in.readString();
        status = in.readString();
        invoice = in.readString();
        jParkAmount = in.readString();
        expressType = in.readString();
        couponAmount = in.readString();
        discountAmount = in.readString();
        expressAmount = in.readString();
        expressMethod = in.readString();
        expressId = in.readString();
        expressText = in.readString();
        expressTime = in.readString();
        payType = in.readInt();
        payTime = in.readString();
        deliveryTime = in.readString();
        remark = in.readString();
        isGroupBuy = in.readInt();
        orderNote = in.readString();
        commissionAmount = in.readString();
        // readValue is used instead of readInt, pairing with writeValue, so that a null source
        // comes back as null.
        source = (Integer) in.readValue(Integer.class.getClassLoader());
        registerPhone = in.readString();
        registerName = in.readString();
        // Each nested object is read with its own class's loader, which the Parcel needs in order
        // to find that type's CREATOR.
        invoiceDto = in.readParcelable(InvoiceModelItem.class.getClassLoader());
        delivery = in.readParcelable(OrderModel.Delivery.class.getClassLoader());
        // Pairs with writeTypedList and rebuilds each element through OrderGoodInfo.CREATOR, so
        // every list element must be an OrderGoodInfo.
        buyList = in.createTypedArrayList(OrderGoodInfo.CREATOR);
        customize = in.readParcelable(CustomizeDto.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressee);
        dest.writeString(createTime);
        dest.writeString(headId);
        dest.writeString(payAmount);
        dest.writeString(phone);
        dest.writeString(orderNo);
        dest.writeString(site);
        dest.writeString(status);
        dest.writeString(invoice);
        dest.writeString(jParkAmount);
        dest.writeString(expressType);
        dest.writeString(couponAmount);
        dest.writeString(discountAmount);
        dest.writeString(expressAmount);
        dest.writeString(expressMethod);
        dest.writeString(expressId);
        dest.writeString(expressText);
        dest.writeString(expressTime);
        dest.writeInt(payType);
        dest.writeString(payTime);
        dest.writeString(deliveryTime);
        dest.writeString(remark);
        dest.writeInt(isGroupBuy);
        dest.writeString(orderNote);
        dest.writeString(commissionAmount);
        dest.writeValue(source);
        dest.writeString(registerPhone);
        dest.writeString(registerName);
        dest.writeParcelable(invoiceDto, flags);
        dest.writeParcelable(delivery, flags);
        dest.writeTypedList(buyList);
        dest.writeParcelable(customize, flags);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return 状态
     */
    public String getStatus() {
        // Any code not listed below yields an empty string. status must be non-null, because a
        // switch on a null String throws NullPointerException.
        String state = "";
        switch(status) {
            case "1":
                state = "等待买家付款";
                break;
            case "2":
                state = "等待卖家发货";
                break;
            case "3":
                state = "卖家已发货";
                break;
            case "5":
                state = "订单已取消";
                break;
            case "4":
                state = "交易成功";
                break;
            case "6":
                state = "已付款";
                break;
            case "7":
                state = "已评价";
                break;
            // Codes 9 and 10 share one path. For a group-buy order the remark is returned in place
            // of a refund label. Otherwise 9 gives the refunding label, and 10 replaces it with
            // the refund-succeeded label. Example: status "10" with isGroupBuy 0 gives 退款成功, while
            // status "10" with isGroupBuy 1 returns remark, which may be null.
            case "9":
            case "10":  //退款成功
                //拼团，这个状态不显示
                if(isGroupBuy == 1) {
                    return remark;
                }

                state = "退款中";
                if("10".equals(status)) {
                    state = "退款成功";
                }
                break;
            case "11":
                state = "售后中";
                break;
            case "12":
                state = "售后结束";
                break;
            case "13":
                state = "拼团中";
                break;
        }

        return state;
    }


}
