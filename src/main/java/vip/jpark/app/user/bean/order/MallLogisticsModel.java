/*
 * Holds strings com, condition, ischeck, nu and tel, an int state and a list of LogisticsItemModel
 * entries, and parcels them in a fixed order. It reuses LogisticsItemModel.CREATOR to rebuild the
 * entry list.
 */
package vip.jpark.app.user.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

import vip.jpark.app.user.bean.LogisticsItemModel;

@Keep
public class MallLogisticsModel implements Parcelable {

    public String                        com;
    public String                        condition;
    public String                        ischeck;
    public String                        nu;
    public String                        tel;
    public int                           state;
    public ArrayList<LogisticsItemModel> data;

    public MallLogisticsModel() {
    }

    protected MallLogisticsModel(Parcel in) {
        com = in.readString();
        condition = in.readString();
        ischeck = in.readString();
        nu = in.readString();
        tel = in.readString();
        // state is the only int and sits between tel and the list, so reading it as a string would
        // break every later field.
        state = in.readInt();
        // A null list on write comes back null. Otherwise each entry is rebuilt by
        // LogisticsItemModel.CREATOR in its written order.
        data = in.createTypedArrayList(LogisticsItemModel.CREATOR);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(com);
        dest.writeString(condition);
        dest.writeString(ischeck);
        dest.writeString(nu);
        dest.writeString(tel);
        dest.writeInt(state);
        dest.writeTypedList(data);
    }

    public static final Creator<MallLogisticsModel> CREATOR = new Creator<MallLogisticsModel>() {
        @Override public MallLogisticsModel createFromParcel(Parcel in) {return new MallLogisticsModel(in);}

        @Override public MallLogisticsModel[] newArray(int size) {return new MallLogisticsModel[size];}
    };
}
