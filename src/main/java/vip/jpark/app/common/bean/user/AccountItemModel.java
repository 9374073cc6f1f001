/*
 * Holds one account application record, with balance, amount and time as strings and an int
 * status, and maps that status to a display label. The Parcel constructor and writeToParcel move
 * the four fields in the same order.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class AccountItemModel implements Parcelable {
    public String accountBalance;
    public String applyAmount;
    public String applyTime;
    public int status;

    public AccountItemModel() {
    }

    protected AccountItemModel(Parcel in) {
        accountBalance = in.readString();
        applyAmount = in.readString();
        applyTime = in.readString();
        status = in.readInt();
    }

    public static final Creator<AccountItemModel> CREATOR = new Creator<AccountItemModel>() {
        @Override
        public AccountItemModel createFromParcel(Parcel in) {
            return new AccountItemModel(in);
        }

        @Override
        public AccountItemModel[] newArray(int size) {
            return new AccountItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Checks status against 0 to 3 in turn and returns the matching bracketed label. Any other
     * value, such as 4 or -1, falls through to "(放款拒绝)"; for example, status 2 returns "(审核通过)".
     */
    public String getStatus() {
        if (status == 0) {
            return "(待财务审核)";
        } else if (status == 1) {
            return "(待放款审核)";
        } else if (status == 2) {
            return "(审核通过)";
        } else if (status == 3) {
            return "(财务审核)";
        } else {
            return "(放款拒绝)";
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountBalance);
        dest.writeString(applyAmount);
        dest.writeString(applyTime);
        dest.writeInt(status);
    }
}
