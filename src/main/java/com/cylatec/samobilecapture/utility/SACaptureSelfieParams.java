/*
 * Groups the selfie capture options into one Parcelable. It includes a nested SACaptureVideoParams
 * for the video step and the screen-recording output, quality and icon settings. Nested objects go
 * through writeParcelable, which records their class so the Parcel constructor can rebuild them
 * with the class loader it is given. Getters hand out the stored nested objects themselves, so
 * changing the one returned by getCaptureVideoParams changes this instance as well. writeToParcel
 * and the Parcel constructor share one field order, which any added field must follow in both.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;
import com.cylatec.samobilecapture.helper.SAScaleType;
import com.cylatec.samobilecapture.helper.SAVideoQuality;

/**
 * The parameters of capturing a selfie (SACaptureSelfie, extra "SACaptureSelfieParams"), with the optional screen recording and video.
 */
public class SACaptureSelfieParams implements Parcelable {

    /**
     * Each nested object starts as a fresh default instance, so getters on a new object return
     * non-null values. A setter may still store null, which writeParcelable records and the
     * reading side gets back as null.
     */
    private SACaptcha captcha = new SACaptcha();
    /**
     * Embedded whole, so its own parcel layout sits inside this object's layout, between captcha
     * and compressionQuality.
     */
    private SACaptureVideoParams captureVideoParams = new SACaptureVideoParams();
    /**
     * Ninety for a new instance; its setter stores any int unchecked.
     */
    private int compressionQuality = 90;
    private int faceMode;
    private String folderNameForSelfie;
    private SAScaleType previewScaleType = SAScaleType.CenterCrop;
    private SAVideoOutput screenRecordOutput = new SAVideoOutput();
    /**
     * Starts as Default and, like previewScaleType, crosses the Parcel through Java serialization.
     */
    private SAVideoQuality screenRecordQuality = SAVideoQuality.Default;
    private String selfieNavBarTitle;
    /**
     * Both icon flags are false until set and are written as single bytes after the title.
     */
    private boolean showScreenRecordActiveIcon;
    private boolean showScreenRecordMuteIcon;

    public SACaptureSelfieParams() {
    }

    protected SACaptureSelfieParams(Parcel in) {
        // Each nested read passes its own class's loader, so the class named by writeParcelable
        // can be resolved when the object is unparceled.
        captcha = in.readParcelable(SACaptcha.class.getClassLoader());
        captureVideoParams = in.readParcelable(SACaptureVideoParams.class.getClassLoader());
        compressionQuality = in.readInt();
        faceMode = in.readInt();
        folderNameForSelfie = in.readString();
        // Enum values come back through readSerializable, in the same slots where writeToParcel
        // used writeSerializable.
        previewScaleType = (SAScaleType) in.readSerializable();
        screenRecordOutput = in.readParcelable(SAVideoOutput.class.getClassLoader());
        screenRecordQuality = (SAVideoQuality) in.readSerializable();
        selfieNavBarTitle = in.readString();
        showScreenRecordActiveIcon = in.readByte() != 0;
        showScreenRecordMuteIcon = in.readByte() != 0;
    }

    public SACaptcha getCaptcha() {
        return captcha;
    }

    public void setCaptcha(SACaptcha captcha) {
        this.captcha = captcha;
    }

    public SACaptureVideoParams getCaptureVideoParams() {
        return captureVideoParams;
    }

    public void setCaptureVideoParams(SACaptureVideoParams captureVideoParams) {
        this.captureVideoParams = captureVideoParams;
    }

    public int getCompressionQuality() {
        return compressionQuality;
    }

    public void setCompressionQuality(int compressionQuality) {
        this.compressionQuality = compressionQuality;
    }

    public int getFaceMode() {
        return faceMode;
    }

    public void setFaceMode(int faceMode) {
        this.faceMode = faceMode;
    }

    public String getFolderNameForSelfie() {
        return folderNameForSelfie;
    }

    public void setFolderNameForSelfie(String folderNameForSelfie) {
        this.folderNameForSelfie = folderNameForSelfie;
    }

    public SAScaleType getPreviewScaleType() {
        return previewScaleType;
    }

    public void setPreviewScaleType(SAScaleType previewScaleType) {
        this.previewScaleType = previewScaleType;
    }

    public SAVideoOutput getScreenRecordOutput() {
        return screenRecordOutput;
    }

    public void setScreenRecordOutput(SAVideoOutput screenRecordOutput) {
        this.screenRecordOutput = screenRecordOutput;
    }

    public SAVideoQuality getScreenRecordQuality() {
        return screenRecordQuality;
    }

    public void setScreenRecordQuality(SAVideoQuality screenRecordQuality) {
        this.screenRecordQuality = screenRecordQuality;
    }

    public String getSelfieNavBarTitle() {
        return selfieNavBarTitle;
    }

    public void setSelfieNavBarTitle(String selfieNavBarTitle) {
        this.selfieNavBarTitle = selfieNavBarTitle;
    }

    public boolean isShowScreenRecordActiveIcon() {
        return showScreenRecordActiveIcon;
    }

    public void setShowScreenRecordActiveIcon(boolean showScreenRecordActiveIcon) {
        this.showScreenRecordActiveIcon = showScreenRecordActiveIcon;
    }

    public boolean isShowScreenRecordMuteIcon() {
        return showScreenRecordMuteIcon;
    }

    public void setShowScreenRecordMuteIcon(boolean showScreenRecordMuteIcon) {
        this.showScreenRecordMuteIcon = showScreenRecordMuteIcon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are passed unchanged to every nested writeParcelable, so nested
        // objects see the same write context.
        dest.writeParcelable(captcha, flags);
        dest.writeParcelable(captureVideoParams, flags);
        dest.writeInt(compressionQuality);
        dest.writeInt(faceMode);
        dest.writeString(folderNameForSelfie);
        dest.writeSerializable(previewScaleType);
        // screenRecordOutput goes between the scale type and the screen-record quality; the reads
        // mirror this order exactly.
        dest.writeParcelable(screenRecordOutput, flags);
        dest.writeSerializable(screenRecordQuality);
        dest.writeString(selfieNavBarTitle);
        dest.writeByte((byte) (showScreenRecordActiveIcon ? 1 : 0));
        dest.writeByte((byte) (showScreenRecordMuteIcon ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Nested objects appear through their own toString output.
        return "SACaptureSelfieParams{"
                + "captcha=" + captcha
                + ", captureVideoParams=" + captureVideoParams
                + ", compressionQuality=" + compressionQuality
                + ", faceMode=" + faceMode
                + ", folderNameForSelfie=" + folderNameForSelfie
                + ", previewScaleType=" + previewScaleType
                + ", screenRecordOutput=" + screenRecordOutput
                + ", screenRecordQuality=" + screenRecordQuality
                + ", selfieNavBarTitle=" + selfieNavBarTitle
                + ", showScreenRecordActiveIcon=" + showScreenRecordActiveIcon
                + ", showScreenRecordMuteIcon=" + showScreenRecordMuteIcon
                + "}";
    }

    /**
     * Android finds this by its field name when it unparcels the object from an Intent or Bundle.
     */
    public static final Creator<SACaptureSelfieParams> CREATOR = new Creator<SACaptureSelfieParams>() {
        @Override
        public SACaptureSelfieParams createFromParcel(Parcel in) {
            return new SACaptureSelfieParams(in);
        }

        @Override
        public SACaptureSelfieParams[] newArray(int size) {
            return new SACaptureSelfieParams[size];
        }
    };
}
