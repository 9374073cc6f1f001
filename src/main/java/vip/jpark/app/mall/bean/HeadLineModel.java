/*
 * Holds one headline entry as twelve strings passed through Android parcels: text, media URLs,
 * publish details and a linked shop good. writeToParcel emits the fields in declaration order, and
 * the parcel constructor reads them back in the same order. Every field is a String, including id,
 * publishDate and type, so no number or date parsing happens in this class.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 头条
 */
@Keep
public class HeadLineModel implements Parcelable {

    public String content;
    public String id;
    public String imgUrl;
    public String keyword;
    public String publishDate;
    public String publishPerson;
    public String shopGoodsId;
    public String shopGoodsName;
    public String summary;
    public String title;
    public String type;
    public String videoUrl;


    public HeadLineModel() {
    }

    /**
     * Every read is a readString, so a misordered field would not fail. It would just land in the
     * wrong field, for example title holding the summary text.
     */
    protected HeadLineModel(Parcel in) {
        content = in.readString();
        id = in.readString();
        imgUrl = in.readString();
        keyword = in.readString();
        publishDate = in.readString();
        publishPerson = in.readString();
        shopGoodsId = in.readString();
        shopGoodsName = in.readString();
        summary = in.readString();
        title = in.readString();
        type = in.readString();
        videoUrl = in.readString();
    }

    public static final Creator<HeadLineModel> CREATOR = new Creator<HeadLineModel>() {
        @Override
        public HeadLineModel createFromParcel(Parcel in) {
            return new HeadLineModel(in);
        }

        @Override
        public HeadLineModel[] newArray(int size) {
            return new HeadLineModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here and come back as null from readString.
        dest.writeString(content);
        dest.writeString(id);
        dest.writeString(imgUrl);
        dest.writeString(keyword);
        dest.writeString(publishDate);
        dest.writeString(publishPerson);
        dest.writeString(shopGoodsId);
        dest.writeString(shopGoodsName);
        dest.writeString(summary);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(videoUrl);
    }
}
