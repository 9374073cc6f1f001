/*
 * Carries one customization order between Android components by flattening its flags, amounts,
 * status and nested style into a Parcel and rebuilding it from one. CREATOR calls the Parcel
 * constructor, which must read fields in exactly the order writeToParcel writes them. The nested
 * CustomizeStyleDto, and through it its link, gem and design objects, is written and read in the
 * same pass.
 */
package vip.jpark.app.common.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CustomizeDto implements Parcelable {

    public boolean canApply;
    public boolean canCancel;
    public boolean canPay;
    public String id;
    public String canPayAmount;
    public boolean canSend;//		是否可以发货
    public CustomizeStyleDto customizeStyleDto;

    public int status;
    public String statText;
    public String estimateProcessAmount;//预计加工费用
    public String processAmount;//	实际加工费用
    public String estimateDepositAmount;//	预计定金
    public String estimateTailAmount;//	预计尾款
    public String amount;//		预计费用范围
    public int depositPayType;//	定金是否付款
    public String depositPayTime;//	定金支付时间
    public String orderId;
    public String minCost;
    public String maxCost;

    @Override
    public int describeContents() {
        // Zero means none of the contents are file descriptors.
        return 0;
    }

    public static final Creator<CustomizeDto> CREATOR = new Creator<CustomizeDto>() {
        @Override
        public CustomizeDto createFromParcel(Parcel in) {
            return new CustomizeDto(in);
        }

        @Override
        public CustomizeDto[] newArray(int size) {
            return new CustomizeDto[size];
        }
    };

    /**
     * Reads each value in the same sequence that writeToParcel emits it, so swapping or adding a
     * field on only one side shifts every later read onto the wrong bytes.
     */
    protected CustomizeDto(Parcel in) {
        // Booleans travel as one byte, 1 for true and 0 for false, so any nonzero byte reads back
        // as true.
        canApply = in.readByte() != 0;
        canCancel = in.readByte() != 0;
        canPay = in.readByte() != 0;
        id = in.readString();
        canPayAmount = in.readString();
        canSend = in.readByte() != 0;
        // The class loader lets Parcel resolve the class name that writeParcelable stored, and a
        // style written as null reads back as null.
        customizeStyleDto = in.readParcelable(CustomizeStyleDto.class.getClassLoader());
        status = in.readInt();
        statText = in.readString();
        estimateProcessAmount = in.readString();
        processAmount = in.readString();
        estimateDepositAmount = in.readString();
        estimateTailAmount = in.readString();
        amount = in.readString();
        depositPayType = in.readInt();
        depositPayTime = in.readString();
        orderId = in.readString();
        minCost = in.readString();
        maxCost = in.readString();
    }

    /**
     * Leaves every field at its Java default: false flags, zero ints and null strings and style.
     */
    public CustomizeDto() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (canApply ? 1 : 0));
        dest.writeByte((byte) (canCancel ? 1 : 0));
        dest.writeByte((byte) (canPay ? 1 : 0));
        dest.writeString(id);
        dest.writeString(canPayAmount);
        dest.writeByte((byte) (canSend ? 1 : 0));
        dest.writeParcelable(customizeStyleDto, flags);
        dest.writeInt(status);
        dest.writeString(statText);
        dest.writeString(estimateProcessAmount);
        dest.writeString(processAmount);
        dest.writeString(estimateDepositAmount);
        dest.writeString(estimateTailAmount);
        dest.writeString(amount);
        dest.writeInt(depositPayType);
        dest.writeString(depositPayTime);
        dest.writeString(orderId);
        dest.writeString(minCost);
        dest.writeString(maxCost);
    }
}
