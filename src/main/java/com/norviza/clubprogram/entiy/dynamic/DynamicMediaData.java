/*
 * Parcelable media item holding url, path, an int hide flag, video and live booleans, and width
 * and height. writeToParcel and the Parcel constructor must write and read the same seven fields
 * in the same order, because a Parcel carries no field names. CREATOR is what Android uses to
 * rebuild single instances and arrays from a parcel.
 */
package com.norviza.clubprogram.entiy.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture or video of a post, passed between the publish, report and preview screens as a
 * Parcelable list.
 */
public class DynamicMediaData implements Parcelable {
    private String url;
    private String path;
    private int isHide;
    private boolean video;
    private boolean live;
    private int width;
    private int height;

    /**
     * Public no-argument constructor; fields start as null, 0 and false and are filled through the
     * setters.
     */
    public DynamicMediaData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes (two strings, an int, two bytes, two ints),
     * so any reordering shifts every later value.
     */
    protected DynamicMediaData(Parcel in) {
        url = in.readString();
        path = in.readString();
        isHide = in.readInt();
        // Booleans travel as one byte each, and any nonzero byte reads back as true.
        video = in.readByte() != 0;
        live = in.readByte() != 0;
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<DynamicMediaData> CREATOR = new Creator<DynamicMediaData>() {
        @Override
        public DynamicMediaData createFromParcel(Parcel in) {
            return new DynamicMediaData(in);
        }

        @Override
        public DynamicMediaData[] newArray(int size) {
            return new DynamicMediaData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares no special objects such as file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(path);
        dest.writeInt(isHide);
        dest.writeByte((byte) (video ? 1 : 0));
        dest.writeByte((byte) (live ? 1 : 0));
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public int getIsHide() {
        return isHide;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isVideo() {
        return video;
    }

    /**
     * width and height have setters but no getters in this class; they are carried through parcels
     * but not exposed.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
