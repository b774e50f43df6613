/*
 * Bundles everything a selfie session produced into a read-only Parcelable. That covers the screen
 * recording's path, extension and MIME type, the selfie and face image paths, and the nested video
 * result. The six-argument constructor fixes all values and no setters exist. On the wire the
 * object is five strings followed by the nested SACaptureVideoResult, written and read in that
 * order.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A selfie (SACaptureSelfie's result extra "SACaptureSelfieResult"): the screen recording, the selfie and face images and the video recorded after it.
 */
public class SACaptureSelfieResult implements Parcelable {

    private String screenRecordPath;
    /**
     * Extension and MIME type are kept as separate strings next to the path, so a reader does not
     * have to work out the format from the path.
     */
    private String screenRecordExtension;
    private String screenRecordMimeType;
    private String selfiePath;
    private String faceImagePath;
    /**
     * Null if the caller passes null. writeParcelable then records a null, and getVideoResult on
     * the reading side returns null. SACaptureVideoResult(false) gives a non-null value that only
     * reports that nothing was captured.
     */
    private SACaptureVideoResult videoResult;

    public SACaptureSelfieResult(String screenRecordPath, String screenRecordExtension, String screenRecordMimeType, String selfiePath, String faceImagePath, SACaptureVideoResult videoResult) {
        this.screenRecordPath = screenRecordPath;
        this.screenRecordExtension = screenRecordExtension;
        this.screenRecordMimeType = screenRecordMimeType;
        this.selfiePath = selfiePath;
        this.faceImagePath = faceImagePath;
        this.videoResult = videoResult;
    }

    protected SACaptureSelfieResult(Parcel in) {
        screenRecordPath = in.readString();
        screenRecordExtension = in.readString();
        screenRecordMimeType = in.readString();
        selfiePath = in.readString();
        faceImagePath = in.readString();
        // SACaptureVideoResult's class loader lets the nested object's CREATOR be found; the read
        // comes last because writeToParcel writes it last.
        videoResult = in.readParcelable(SACaptureVideoResult.class.getClassLoader());
    }

    public String getScreenRecordPath() {
        return screenRecordPath;
    }

    public String getScreenRecordExtension() {
        return screenRecordExtension;
    }

    public String getScreenRecordMimeType() {
        return screenRecordMimeType;
    }

    public String getSelfiePath() {
        return selfiePath;
    }

    public String getFaceImagePath() {
        return faceImagePath;
    }

    public SACaptureVideoResult getVideoResult() {
        return videoResult;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(screenRecordPath);
        dest.writeString(screenRecordExtension);
        dest.writeString(screenRecordMimeType);
        dest.writeString(selfiePath);
        dest.writeString(faceImagePath);
        // The nested result is written after all five strings, using the flags this method
        // received.
        dest.writeParcelable(videoResult, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SACaptureSelfieResult{"
                + "screenRecordPath=" + screenRecordPath
                + ", screenRecordExtension=" + screenRecordExtension
                + ", screenRecordMimeType=" + screenRecordMimeType
                + ", selfiePath=" + selfiePath
                + ", faceImagePath=" + faceImagePath
                + ", videoResult=" + videoResult
                + "}";
    }

    public static final Creator<SACaptureSelfieResult> CREATOR = new Creator<SACaptureSelfieResult>() {
        @Override
        public SACaptureSelfieResult createFromParcel(Parcel in) {
            return new SACaptureSelfieResult(in);
        }

        @Override
        public SACaptureSelfieResult[] newArray(int size) {
            return new SACaptureSelfieResult[size];
        }
    };
}
