/*
 * Carries one media file's details, its crop result and its selection flag between components as a
 * Parcelable. writeToParcel and the Parcel constructor have to keep the same field order. Identity
 * comes only from the path, so lists and sets treat two items with the same path as one item,
 * whatever their crop or selection state.
 */
package vip.jpark.app.common.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A picture or video on the device, as listed by the media picker and passed to the crop screen.
 * Two items are the same file when their paths are equal. The crop fields hold the cropped copy
 * until it replaces uri, path and name.
 */
public class LocalMediaItem implements Parcelable {
    private String path;
    private String uri;
    private String name;
    private long size;
    /** The MediaStore DATE_ADDED text. */
    private String addTime;
    /** 0 picture, 1 video. */
    private int type;

    /**
     * Public so the picker and crop screen set them directly; they are written to the Parcel along
     * with the private fields.
     */
    public Uri cropUri;
    public String cropPath;
    public String cropName;
    public boolean isSelect;

    public LocalMediaItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; any new field must be added at the same
     * position in both methods, or every later field is read wrongly.
     */
    protected LocalMediaItem(Parcel in) {
        path = in.readString();
        uri = in.readString();
        name = in.readString();
        size = in.readLong();
        addTime = in.readString();
        type = in.readInt();
        // A Uri is read through its class loader because it is written as a Parcelable.
        cropUri = in.readParcelable(Uri.class.getClassLoader());
        cropPath = in.readString();
        cropName = in.readString();
        // The boolean travels as one byte: 1 for true, 0 for false, and any non-zero byte reads
        // back as true.
        isSelect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(uri);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeString(addTime);
        dest.writeInt(type);
        dest.writeParcelable(cropUri, flags);
        dest.writeString(cropPath);
        dest.writeString(cropName);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable mechanism uses this static CREATOR to rebuild items and arrays.
     */
    public static final Creator<LocalMediaItem> CREATOR = new Creator<LocalMediaItem>() {
        @Override
        public LocalMediaItem createFromParcel(Parcel in) {
            return new LocalMediaItem(in);
        }

        @Override
        public LocalMediaItem[] newArray(int size) {
            return new LocalMediaItem[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalMediaItem)) {
            return false;
        }
        // Only the path is compared: two items with the same path but different crops or selection
        // are equal, and two items with null paths are equal too.
        return Objects.equals(path, ((LocalMediaItem) o).path);
    }

    @Override
    public int hashCode() {
        // Consistent with equals; changing the path with setPath while the item sits in a HashSet
        // or HashMap key makes it unfindable.
        return Objects.hashCode(path);
    }
}
