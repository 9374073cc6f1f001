/*
 * Carries an O2O worker's id, name, phone and portrait between components as a Parcelable, with
 * read-only getters.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The worker who serves an O2O order: id, name, phone and portrait url.
 */
public class O2OWorkerBean implements Parcelable {
    private String id;
    private String username;
    private String phone;
    private String headPortrait;

    /**
     * Builds an empty worker; the fields stay null until they are filled without a Parcel.
     */
    public O2OWorkerBean() {
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them; reordering either method
     * swaps the values.
     */
    protected O2OWorkerBean(Parcel in) {
        id = in.readString();
        username = in.readString();
        phone = in.readString();
        headPortrait = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(username);
        dest.writeString(phone);
        dest.writeString(headPortrait);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable mechanism uses this static CREATOR to rebuild workers and worker
     * arrays.
     */
    public static final Creator<O2OWorkerBean> CREATOR = new Creator<O2OWorkerBean>() {
        @Override
        public O2OWorkerBean createFromParcel(Parcel in) {
            return new O2OWorkerBean(in);
        }

        @Override
        public O2OWorkerBean[] newArray(int size) {
            return new O2OWorkerBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }
}
