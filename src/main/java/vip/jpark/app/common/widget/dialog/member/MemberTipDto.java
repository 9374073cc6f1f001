/*
 * Parcelable carrier for a member level name and its list of MemberTipModel entries; @Keep
 * protects it from shrinking and renaming.
 */
package vip.jpark.app.common.widget.dialog.member;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MemberTipDto implements Parcelable {
    public String                   levelName;
    public List<MemberTipModel>     equityDtoList;

    public MemberTipDto() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, level name then list; a change to
     * one side needs the same change on the other.
     */
    protected MemberTipDto(Parcel in) {
        levelName = in.readString();
        equityDtoList = in.createTypedArrayList(MemberTipModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(levelName);
        // A null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(equityDtoList);
    }

    public static final Creator<MemberTipDto> CREATOR = new Creator<MemberTipDto>() {
        @Override
        public MemberTipDto createFromParcel(Parcel in) {
            return new MemberTipDto(in);
        }

        @Override
        public MemberTipDto[] newArray(int size) {
            return new MemberTipDto[size];
        }
    };
}
