/*
 * Carries the outcome of a face photo capture, two file paths and one encryption flag, through a
 * Parcel. The values are fixed by the constructor and there are no setters, so an instance never
 * changes after it is created. On the wire the object is the photo path, then the face path, then
 * one byte, read back in that same order.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A face photo (SACapturePhoto): the photo, the face cut out of it and whether both files are encrypted.
 */
public class SACapturePhotoResult implements Parcelable {

    private String photoPath;
    private String facePath;
    /**
     * Written as the byte 1 or 0; on reading, any nonzero byte counts as true.
     */
    private boolean encrypted;

    public SACapturePhotoResult(String photoPath, String facePath, boolean encrypted) {
        this.photoPath = photoPath;
        this.facePath = facePath;
        this.encrypted = encrypted;
    }

    protected SACapturePhotoResult(Parcel in) {
        photoPath = in.readString();
        facePath = in.readString();
        // The byte is read last because writeToParcel writes it after both strings.
        encrypted = in.readByte() != 0;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getFacePath() {
        return facePath;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoPath);
        dest.writeString(facePath);
        dest.writeByte((byte) (encrypted ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SACapturePhotoResult{"
                + "photoPath=" + photoPath
                + ", facePath=" + facePath
                + ", encrypted=" + encrypted
                + "}";
    }

    public static final Creator<SACapturePhotoResult> CREATOR = new Creator<SACapturePhotoResult>() {
        @Override
        public SACapturePhotoResult createFromParcel(Parcel in) {
            return new SACapturePhotoResult(in);
        }

        @Override
        public SACapturePhotoResult[] newArray(int size) {
            // Only allocates the array; its slots start out null.
            return new SACapturePhotoResult[size];
        }
    };
}
