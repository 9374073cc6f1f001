/*
 * Groups order lines for a cart or a direct purchase into three lists by purchase kind and passes
 * them through Android parcels. Each list is written as a typed list and rebuilt through
 * CartOrderModel.CREATOR, in the same order free, point, full on both sides.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

import vip.jpark.app.common.bean.mall.CartOrderModel;

/**
 * 购物车/直接购买
 */
@Keep
public class CartGoodsModel implements Parcelable {

    /**
     * 免费购买商品清单
     */
    public ArrayList<CartOrderModel> free;

    /**
     * 积分商品
     */
    public ArrayList<CartOrderModel> point;

    /**
     * 全名乐购商品
     */
    public ArrayList<CartOrderModel> full;

    protected CartGoodsModel(Parcel in) {
        // createTypedArrayList returns null where writeTypedList was given null, so each list may
        // be null after unparcelling just as before.
        free = in.createTypedArrayList(CartOrderModel.CREATOR);
        point = in.createTypedArrayList(CartOrderModel.CREATOR);
        full = in.createTypedArrayList(CartOrderModel.CREATOR);
    }

    public CartGoodsModel() {
    }

    public static final Creator<CartGoodsModel> CREATOR = new Creator<CartGoodsModel>() {
        @Override
        public CartGoodsModel createFromParcel(Parcel in) {
            return new CartGoodsModel(in);
        }

        @Override
        public CartGoodsModel[] newArray(int size) {
            return new CartGoodsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order free, point, full must match the reads in the constructor.
        dest.writeTypedList(free);
        dest.writeTypedList(point);
        dest.writeTypedList(full);
    }
}
