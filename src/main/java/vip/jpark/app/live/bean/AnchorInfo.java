/*
 * Holds an anchor's profile text and counters in public mutable fields, and can be written to and
 * rebuilt from a Parcel, such as a Bundle. writeToParcel sets the wire layout and the protected
 * Parcel constructor reads it back field by field, so the two must list the same fields in the
 * same order with the same types. CREATOR is the entry point the platform calls to rebuild single
 * objects and arrays. @Keep stops minification from removing the class. toString prints every
 * field, phone included.
 */
package vip.jpark.app.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class AnchorInfo implements Parcelable {
    public String id;
    public long articlesNum;
    public long attentionNum;
    public int contentNumAttention;
    public String contentNumberName;
    public String createBy;
    public String createTime;
    public String headPortrait;
    public String introduction;
    public String phone;
    public String remark;
    public String shopUserId;
    public int status;
    public long upNum;
    public String updateBy;
    public String updateTime;

    public AnchorInfo() {
    }

    /**
     * Mirrors writeToParcel, reading strings, longs and ints in the same order. Adding, dropping
     * or reordering a field on only one side shifts every later value into the wrong field, or
     * reads the wrong type.
     */
    protected AnchorInfo(Parcel in) {
        id = in.readString();
        articlesNum = in.readLong();
        attentionNum = in.readLong();
        contentNumAttention = in.readInt();
        contentNumberName = in.readString();
        createBy = in.readString();
        createTime = in.readString();
        headPortrait = in.readString();
        introduction = in.readString();
        phone = in.readString();
        remark = in.readString();
        shopUserId = in.readString();
        status = in.readInt();
        upNum = in.readLong();
        updateBy = in.readString();
        updateTime = in.readString();
    }

    /**
     * Parcel and Bundle call this to turn parcelled data back into AnchorInfo objects and arrays.
     */
    public static final Creator<AnchorInfo> CREATOR = new Creator<AnchorInfo>() {
        @Override
        public AnchorInfo createFromParcel(Parcel in) {
            return new AnchorInfo(in);
        }

        @Override
        public AnchorInfo[] newArray(int size) {
            return new AnchorInfo[size];
        }
    };

    /**
     * 0 means the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "AnchorInfo{" +
                "id='" + id + '\'' +
                ", articlesNum=" + articlesNum +
                ", attentionNum=" + attentionNum +
                ", contentNumAttention=" + contentNumAttention +
                ", contentNumberName='" + contentNumberName + '\'' +
                ", createBy='" + createBy + '\'' +
                ", createTime='" + createTime + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                ", introduction='" + introduction + '\'' +
                ", phone='" + phone + '\'' +
                ", remark='" + remark + '\'' +
                ", shopUserId='" + shopUserId + '\'' +
                ", status=" + status +
                ", upNum=" + upNum +
                ", updateBy='" + updateBy + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }

    /**
     * This order is the wire format that the Parcel constructor expects; flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(articlesNum);
        dest.writeLong(attentionNum);
        dest.writeInt(contentNumAttention);
        dest.writeString(contentNumberName);
        dest.writeString(createBy);
        dest.writeString(createTime);
        dest.writeString(headPortrait);
        dest.writeString(introduction);
        dest.writeString(phone);
        dest.writeString(remark);
        dest.writeString(shopUserId);
        dest.writeInt(status);
        dest.writeLong(upNum);
        dest.writeString(updateBy);
        dest.writeString(updateTime);
    }
}
