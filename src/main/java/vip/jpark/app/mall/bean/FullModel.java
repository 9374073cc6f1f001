/*
 * Bundles a goods list, a category list and three int counters for parcelling. The lists go first,
 * then shoppingCartNum, recordsFiltered and recordsTotal, and the constructor reads in that same
 * order. CREATOR is declared before the protected constructor it calls, which is fine because the
 * call runs only when a parcel is read.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

import vip.jpark.app.common.bean.mall.GoodsModel;

@Keep
public class FullModel implements Parcelable {

    public ArrayList<GoodsModel> shopList;
    public ArrayList<ClassifyModel> classifyList;
    public int shoppingCartNum;
    public int recordsFiltered;
    public int recordsTotal;

    public FullModel() {
    }

    public static final Creator<FullModel> CREATOR = new Creator<FullModel>() {
        @Override
        public FullModel createFromParcel(Parcel in) {
            return new FullModel(in);
        }

        @Override
        public FullModel[] newArray(int size) {
            return new FullModel[size];
        }
    };

    protected FullModel(Parcel in) {
        shopList = in.createTypedArrayList(GoodsModel.CREATOR);
        classifyList = in.createTypedArrayList(ClassifyModel.CREATOR);
        // The three ints are told apart only by position. Swapping the reads of shoppingCartNum
        // and recordsFiltered would compile and silently exchange their values.
        shoppingCartNum=in.readInt();
        recordsFiltered = in.readInt();
        recordsTotal = in.readInt();
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(shopList);
        dest.writeTypedList(classifyList);
        dest.writeInt(shoppingCartNum);
        dest.writeInt(recordsFiltered);
        dest.writeInt(recordsTotal);
    }
}
