/*
 * Holds one course: prices as text, id, code, name, image URLs, its chapters, two flags, a status
 * and a poster URL. It moves between Android components as a Parcelable. Chapters are parceled as
 * a typed list, so each ChaptersInfoDtos goes along with its nested CourseLearningInfoDto. The
 * Parcel order differs from the declaration order: posterPicUrl is declared first but written and
 * read last, so the constructor and writeToParcel must be changed together.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class CourseModel implements Parcelable {
    /**
     * androidCurrentPrice : 价格
     * androidOriginalPrice : 原价
     * id :
     * code : 编码
     * name : 名称
     * imgs : [""]
     * courseChaptersInfoDtos : []
     * isBuy :
     * status :
     */
    public String posterPicUrl;
    public boolean isBuy; //是否购买，
    public String androidCurrentPrice;
    public String androidOriginalPrice;
    public String id;
    public String code;
    public String name;
    /**
     * Carried by writeStringList and createStringArrayList; a null list reads back as null.
     */
    public ArrayList<String> imgs;
    public ArrayList<ChaptersInfoDtos> courseChaptersInfoDtos;
    public boolean collectStatus;
    public int status;//是否删除

    public CourseModel() {

    }

    /* *****************************************************************************************
     * 对象实现序列化 Start
     ****************************************************************************************** */

    protected CourseModel(Parcel in) {
        androidCurrentPrice = in.readString();
        androidOriginalPrice = in.readString();
        id = in.readString();
        code = in.readString();
        name = in.readString();
        imgs = in.createStringArrayList();
        // Rebuilt with ChaptersInfoDtos.CREATOR, matching writeTypedList in writeToParcel.
        courseChaptersInfoDtos = in.createTypedArrayList(ChaptersInfoDtos.CREATOR);
        // Both booleans are single bytes, isBuy first and then collectStatus, the same order the
        // writer uses.
        isBuy = in.readByte() != 0;
        collectStatus = in.readByte() != 0;
        status = in.readInt();
        posterPicUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(androidCurrentPrice);
        dest.writeString(androidOriginalPrice);
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeStringList(imgs);
        dest.writeTypedList(courseChaptersInfoDtos);
        dest.writeByte((byte) (isBuy ? 1 : 0));
        dest.writeByte((byte) (collectStatus ? 1 : 0));
        dest.writeInt(status);
        dest.writeString(posterPicUrl);
    }

    public static final Creator<CourseModel> CREATOR = new Creator<CourseModel>() {
        @Override
        public CourseModel createFromParcel(Parcel in) {
            return new CourseModel(in);
        }

        @Override
        public CourseModel[] newArray(int size) {
            return new CourseModel[size];
        }
    };
    /* *****************************************************************************************
     * 对象实现序列化 End
     ****************************************************************************************** */

}
