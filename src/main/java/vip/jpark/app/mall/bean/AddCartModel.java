/*
 * Carries a single shopping cart count between Android components as a Parcelable, so the
 * constructor's read and writeToParcel's write must stay in step if fields are ever added.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class AddCartModel implements Parcelable {

    public int shoppingCartNum;

    public AddCartModel() {
    }

    /**
     * Reads back the one int that writeToParcel wrote.
     */
    protected AddCartModel(Parcel in) {
        shoppingCartNum = in.readInt();
    }

    public static final Creator<AddCartModel> CREATOR = new Creator<AddCartModel>() {
        @Override
        public AddCartModel createFromParcel(Parcel in) {
            return new AddCartModel(in);
        }

        @Override
        public AddCartModel[] newArray(int size) {
            return new AddCartModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a primitive int, so an unset count arrives as 0, never null.
        dest.writeInt(shoppingCartNum);
    }
}
