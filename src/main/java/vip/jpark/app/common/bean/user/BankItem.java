/*
 * Holds one bank card entry and passes it through a Parcel: bank details, card number, holder
 * name, id card, mobile, a type and a default flag. The only constructor takes a Parcel, so
 * outside this class instances come from CREATOR. The parcel order starts with id and idCard
 * rather than following the field declarations, and writeToParcel must keep to that same order.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 银行卡列表的实体类.
 */
@Keep
public final class BankItem implements Parcelable {
    public String abbr;
    public String attribution;
    public String bankName;
    public String bankcard;
    public String keFu;
    public String logo;
    public String nature;
    public int type;
    public String webUrl;
    public String mobile;
    public String realName;
    public String id;
    public String idCard;
    public int isDefault;

    protected BankItem(Parcel in) {
        // Reading starts with id and idCard, which are declared near the end, because
        // writeToParcel writes them first; changing the order on one side alone would shift every
        // later value.
        id = in.readString();
        idCard = in.readString();
        abbr = in.readString();
        attribution = in.readString();
        bankName = in.readString();
        bankcard = in.readString();
        keFu = in.readString();
        logo = in.readString();
        nature = in.readString();
        type = in.readInt();
        webUrl = in.readString();
        mobile = in.readString();
        realName = in.readString();
        isDefault = in.readInt();
    }

    public static final Creator<BankItem> CREATOR = new Creator<BankItem>() {
        @Override
        public BankItem createFromParcel(Parcel in) {
            return new BankItem(in);
        }

        @Override
        public BankItem[] newArray(int size) {
            return new BankItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(idCard);
        dest.writeString(abbr);
        dest.writeString(attribution);
        dest.writeString(bankName);
        dest.writeString(bankcard);
        dest.writeString(keFu);
        dest.writeString(logo);
        dest.writeString(nature);
        dest.writeInt(type);
        dest.writeString(webUrl);
        dest.writeString(mobile);
        dest.writeString(realName);
        dest.writeInt(isDefault);
    }
}
