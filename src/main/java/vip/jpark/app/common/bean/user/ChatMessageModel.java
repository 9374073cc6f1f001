/*
 * Holds one conversation entry for a chat list: the user's icon, id and name, the last message
 * with its time, and an unread count. The five strings and the int are parcelled in declaration
 * order, and the Parcel constructor reads them back in that same order.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ChatMessageModel implements Parcelable {
    public String icon;
    /**
     * 用户id
     */
    public String userId;
    /**
     * 用户名
     */
    public String userName;
    /**
     * 最后发送的一条内容
     */
    public String lastMessage;
    /**
     * 最后聊天时间
     */
    public String lastTime;
    /**
     * 未读消息数
     */
    public int unReadCount;

    public ChatMessageModel() {
    }


    protected ChatMessageModel(Parcel in) {
        icon = in.readString();
        userId = in.readString();
        userName = in.readString();
        lastMessage = in.readString();
        lastTime = in.readString();
        // unReadCount is a plain int with no bounds check, so whatever count was written,
        // including 0 or a negative number, comes back unchanged.
        unReadCount = in.readInt();
    }

    public static final Creator<ChatMessageModel> CREATOR = new Creator<ChatMessageModel>() {
        @Override
        public ChatMessageModel createFromParcel(Parcel in) {
            return new ChatMessageModel(in);
        }

        @Override
        public ChatMessageModel[] newArray(int size) {
            return new ChatMessageModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(lastMessage);
        dest.writeString(lastTime);
        dest.writeInt(unReadCount);
    }
}
