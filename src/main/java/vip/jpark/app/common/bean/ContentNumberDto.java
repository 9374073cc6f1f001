/*
 * Carries a content-number profile (id, portrait, name, introduction and phone) along with
 * creator, time, remark and status fields and an article count, moving it between Android
 * components as a Parcelable. Strings go through writeString and readString. The two Integer
 * fields go through writeValue and readValue, which keep null distinct from zero. Both sides list
 * the twelve fields in the same order, and CREATOR connects the Parcel constructor to the
 * framework.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ContentNumberDto implements Parcelable {

    /**
     * id : null
     * headPortrait : null
     * contentNumberName : null
     * introduction : null
     * phone : null
     * status : null
     * createBy : null
     * createTime : null
     * updateBy : null
     * updateTime : null
     * remark : null
     * articlesNum : null
     */

    public String id;//  	id
    public String headPortrait;//  	头像
    public String contentNumberName;//  	内容号名称
    public String introduction;//  	内容号信息简介
    public String phone;//  	联系方式
    /**
     * A boxed Integer, so a missing value stays null instead of defaulting to 0; the same holds
     * for articlesNum.
     */
    public Integer status;//  	状态-排序,不需要获取
    public String createBy;//  	创建者,不需要获取
    public String createTime;//  	创建时间,不需要获取
    public String updateBy;//  	修改者,不需要获取
    public String updateTime;//  	修改时间,不需要获取
    public String remark;//  	备注,不需要获取
    public Integer articlesNum;//  	文章数量

    /* *****************************************************************************************
     * 对象实现序列化 Start
     ****************************************************************************************** */

    public ContentNumberDto() {

    }

    protected ContentNumberDto(Parcel in) {
        id = in.readString();
        headPortrait = in.readString();
        contentNumberName = in.readString();
        introduction = in.readString();
        phone = in.readString();
        // readValue returns Object, so the cast restores the Integer; a null written by writeValue
        // comes back as null.
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        createBy = in.readString();
        createTime = in.readString();
        updateBy = in.readString();
        updateTime = in.readString();
        remark = in.readString();
        articlesNum = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(headPortrait);
        dest.writeString(contentNumberName);
        dest.writeString(introduction);
        dest.writeString(phone);
        // writeValue records the value's type in the stream, which lets readValue rebuild it as
        // either null or an Integer.
        dest.writeValue(status);
        dest.writeString(createBy);
        dest.writeString(createTime);
        dest.writeString(updateBy);
        dest.writeString(updateTime);
        dest.writeString(remark);
        dest.writeValue(articlesNum);
    }

    public static final Creator<ContentNumberDto> CREATOR = new Creator<ContentNumberDto>() {
        @Override
        public ContentNumberDto createFromParcel(Parcel in) {
            return new ContentNumberDto(in);
        }

        @Override
        public ContentNumberDto[] newArray(int size) {
            return new ContentNumberDto[size];
        }
    };

    /* *****************************************************************************************
     * 对象实现序列化 End
     ****************************************************************************************** */
}
