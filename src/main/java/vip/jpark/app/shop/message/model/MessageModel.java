/*
 * Holds one shop message as filled by the API layer and lets it travel in a Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so the two must change
 * together. createTime is stored as epoch milliseconds, with -1 standing for null. type chooses
 * the label here and, in the activity and adapter, the icon and tap destination; a readFlag of 1
 * is the only value treated as read.
 */
package vip.jpark.app.shop.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.Date;

@Keep
public class MessageModel implements Parcelable {

    protected MessageModel(Parcel in) {
        id = in.readString();
        content = in.readString();
        long tmpCreateTime = in.readLong();
        // -1 is the marker writeToParcel uses for a null date.
        createTime = tmpCreateTime == -1 ? null : new Date(tmpCreateTime);
        creator = in.readString();
        type = in.readInt();
        readFlag = in.readInt();
        orderId = in.readString();
        orderNo = in.readString();
        jparkUserId = in.readString();
    }

    /**
     * Required by Parcelable to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel in) {
            return new MessageModel(in);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };

    public String id;
    public String content;
    public Date createTime;
    public String creator;
    public int type;
    public int readFlag;
    public String orderId;
    public String orderNo;
    public String jparkUserId;

    /**
     * Used when not reading from a Parcel; fields keep their defaults, so type is 0 and readFlag 0
     * counts as unread.
     */
    public MessageModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Types 0 and 2 have their own labels ("order message" and the creator tag); 1 and any other
     * value fall through to the new-customer label.
     */
    public String getMessageType() {
        if (type == 0) {
            return "下单消息";
        } else if (type == 2) {
            return "【ACME创客】";
        }
        return "新增客户消息";
    }

    public boolean isRead() {
        // Only 1 counts as read; MessageActivity sets 1 in both of its read paths.
        return readFlag == 1;
    }

    @Override
    public String toString() {
        return "MessageModel{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", createTime=" + createTime +
                ", creator='" + creator + '\'' +
                ", type=" + type +
                ", readFlag=" + readFlag +
                ", orderId='" + orderId + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", jparkUserId='" + jparkUserId + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
        // A null date is written as -1L, which the Parcel constructor maps back to null.
        dest.writeLong(createTime != null ? createTime.getTime() : -1L);
        dest.writeString(creator);
        dest.writeInt(type);
        dest.writeInt(readFlag);
        dest.writeString(orderId);
        dest.writeString(orderNo);
        dest.writeString(jparkUserId);
    }
}
