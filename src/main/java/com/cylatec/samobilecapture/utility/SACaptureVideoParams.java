/*
 * Holds the options for recording a video while a desired sentence is used. These cover audio
 * format, quality, text, the nested SATTSParams and the nested SAVideoOutput, all carried as one
 * Parcelable. SACaptureSelfieParams embeds one of these whole, so this layout is also part of that
 * object's layout. writeToParcel and the Parcel constructor must agree on the order: audio format,
 * int quality, three strings, ttsParams, title, videoOutput, video quality, then two flag bytes.
 * Only the no-argument constructor keeps the field defaults.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;
import com.cylatec.samobilecapture.helper.SAAudioFormat;
import com.cylatec.samobilecapture.helper.SAVideoQuality;

/**
 * The parameters of recording a video while a sentence is read (SACaptureVideo, extra "SACaptureVideoParams").
 */
public class SACaptureVideoParams implements Parcelable {

    /**
     * Default for a new instance; it crosses the Parcel through Java serialization.
     */
    private SAAudioFormat audioFormat = SAAudioFormat.Default;
    /**
     * Ninety for a new instance, like the photo and selfie params; the setter stores it unchecked.
     */
    private int compressionQuality = 90;
    /**
     * Null until set; writeString carries null through as null.
     */
    private String desiredSentence;
    private String folderNameForVideo;
    private String recordButtonDescription;
    /**
     * Fresh default objects, so getTtsParams and getVideoOutput on a new instance are non-null
     * unless a setter replaces them with null.
     */
    private SATTSParams ttsParams = new SATTSParams();
    private String videoNavBarTitle;
    private SAVideoOutput videoOutput = new SAVideoOutput();
    private SAVideoQuality videoQuality = SAVideoQuality.Default;
    private boolean faceDetectionInVideo;
    /**
     * False on a new instance, including the one SACaptureSelfieParams creates for itself, until a
     * caller sets it. It is the last byte in the parcel.
     */
    private boolean enabled;

    public SACaptureVideoParams() {
    }

    protected SACaptureVideoParams(Parcel in) {
        audioFormat = (SAAudioFormat) in.readSerializable();
        compressionQuality = in.readInt();
        desiredSentence = in.readString();
        folderNameForVideo = in.readString();
        recordButtonDescription = in.readString();
        // The nested objects are read with their own classes' loaders, in the same slots where
        // writeParcelable put them.
        ttsParams = in.readParcelable(SATTSParams.class.getClassLoader());
        videoNavBarTitle = in.readString();
        videoOutput = in.readParcelable(SAVideoOutput.class.getClassLoader());
        videoQuality = (SAVideoQuality) in.readSerializable();
        faceDetectionInVideo = in.readByte() != 0;
        enabled = in.readByte() != 0;
    }

    public SAAudioFormat getAudioFormat() {
        return audioFormat;
    }

    public void setAudioFormat(SAAudioFormat audioFormat) {
        this.audioFormat = audioFormat;
    }

    public int getCompressionQuality() {
        return compressionQuality;
    }

    public void setCompressionQuality(int compressionQuality) {
        this.compressionQuality = compressionQuality;
    }

    public String getDesiredSentence() {
        return desiredSentence;
    }

    public void setDesiredSentence(String desiredSentence) {
        this.desiredSentence = desiredSentence;
    }

    public String getFolderNameForVideo() {
        return folderNameForVideo;
    }

    public void setFolderNameForVideo(String folderNameForVideo) {
        this.folderNameForVideo = folderNameForVideo;
    }

    public String getRecordButtonDescription() {
        return recordButtonDescription;
    }

    public void setRecordButtonDescription(String recordButtonDescription) {
        this.recordButtonDescription = recordButtonDescription;
    }

    public SATTSParams getTtsParams() {
        return ttsParams;
    }

    public void setTtsParams(SATTSParams ttsParams) {
        this.ttsParams = ttsParams;
    }

    public String getVideoNavBarTitle() {
        return videoNavBarTitle;
    }

    public void setVideoNavBarTitle(String videoNavBarTitle) {
        this.videoNavBarTitle = videoNavBarTitle;
    }

    public SAVideoOutput getVideoOutput() {
        return videoOutput;
    }

    public void setVideoOutput(SAVideoOutput videoOutput) {
        this.videoOutput = videoOutput;
    }

    public SAVideoQuality getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(SAVideoQuality videoQuality) {
        this.videoQuality = videoQuality;
    }

    public boolean isFaceDetectionInVideo() {
        return faceDetectionInVideo;
    }

    public void setFaceDetectionInVideo(boolean faceDetectionInVideo) {
        this.faceDetectionInVideo = faceDetectionInVideo;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(audioFormat);
        dest.writeInt(compressionQuality);
        dest.writeString(desiredSentence);
        dest.writeString(folderNameForVideo);
        dest.writeString(recordButtonDescription);
        // The caller's flags are passed to both nested writes, which sit after
        // recordButtonDescription and after videoNavBarTitle.
        dest.writeParcelable(ttsParams, flags);
        dest.writeString(videoNavBarTitle);
        dest.writeParcelable(videoOutput, flags);
        dest.writeSerializable(videoQuality);
        dest.writeByte((byte) (faceDetectionInVideo ? 1 : 0));
        // Written last and read last; adding a field after it needs the matching read after the
        // enabled read.
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SACaptureVideoParams{"
                + "audioFormat=" + audioFormat
                + ", compressionQuality=" + compressionQuality
                + ", desiredSentence=" + desiredSentence
                + ", folderNameForVideo=" + folderNameForVideo
                + ", recordButtonDescription=" + recordButtonDescription
                + ", ttsParams=" + ttsParams
                + ", videoNavBarTitle=" + videoNavBarTitle
                + ", videoOutput=" + videoOutput
                + ", videoQuality=" + videoQuality
                + ", faceDetectionInVideo=" + faceDetectionInVideo
                + ", enabled=" + enabled
                + "}";
    }

    /**
     * Android finds this by its field name when it unparcels the object, whether standalone or
     * nested in SACaptureSelfieParams.
     */
    public static final Creator<SACaptureVideoParams> CREATOR = new Creator<SACaptureVideoParams>() {
        @Override
        public SACaptureVideoParams createFromParcel(Parcel in) {
            return new SACaptureVideoParams(in);
        }

        @Override
        public SACaptureVideoParams[] newArray(int size) {
            return new SACaptureVideoParams[size];
        }
    };
}
