/*
 * Holds one delivery address with region codes and names down to street level, plus a default
 * flag, and passes it through a Parcel. getAddress joins the name parts into one display string,
 * while the codes stay separate and are only carried along.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 地址管理列表（可获取默认地址信息）
 */
@Keep
public class AddressListInfo implements Parcelable {
    public String userId;
    public String consignee;
    public String mobile;
    public String provinceCode;
    public String province;
    public String cityCode;
    public String city;
    public String areaCode;
    public String area;
    public String streetCode;
    public String street;
    public String address;
    /**
     * An int flag rather than a boolean; this class stores it without interpreting its values.
     */
    public int isDefault;
    public String id;

    public AddressListInfo() {
    }

    protected AddressListInfo(Parcel in) {
        userId = in.readString();
        consignee = in.readString();
        mobile = in.readString();
        provinceCode = in.readString();
        province = in.readString();
        cityCode = in.readString();
        city = in.readString();
        areaCode = in.readString();
        area = in.readString();
        streetCode = in.readString();
        street = in.readString();
        address = in.readString();
        isDefault = in.readInt();
        id = in.readString();
    }

    public static final Creator<AddressListInfo> CREATOR = new Creator<AddressListInfo>() {
        @Override
        public AddressListInfo createFromParcel(Parcel in) {
            return new AddressListInfo(in);
        }

        @Override
        public AddressListInfo[] newArray(int size) {
            return new AddressListInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        // Joins province, city, area, street and address with no separators, so "P", "C", "A", "S"
        // and "No. 1" give "PCASNo. 1". String.format prints a null part as the text "null".
        return String.format("%s%s%s%s%s", province, city, area, street, address);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(consignee);
        dest.writeString(mobile);
        dest.writeString(provinceCode);
        dest.writeString(province);
        dest.writeString(cityCode);
        dest.writeString(city);
        dest.writeString(areaCode);
        dest.writeString(area);
        dest.writeString(streetCode);
        dest.writeString(street);
        dest.writeString(address);
        dest.writeInt(isDefault);
        dest.writeString(id);
    }
}
