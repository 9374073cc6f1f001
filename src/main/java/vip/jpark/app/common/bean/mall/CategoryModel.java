/*
 * Describes a top-level goods category: images, a skip URL, description, name, parent and own ids,
 * and a list of CategoryItemModel children. It is Parcelable. The children list is written as a
 * typed list and rebuilt through CategoryItemModel.CREATOR, so each child is parcelled by its own
 * writeToParcel.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class CategoryModel implements Parcelable {
    public String picUrl;
    public String classPagePicUrl;
    public String skipUrl;
    public String description;
    public String name;
    /** Chosen in the live goods filter; not parcelled. */
    public boolean isSelect;
    public Long parentId;
    public Long goodsClassId;
    public ArrayList<CategoryItemModel> children;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picUrl);
        dest.writeString(this.classPagePicUrl);
        dest.writeString(this.skipUrl);
        dest.writeString(this.description);
        dest.writeString(this.name);
        dest.writeValue(this.parentId);
        dest.writeValue(this.goodsClassId);
        // writeTypedList writes the size and then each element, or -1 for a null list.
        // createTypedArrayList returns null for -1, so a null children list stays null, while an
        // empty list comes back empty.
        dest.writeTypedList(this.children);
    }

    public CategoryModel() {
    }

    protected CategoryModel(Parcel in) {
        this.picUrl = in.readString();
        this.classPagePicUrl = in.readString();
        this.skipUrl = in.readString();
        this.description = in.readString();
        this.name = in.readString();
        this.parentId = (Long) in.readValue(Long.class.getClassLoader());
        this.goodsClassId = (Long) in.readValue(Long.class.getClassLoader());
        this.children = in.createTypedArrayList(CategoryItemModel.CREATOR);
    }

    public static final Creator<CategoryModel> CREATOR = new Creator<CategoryModel>() {
        @Override
        public CategoryModel createFromParcel(Parcel source) {
            return new CategoryModel(source);
        }

        @Override
        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };
}
