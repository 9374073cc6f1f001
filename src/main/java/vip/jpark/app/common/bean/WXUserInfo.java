/*
 * Carries nine profile fields through a Parcel. The protected Parcel constructor and writeToParcel
 * handle them in one shared order, country first and language last, so a new field must be added
 * to both at the same position.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 说明：[微信授权返回的个人信息]
 */
@Keep
public class WXUserInfo implements Parcelable {
    public String country;
    public String unionid;
    public String province;
    public String city;
    public String openid;

    /**
     * The only int field; it is written with writeInt between openid and nickname.
     */
    public int sex;
    // 微信名
    public String nickname;
    public String headimgurl;

    public String language;

    /**
     * The only declared constructor; outside the package and subclasses, instances come from
     * CREATOR.
     */
    protected WXUserInfo(Parcel in) {
        country = in.readString();
        unionid = in.readString();
        province = in.readString();
        city = in.readString();
        openid = in.readString();
        sex = in.readInt();
        nickname = in.readString();
        headimgurl = in.readString();
        language = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeString(unionid);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(openid);
        dest.writeInt(sex);
        dest.writeString(nickname);
        dest.writeString(headimgurl);
        dest.writeString(language);
    }

    /**
     * Rebuilds a WXUserInfo from a Parcel; newArray returns an array whose slots start out null.
     */
    public static final Creator<WXUserInfo> CREATOR = new Creator<WXUserInfo>() {
        @Override
        public WXUserInfo createFromParcel(Parcel in) {
            return new WXUserInfo(in);
        }

        @Override
        public WXUserInfo[] newArray(int size) {
            return new WXUserInfo[size];
        }
    };
}
