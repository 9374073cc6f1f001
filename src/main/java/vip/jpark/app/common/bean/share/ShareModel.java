/*
 * Collects the text, images and links for sharing an item, including a nested list of
 * ShareImgVideoUrlDto media entries, and passes them all through a Parcel. Eleven strings, one int
 * and the media list are written and read in the same fixed order, with the list placed between
 * mallMainTitle and shopName. Any new field must go at the same spot in both methods. toString
 * renders every field in that same order.
 */
package vip.jpark.app.common.bean.share;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ShareModel implements Parcelable {

    /**
     * 二维码路径
     */
    public String shareCodeUrl;
    public String shareId;
    public String title;
    public String mallSubTitle;
    public String intro;
    public int classifyType;
    public String shareCopy;
    public String mallMainTitle;
    public List<ShareImgVideoUrlDto> shareImgVideoUrlDtos;
    public String shopName;
    public String img;
    public String shareTitle;
    public String shareUrl;


    public ShareModel() {
    }

    protected ShareModel(Parcel in) {
        shareCodeUrl = in.readString();
        shareId = in.readString();
        title = in.readString();
        mallSubTitle = in.readString();
        intro = in.readString();
        classifyType = in.readInt();
        shareCopy = in.readString();
        mallMainTitle = in.readString();
        // The list is rebuilt with ShareImgVideoUrlDto.CREATOR, so it must have been written with
        // writeTypedList; a null list comes back as null.
        shareImgVideoUrlDtos = in.createTypedArrayList(ShareImgVideoUrlDto.CREATOR);
        shopName = in.readString();
        img = in.readString();
        shareTitle = in.readString();
        shareUrl = in.readString();
    }

    public static final Creator<ShareModel> CREATOR = new Creator<ShareModel>() {
        @Override
        public ShareModel createFromParcel(Parcel in) {
            return new ShareModel(in);
        }

        @Override
        public ShareModel[] newArray(int size) {
            return new ShareModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Strings are quoted while the int and the list are not, so a null string prints as 'null'
        // inside quotes; the list prints through its own toString.
        return "ShareModel{" +
                "shareCodeUrl='" + shareCodeUrl + '\'' +
                ", shareId='" + shareId + '\'' +
                ", title='" + title + '\'' +
                ", mallSubTitle='" + mallSubTitle + '\'' +
                ", intro='" + intro + '\'' +
                ", classifyType=" + classifyType +
                ", shareCopy='" + shareCopy + '\'' +
                ", mallMainTitle='" + mallMainTitle + '\'' +
                ", shareImgVideoUrlDtos=" + shareImgVideoUrlDtos +
                ", shopName='" + shopName + '\'' +
                ", img='" + img + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareCodeUrl);
        dest.writeString(shareId);
        dest.writeString(title);
        dest.writeString(mallSubTitle);
        dest.writeString(intro);
        dest.writeInt(classifyType);
        dest.writeString(shareCopy);
        dest.writeString(mallMainTitle);
        dest.writeTypedList(shareImgVideoUrlDtos);
        dest.writeString(shopName);
        dest.writeString(img);
        dest.writeString(shareTitle);
        dest.writeString(shareUrl);
    }
}
