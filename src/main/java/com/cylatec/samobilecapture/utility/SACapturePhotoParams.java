/*
 * Holds the options for a face photo capture and carries them between components as a Parcelable.
 * Every setter stores its value without checking it, so whatever a caller sets is what the Parcel
 * carries. Only the no-argument constructor keeps the field initializers. The Parcel constructor
 * replaces every field, including compressionQuality and previewScaleType, with what was written.
 * writeToParcel and the Parcel constructor share one fixed order: two ints, two strings, the scale
 * type, two strings, then six boolean bytes. A new field must be added at the same position in
 * both.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;
import com.cylatec.samobilecapture.helper.SAScaleType;

/**
 * The parameters of the face photo fragment (SACapturePhoto): face mode, liveness, progress texts and how the photo is saved.
 */
public class SACapturePhotoParams implements Parcelable {

    /**
     * Ninety for a new instance; setCompressionQuality accepts any int, negative or above 100
     * included, without clamping.
     */
    private int compressionQuality = 90;
    /**
     * Zero until set; this class defines no named values for it and passes it through unchanged.
     */
    private int faceMode;
    private String folderNameForPhoto;
    private String notificationMessage;
    /**
     * CenterCrop unless set; a null set here is written as null and reads back as null.
     */
    private SAScaleType previewScaleType = SAScaleType.CenterCrop;
    private String progressBody;
    private String progressTitle;
    /**
     * The six flags are false on a new instance and each travels as one byte, 1 for true and 0 for
     * false.
     */
    private boolean encryptFile;
    private boolean faceGraphic;
    private boolean flipFace;
    private boolean livenessDetection;
    private boolean showProgress;
    private boolean singleFace;

    public SACapturePhotoParams() {
    }

    protected SACapturePhotoParams(Parcel in) {
        compressionQuality = in.readInt();
        faceMode = in.readInt();
        folderNameForPhoto = in.readString();
        notificationMessage = in.readString();
        previewScaleType = (SAScaleType) in.readSerializable();
        progressBody = in.readString();
        progressTitle = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        encryptFile = in.readByte() != 0;
        faceGraphic = in.readByte() != 0;
        flipFace = in.readByte() != 0;
        livenessDetection = in.readByte() != 0;
        showProgress = in.readByte() != 0;
        singleFace = in.readByte() != 0;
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

    public String getFolderNameForPhoto() {
        return folderNameForPhoto;
    }

    public void setFolderNameForPhoto(String folderNameForPhoto) {
        this.folderNameForPhoto = folderNameForPhoto;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public SAScaleType getPreviewScaleType() {
        return previewScaleType;
    }

    public void setPreviewScaleType(SAScaleType previewScaleType) {
        this.previewScaleType = previewScaleType;
    }

    public String getProgressBody() {
        return progressBody;
    }

    public void setProgressBody(String progressBody) {
        this.progressBody = progressBody;
    }

    public String getProgressTitle() {
        return progressTitle;
    }

    public void setProgressTitle(String progressTitle) {
        this.progressTitle = progressTitle;
    }

    public boolean isEncryptFile() {
        return encryptFile;
    }

    public void setEncryptFile(boolean encryptFile) {
        this.encryptFile = encryptFile;
    }

    public boolean isFaceGraphic() {
        return faceGraphic;
    }

    public void setFaceGraphic(boolean faceGraphic) {
        this.faceGraphic = faceGraphic;
    }

    public boolean isFlipFace() {
        return flipFace;
    }

    public void setFlipFace(boolean flipFace) {
        this.flipFace = flipFace;
    }

    public boolean isLivenessDetection() {
        return livenessDetection;
    }

    public void setLivenessDetection(boolean livenessDetection) {
        this.livenessDetection = livenessDetection;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isSingleFace() {
        return singleFace;
    }

    public void setSingleFace(boolean singleFace) {
        this.singleFace = singleFace;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(compressionQuality);
        dest.writeInt(faceMode);
        dest.writeString(folderNameForPhoto);
        dest.writeString(notificationMessage);
        // The scale type sits between notificationMessage and progressBody. The constructor's
        // readSerializable must stay in that same slot, or every later value would be read from
        // the wrong place.
        dest.writeSerializable(previewScaleType);
        dest.writeString(progressBody);
        dest.writeString(progressTitle);
        // The flags go out in declaration order, encryptFile through singleFace. The bytes carry
        // no names, so swapping two writes without swapping the reads would silently swap those
        // flags on the other side.
        dest.writeByte((byte) (encryptFile ? 1 : 0));
        dest.writeByte((byte) (faceGraphic ? 1 : 0));
        dest.writeByte((byte) (flipFace ? 1 : 0));
        dest.writeByte((byte) (livenessDetection ? 1 : 0));
        dest.writeByte((byte) (showProgress ? 1 : 0));
        dest.writeByte((byte) (singleFace ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Lists every field by name, the folder name and progress texts included, with null shown
        // as the word null.
        return "SACapturePhotoParams{"
                + "compressionQuality=" + compressionQuality
                + ", faceMode=" + faceMode
                + ", folderNameForPhoto=" + folderNameForPhoto
                + ", notificationMessage=" + notificationMessage
                + ", previewScaleType=" + previewScaleType
                + ", progressBody=" + progressBody
                + ", progressTitle=" + progressTitle
                + ", encryptFile=" + encryptFile
                + ", faceGraphic=" + faceGraphic
                + ", flipFace=" + flipFace
                + ", livenessDetection=" + livenessDetection
                + ", showProgress=" + showProgress
                + ", singleFace=" + singleFace
                + "}";
    }

    /**
     * Android looks up this public static field by its name CREATOR to rebuild instances. newArray
     * only allocates an empty array of the requested size.
     */
    public static final Creator<SACapturePhotoParams> CREATOR = new Creator<SACapturePhotoParams>() {
        @Override
        public SACapturePhotoParams createFromParcel(Parcel in) {
            return new SACapturePhotoParams(in);
        }

        @Override
        public SACapturePhotoParams[] newArray(int size) {
            return new SACapturePhotoParams[size];
        }
    };
}
