/*
 * Holds one user review of a goods item: author details, comment text and time, order and
 * lucky-number details, a picList and six single picture URL fields, all passed through Android
 * parcels. writeToParcel emits the boxed ids, then the strings, the record id, picList and finally
 * pic1Url to pic6Url. The parcel constructor reads in exactly that order, which differs from the
 * field declarations.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ShopEvaluateModel implements Parcelable {

    public Long goodsId;
    public Long userId;
    public String userName;
    public String pic1Url;
    public String pic2Url;
    public String pic3Url;
    public String pic4Url;
    public String pic5Url;
    public String pic6Url;
    public String commentDtl;
    public String headportrait;
    public String commentTime;
    public String nickName;
    public String luckyNo;
    public String luckyTime;
    public String orderNo;
    public int commentRecordId;

    /**
     * picList and the six pic fields are stored separately, and nothing in this class fills one
     * from the other.
     */
    public List<String> picList;

    public ShopEvaluateModel() {
    }

    protected ShopEvaluateModel(Parcel in) {
        // readValue matches writeValue, so a null goodsId or userId comes back as null rather than
        // 0.
        goodsId = (Long) in.readValue(Long.class.getClassLoader());
        userId = (Long) in.readValue(Long.class.getClassLoader());
        userName = in.readString();
        commentDtl = in.readString();
        headportrait = in.readString();
        commentTime = in.readString();
        nickName = in.readString();
        luckyNo = in.readString();
        luckyTime = in.readString();
        orderNo = in.readString();
        commentRecordId = in.readInt();
        // picList is read before the six single URLs because writeToParcel writes it there.
        // createStringArrayList returns null if null was written.
        picList = in.createStringArrayList();
        pic1Url = in.readString();
        pic2Url = in.readString();
        pic3Url = in.readString();
        pic4Url = in.readString();
        pic5Url = in.readString();
        pic6Url = in.readString();
    }

    public static final Creator<ShopEvaluateModel> CREATOR = new Creator<ShopEvaluateModel>() {
        @Override
        public ShopEvaluateModel createFromParcel(Parcel in) {
            return new ShopEvaluateModel(in);
        }

        @Override
        public ShopEvaluateModel[] newArray(int size) {
            return new ShopEvaluateModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(goodsId);
        dest.writeValue(userId);
        dest.writeString(userName);
        dest.writeString(commentDtl);
        dest.writeString(headportrait);
        dest.writeString(commentTime);
        dest.writeString(nickName);
        dest.writeString(luckyNo);
        dest.writeString(luckyTime);
        dest.writeString(orderNo);
        dest.writeInt(commentRecordId);
        // Position matters here: moving this list write without moving its read would shift every
        // pic URL after it.
        dest.writeStringList(picList);
        dest.writeString(pic1Url);
        dest.writeString(pic2Url);
        dest.writeString(pic3Url);
        dest.writeString(pic4Url);
        dest.writeString(pic5Url);
        dest.writeString(pic6Url);
    }
}
