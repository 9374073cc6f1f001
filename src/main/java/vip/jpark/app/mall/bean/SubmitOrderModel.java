/*
 * Holds the result of a successful order: creation time, pay amount, order number, paid and
 * granted points, a string list datas and the Gson JsonArray luckyNos. Only the five strings and
 * datas are parcelled, in the same order on both sides. luckyNos is not written, so an instance
 * rebuilt from a parcel has it null.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.JsonArray;

import java.util.ArrayList;

/**
 * 下单成功
 */
@Keep
public class SubmitOrderModel implements Parcelable {

    public ArrayList<String> datas;
    public JsonArray luckyNos;

    /**
     * The time, money and point values are all kept as Strings, so this class does no parsing or
     * arithmetic on them.
     */
    public String createTime;//下单时间
    public String payAmount;//支付金额
    public String orderNo;//商城订单编号

    public String payPoint;//支付积分
    public String givePoint;//赠送积分

    public SubmitOrderModel() {
    }

    protected SubmitOrderModel(Parcel in) {
        createTime = in.readString();
        payAmount = in.readString();
        orderNo = in.readString();
        payPoint = in.readString();
        givePoint = in.readString();
        // datas comes last on both sides. createStringArrayList returns null if null was written.
        datas = in.createStringArrayList();
    }

    public static final Creator<SubmitOrderModel> CREATOR = new Creator<SubmitOrderModel>() {
        @Override
        public SubmitOrderModel createFromParcel(Parcel in) {
            return new SubmitOrderModel(in);
        }

        @Override
        public SubmitOrderModel[] newArray(int size) {
            return new SubmitOrderModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createTime);
        dest.writeString(payAmount);
        dest.writeString(orderNo);
        dest.writeString(payPoint);
        dest.writeString(givePoint);
        dest.writeStringList(datas);
    }
}
