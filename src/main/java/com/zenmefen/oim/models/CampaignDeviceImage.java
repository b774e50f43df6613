/*
 * Holds one device image's address and pixel size. Screens pass it to one another through the
 * Parcel constructor and writeToParcel, which must keep the same field order.
 */
package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of a campaign device: its address and its size.
 */
public class CampaignDeviceImage implements Parcelable {

    private String url;
    private int width;
    private int height;

    /**
     * There is no public constructor, so instances come from a Parcel or from reflection-based
     * deserialization. The fields are read back in the order url, width, height.
     */
    protected CampaignDeviceImage(Parcel in) {
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay url, width, height to match the Parcel constructor, and the
        // ints must be written with writeInt to match its readInt calls.
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CampaignDeviceImage> CREATOR = new Creator<CampaignDeviceImage>() {
        @Override
        public CampaignDeviceImage createFromParcel(Parcel in) {
            return new CampaignDeviceImage(in);
        }

        @Override
        public CampaignDeviceImage[] newArray(int size) {
            return new CampaignDeviceImage[size];
        }
    };
}
