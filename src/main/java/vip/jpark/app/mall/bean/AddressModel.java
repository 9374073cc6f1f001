/*
 * Holds one delivery address and flattens it into Android parcels: the parcel constructor reads
 * fields in exactly the order writeToParcel writes them. getAddress and getMainAddress build
 * display strings by joining the region parts. isDefalut turns the int defaultFlag into a Boolean,
 * and the select flag also travels through the parcel.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class AddressModel implements Parcelable {

    public Long id;
    public Long custId;
    public String receiveName;
    public String mobileNo;
    public String province;
    public String city;
    public String county;
    public String street;
    public String address;
    public int defaultFlag;

    /**
     * 是否选中
     */
    public Boolean select = false;
    public String createTime;
    public String lastUpdateTime;

    protected AddressModel(Parcel in) {
        // readValue pairs with writeValue, which stores a type tag, so a null id or custId
        // survives the round trip instead of becoming 0.
        id = (Long) in.readValue(Long.class.getClassLoader());
        custId = (Long) in.readValue(Long.class.getClassLoader());
        receiveName = in.readString();
        mobileNo = in.readString();
        province = in.readString();
        city = in.readString();
        county = in.readString();
        street = in.readString();
        address = in.readString();
        defaultFlag = in.readInt();
        // select also comes from writeValue, so a parcel that held null yields null here and
        // replaces the false default.
        select = (Boolean) in.readValue(Boolean.class.getClassLoader());
        createTime = in.readString();
        lastUpdateTime = in.readString();
    }

    /**
     * Joins province, city, county, the optional street and the detail address with no separators.
     * For example, P, C, D, street null and 5 give "PCD5". Only street is checked for null.
     */
    public String getAddress() {
        if (street != null) {
            return province + city + county + street + address;
        }
        return province + city + county + address;
    }


    /**
     * Same join as getAddress without the detail address, so it yields only the region plus the
     * street.
     */
    public String getMainAddress() {
        if (street != null) {
            return province + city + county + street;
        }
        return province + city + county;
    }

    public AddressModel() {
    }

    public static final Creator<AddressModel> CREATOR = new Creator<AddressModel>() {
        @Override
        public AddressModel createFromParcel(Parcel in) {
            return new AddressModel(in);
        }

        @Override
        public AddressModel[] newArray(int size) {
            return new AddressModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True only when defaultFlag is exactly 1, so 0, 2 or any other value counts as not default.
     */
    public Boolean isDefalut() {
        return defaultFlag == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor field by field, because swapping two writes of
        // the same type would silently mix their values.
        dest.writeValue(id);
        dest.writeValue(custId);
        dest.writeString(receiveName);
        dest.writeString(mobileNo);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(county);
        dest.writeString(street);
        dest.writeString(address);
        dest.writeInt(defaultFlag);
        dest.writeValue(select);
        dest.writeString(createTime);
        dest.writeString(lastUpdateTime);
    }
}
