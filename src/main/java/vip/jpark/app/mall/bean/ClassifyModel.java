/*
 * Describes one goods category, with its id, name, description and picture URL, as a Parcelable
 * that can also travel inside FullModel's classifyList. All four fields are strings, written and
 * read in the same order.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ClassifyModel implements Parcelable {

    public String description;
    public String goodsClassId;
    public String name;
    public String picUrl;

    public ClassifyModel() {
    }

    /**
     * Reads description, goodsClassId, name, picUrl in writeToParcel's order. Changing one side
     * alone shifts every later value into the wrong field.
     */
    protected ClassifyModel(Parcel in) {
        description = in.readString();
        goodsClassId = in.readString();
        name = in.readString();
        picUrl = in.readString();
    }

    public static final Creator<ClassifyModel> CREATOR = new Creator<ClassifyModel>() {
        @Override
        public ClassifyModel createFromParcel(Parcel in) {
            return new ClassifyModel(in);
        }

        @Override
        public ClassifyModel[] newArray(int size) {
            return new ClassifyModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(goodsClassId);
        dest.writeString(name);
        dest.writeString(picUrl);
    }
}
