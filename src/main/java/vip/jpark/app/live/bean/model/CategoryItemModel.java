/*
 * Parcelable category with a picture URL, name, description, two nullable Long ids and a UI
 * selection flag. writeToParcel and the Parcel constructor handle the same five fields in the same
 * order, and CREATOR rebuilds objects and arrays from them.
 */
package vip.jpark.app.live.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CategoryItemModel implements Parcelable {
    public String picUrl;
    public String name;
    public String description;
    public Long goodsClassId;
    public Long parentId;

    /**
     * isSelected is not parcelled, so a copy rebuilt from a Parcel always starts false.
     */
    public boolean isSelected;

    public CategoryItemModel() {
    }

    protected CategoryItemModel(Parcel in) {
        picUrl = in.readString();
        name = in.readString();
        description = in.readString();
        // readValue and writeValue are used for the Long ids so that null survives the round trip,
        // which readLong and writeLong could not carry. The order must match writeToParcel.
        goodsClassId = (Long) in.readValue(Long.class.getClassLoader());
        parentId = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrl);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeValue(goodsClassId);
        dest.writeValue(parentId);
    }

    public static final Creator<CategoryItemModel> CREATOR = new Creator<CategoryItemModel>() {
        @Override
        public CategoryItemModel createFromParcel(Parcel in) {
            return new CategoryItemModel(in);
        }

        @Override
        public CategoryItemModel[] newArray(int size) {
            return new CategoryItemModel[size];
        }
    };
}
