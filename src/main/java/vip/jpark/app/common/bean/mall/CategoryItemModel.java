/*
 * Describes one child goods category with picture, name, description, its own class id and its
 * parent's id, and makes it Parcelable. writeToParcel and the Parcel constructor handle the same
 * five fields in the same order. CategoryModel uses this CREATOR to rebuild its list of children.
 */
package vip.jpark.app.common.bean.mall;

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
    /** Chosen in the live goods filter; not parcelled. */
    public boolean isSelected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picUrl);
        dest.writeString(this.name);
        dest.writeString(this.description);
        // Both ids are boxed Longs written with writeValue, so a missing id stays null through the
        // parcel.
        dest.writeValue(this.goodsClassId);
        dest.writeValue(this.parentId);
    }

    public CategoryItemModel() {
    }

    protected CategoryItemModel(Parcel in) {
        this.picUrl = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.goodsClassId = (Long) in.readValue(Long.class.getClassLoader());
        this.parentId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<CategoryItemModel> CREATOR = new Creator<CategoryItemModel>() {
        @Override
        public CategoryItemModel createFromParcel(Parcel source) {
            return new CategoryItemModel(source);
        }

        @Override
        public CategoryItemModel[] newArray(int size) {
            return new CategoryItemModel[size];
        }
    };
}
