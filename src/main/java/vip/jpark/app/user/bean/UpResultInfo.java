/*
 * Describes an uploaded file by original name, file key, size and file type, with an extra video
 * URL field, all behind getters and setters. The four file fields are parceled in the order
 * originalName, fileKey, size, fileType.
 */
package vip.jpark.app.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class UpResultInfo implements Parcelable {
    private String originalName;
    private String fileKey;
    /**
     * size is an int, so values above Integer.MAX_VALUE cannot be held.
     */
    private int    size;
    private String fileType;
    private String VideoUrl;

    public UpResultInfo() {
    }

    /**
     * Reads the same four values writeToParcel writes, in the same order. A new parceled field
     * must be added at matching positions in both methods.
     */
    protected UpResultInfo(Parcel in) {
        originalName = in.readString();
        fileKey = in.readString();
        size = in.readInt();
        fileType = in.readString();
    }

    @Override public int describeContents() {
        return 0;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getFileType() {
        return fileType;
    }

    public String getOriginalName() {
        return originalName;
    }

    public int getSize() {
        return size;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Assigns the field named VideoUrl, which getVideoUrl returns.
     */
    public void setVideoUrl(String videoUrl) {
        this.VideoUrl = videoUrl;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalName);
        dest.writeString(fileKey);
        dest.writeInt(size);
        dest.writeString(fileType);
    }

    public static final Creator<UpResultInfo> CREATOR = new Creator<UpResultInfo>() {
        @Override public UpResultInfo createFromParcel(Parcel in) {return new UpResultInfo(in);}

        @Override public UpResultInfo[] newArray(int size) {return new UpResultInfo[size];}
    };
}
