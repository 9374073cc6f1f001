/*
 * Holds one city entry: postal code, name, pinyin spelling, a label, a list of pinyin strings and
 * a search highlight string, each reached through plain getters and setters. The class is
 * Parcelable so it can pass between Android components. writeToParcel and the Parcel constructor
 * handle zip, name, pinyin and label in the same order, and CREATOR hands each parcel to that
 * constructor. pyList and highlightForSearch are not written, so a copy rebuilt from a parcel has
 * both null.
 */
package vip.jpark.app.common.bean.location;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class CityItem implements Parcelable {

    /** 邮编 */
    private int zip;
    /** 名称 */
    private String name;
    /** 拼音 */
    private String pinyin;
    private List<String> pyList;
    private String label;
    private String highlightForSearch;

    public int getZip() {
        return zip;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public List<String> getPyList() {
        return pyList;
    }

    public String getLabel() {
        return label;
    }

    public void setPyList(List<String> pyList) {
        this.pyList = pyList;
    }

    public void setZip(int zip) {
        this.zip = zip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHighlightForSearch(String highlightForSearch) {
        this.highlightForSearch = highlightForSearch;
    }

    public String getHighlightForSearch() {
        return highlightForSearch;
    }

    public static Parcelable.Creator<CityItem> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this order, so a new parcelled field must be
        // added at the same position on both sides.
        dest.writeInt(this.zip);
        dest.writeString(this.name);
        dest.writeString(this.pinyin);
        dest.writeString(this.label);
    }

    public CityItem() {
    }

    protected CityItem(Parcel in) {
        this.zip = in.readInt();
        this.name = in.readString();
        this.pinyin = in.readString();
        this.label = in.readString();
    }

    public static final Parcelable.Creator<CityItem> CREATOR = new Parcelable.Creator<CityItem>() {
        @Override
        public CityItem createFromParcel(Parcel source) {
            return new CityItem(source);
        }

        @Override
        public CityItem[] newArray(int size) {
            return new CityItem[size];
        }
    };
}
