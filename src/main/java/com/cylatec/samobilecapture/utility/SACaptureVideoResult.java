/*
 * Reports the outcome of a video recording. It holds a captured flag, plus path, extension and
 * MIME type for the video and its audio, the original and face image paths, and the audio sample
 * rate. The full constructor sets every field. The one-argument constructor delegates to it with
 * nulls and a sample rate of 0. There are no setters, and on the wire the object is one byte,
 * eight strings and one int, in declaration order.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recorded video (SACaptureVideo's result extra "SACaptureVideoResult"): whether one was recorded, the still and face images, the video and its sound track.
 */
public class SACaptureVideoResult implements Parcelable {

    /**
     * After the one-argument constructor, every path, extension and MIME type is null and the
     * sample rate is 0, whatever the flag says.
     */
    private boolean captured;
    private String originalImagePath;
    private String faceImagePath;
    private String videoPath;
    private String videoExtension;
    private String videoMimeType;
    private String audioPath;
    private String audioExtension;
    private String audioMimeType;
    /**
     * Zero when built by the one-argument constructor; this class fixes no unit and checks no
     * range.
     */
    private int audioSampleRate;

    public SACaptureVideoResult(boolean captured, String originalImagePath, String faceImagePath, String videoPath, String videoExtension, String videoMimeType, String audioPath, String audioExtension, String audioMimeType, int audioSampleRate) {
        this.captured = captured;
        this.originalImagePath = originalImagePath;
        this.faceImagePath = faceImagePath;
        this.videoPath = videoPath;
        this.videoExtension = videoExtension;
        this.videoMimeType = videoMimeType;
        this.audioPath = audioPath;
        this.audioExtension = audioExtension;
        this.audioMimeType = audioMimeType;
        this.audioSampleRate = audioSampleRate;
    }

    /**
     * No video: only whether one was captured.
     */
    public SACaptureVideoResult(boolean captured) {
        // Delegating keeps the empty values in one place. For example, SACaptureVideoResult(false)
        // gives captured false, all eight strings null and audioSampleRate 0.
        this(captured, null, null, null, null, null, null, null, null, 0);
    }

    protected SACaptureVideoResult(Parcel in) {
        // The flag byte comes first, then the eight strings in declaration order, then the int,
        // mirroring writeToParcel; any nonzero byte reads as true.
        captured = in.readByte() != 0;
        originalImagePath = in.readString();
        faceImagePath = in.readString();
        videoPath = in.readString();
        videoExtension = in.readString();
        videoMimeType = in.readString();
        audioPath = in.readString();
        audioExtension = in.readString();
        audioMimeType = in.readString();
        audioSampleRate = in.readInt();
    }

    public boolean isCaptured() {
        return captured;
    }

    public String getOriginalImagePath() {
        return originalImagePath;
    }

    public String getFaceImagePath() {
        return faceImagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoExtension() {
        return videoExtension;
    }

    public String getVideoMimeType() {
        return videoMimeType;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getAudioExtension() {
        return audioExtension;
    }

    public String getAudioMimeType() {
        return audioMimeType;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (captured ? 1 : 0));
        dest.writeString(originalImagePath);
        dest.writeString(faceImagePath);
        dest.writeString(videoPath);
        dest.writeString(videoExtension);
        dest.writeString(videoMimeType);
        dest.writeString(audioPath);
        dest.writeString(audioExtension);
        dest.writeString(audioMimeType);
        // The sample rate goes last as a plain int, so a 0 or any other value round-trips
        // unchanged.
        dest.writeInt(audioSampleRate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SACaptureVideoResult{"
                + "captured=" + captured
                + ", originalImagePath=" + originalImagePath
                + ", faceImagePath=" + faceImagePath
                + ", videoPath=" + videoPath
                + ", videoExtension=" + videoExtension
                + ", videoMimeType=" + videoMimeType
                + ", audioPath=" + audioPath
                + ", audioExtension=" + audioExtension
                + ", audioMimeType=" + audioMimeType
                + ", audioSampleRate=" + audioSampleRate
                + "}";
    }

    /**
     * Android finds this by its field name, also when it rebuilds the object nested in
     * SACaptureSelfieResult.
     */
    public static final Creator<SACaptureVideoResult> CREATOR = new Creator<SACaptureVideoResult>() {
        @Override
        public SACaptureVideoResult createFromParcel(Parcel in) {
            return new SACaptureVideoResult(in);
        }

        @Override
        public SACaptureVideoResult[] newArray(int size) {
            return new SACaptureVideoResult[size];
        }
    };
}
