/*
 * Parcelable record for one member benefit: an id, a name, two icon strings, a description and a
 * level name. Its CREATOR lets MemberTipDto read lists of these from a Parcel. @Keep stops
 * shrinking tools from renaming the public fields.
 */
package vip.jpark.app.common.widget.dialog.member;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class MemberTipModel implements Parcelable {
    public int     id;

    public String  equityName;
    public String  equityIcon;
    public String  equityLightIcon;
    public String  equityDes;

    public String  levelName;

    public MemberTipModel() {
    }

    /**
     * Reads the int and then the five strings in the same order writeToParcel writes them; any
     * added field must go at the same position on both sides.
     */
    protected MemberTipModel(Parcel in) {
        id = in.readInt();
        equityName = in.readString();
        equityIcon = in.readString();
        equityLightIcon = in.readString();
        equityDes = in.readString();
        levelName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(equityName);
        dest.writeString(equityIcon);
        dest.writeString(equityLightIcon);
        dest.writeString(equityDes);
        dest.writeString(levelName);
    }

    /**
     * Used by MemberTipDto's createTypedArrayList to rebuild each list entry.
     */
    public static final Creator<MemberTipModel> CREATOR = new Creator<MemberTipModel>() {
        @Override
        public MemberTipModel createFromParcel(Parcel in) {
            return new MemberTipModel(in);
        }

        @Override
        public MemberTipModel[] newArray(int size) {
            return new MemberTipModel[size];
        }
    };
}
