/*
 * Holds one withdrawal record for an Alipay account, with amounts, times, a failure reason and an
 * int status, and parcels the eleven fields in one matching order. getName, getStatus and
 * isSuccess derive display values from accountIdentity and status. The two status methods use the
 * same rule, so they always agree.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import vip.jpark.app.common.uitls.StringUtils;

@Keep
public class AlipayRecordModel implements Parcelable {
    public String accountIdentity;
    public String accountName;
    public String amount;
    public String balance;
    public String id;
    public String source;
    public String createTime;
    public String faileReason;
    public String orderId;
    public String payDate;
    public int status;


    public AlipayRecordModel() {
    }


    protected AlipayRecordModel(Parcel in) {
        accountIdentity = in.readString();
        accountName = in.readString();
        amount = in.readString();
        balance = in.readString();
        id = in.readString();
        source = in.readString();
        createTime = in.readString();
        faileReason = in.readString();
        orderId = in.readString();
        payDate = in.readString();
        status = in.readInt();
    }

    public static final Creator<AlipayRecordModel> CREATOR = new Creator<AlipayRecordModel>() {
        @Override
        public AlipayRecordModel createFromParcel(Parcel in) {
            return new AlipayRecordModel(in);
        }

        @Override
        public AlipayRecordModel[] newArray(int size) {
            return new AlipayRecordModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        // Prefixes the fixed label to whatever StringUtils.formatAccount returns for
        // accountIdentity.
        return "支付宝" + StringUtils.formatAccount(accountIdentity);
    }

    public String getStatus() {
        // Only status 0 counts as success; every other value, including 1 or -1, gives the failure
        // text.
        if (status == 0) {
            return "提现成功";
        } else {
            return "提现失败";
        }
    }

    public boolean isSuccess() {
        // Uses the same status == 0 test as getStatus, so a record shows the success text exactly
        // when this returns true.
        return status == 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountIdentity);
        dest.writeString(accountName);
        dest.writeString(amount);
        dest.writeString(balance);
        dest.writeString(id);
        dest.writeString(source);
        dest.writeString(createTime);
        dest.writeString(faileReason);
        dest.writeString(orderId);
        dest.writeString(payDate);
        dest.writeInt(status);
    }
}
