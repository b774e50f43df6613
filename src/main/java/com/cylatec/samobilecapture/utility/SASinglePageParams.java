/*
 * Mutable options for capturing a single-page document, started from defaults, adjusted through
 * setters and flattened into a Parcel. writeToParcel and the Parcel constructor walk the thirteen
 * fields in declaration order. Those fields mix strings, an int, a nested SADetectDocument, four
 * enums sent as Serializable and one boolean byte, so the write and read sides must stay in step.
 * The text fields have no defaults and stay null until set.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;
import com.cylatec.samobilecapture.define.SADefineImage.SAImageEnhancing;
import com.cylatec.samobilecapture.define.SADefineImage.SAImageFilter;
import com.cylatec.samobilecapture.define.SADefineImage.SAImageQuality;
import com.cylatec.samobilecapture.helper.SAScaleType;
import com.cylatec.samobilecapture.model.SADetectDocument;

/**
 * The parameters of capturing a one-page document (SASinglePage, extra "SASinglePageParams").
 */
public class SASinglePageParams implements Parcelable {

    private String captureDescription;
    private String captureNavBarTitle;
    /**
     * Defaults to 90; the setter accepts any int without clamping it to a range.
     */
    private int compressionQuality = 90;
    /**
     * The field initializer gives each instance its own SADetectDocument. The Parcel constructor
     * then replaces it with the object that was read, which is null if null was written.
     */
    private SADetectDocument detectDocument = new SADetectDocument();
    private String folderNameForSinglePage;
    /**
     * The enum fields default to their Default or CenterCrop constants. Together with
     * detectDocument, they are the only object fields that start non-null.
     */
    private SAImageEnhancing imageEnhancing = SAImageEnhancing.Default;
    private SAImageFilter imageFilter = SAImageFilter.Default;
    private SAImageQuality imageQuality = SAImageQuality.Default;
    private SAScaleType previewScaleType = SAScaleType.CenterCrop;
    private String processNavBarTitle;
    private String singlePageNavBarTitle;
    private String verifyNavBarTitle;
    /**
     * blurDetection has no initializer, so it starts false.
     */
    private boolean blurDetection;

    public SASinglePageParams() {
    }

    /**
     * Overwrites all defaults with the values read, in the same order and with the same types that
     * writeToParcel uses. A missed or extra read shifts every later field.
     */
    protected SASinglePageParams(Parcel in) {
        captureDescription = in.readString();
        captureNavBarTitle = in.readString();
        compressionQuality = in.readInt();
        // SADetectDocument's class loader is needed to rebuild the nested Parcelable.
        detectDocument = in.readParcelable(SADetectDocument.class.getClassLoader());
        folderNameForSinglePage = in.readString();
        // Each cast restores an enum from the Object that readSerializable returns; a null written
        // on the other side reads back as null.
        imageEnhancing = (SAImageEnhancing) in.readSerializable();
        imageFilter = (SAImageFilter) in.readSerializable();
        imageQuality = (SAImageQuality) in.readSerializable();
        previewScaleType = (SAScaleType) in.readSerializable();
        processNavBarTitle = in.readString();
        singlePageNavBarTitle = in.readString();
        verifyNavBarTitle = in.readString();
        // A non-zero byte means true; writeToParcel only ever writes 1 or 0.
        blurDetection = in.readByte() != 0;
    }

    public String getCaptureDescription() {
        return captureDescription;
    }

    public void setCaptureDescription(String captureDescription) {
        this.captureDescription = captureDescription;
    }

    public String getCaptureNavBarTitle() {
        return captureNavBarTitle;
    }

    public void setCaptureNavBarTitle(String captureNavBarTitle) {
        this.captureNavBarTitle = captureNavBarTitle;
    }

    public int getCompressionQuality() {
        return compressionQuality;
    }

    public void setCompressionQuality(int compressionQuality) {
        this.compressionQuality = compressionQuality;
    }

    public SADetectDocument getDetectDocument() {
        return detectDocument;
    }

    /**
     * The object passed in is kept by reference, so later changes to it show up in these params
     * until they are parcelled.
     */
    public void setDetectDocument(SADetectDocument detectDocument) {
        this.detectDocument = detectDocument;
    }

    public String getFolderNameForSinglePage() {
        return folderNameForSinglePage;
    }

    public void setFolderNameForSinglePage(String folderNameForSinglePage) {
        this.folderNameForSinglePage = folderNameForSinglePage;
    }

    public SAImageEnhancing getImageEnhancing() {
        return imageEnhancing;
    }

    public void setImageEnhancing(SAImageEnhancing imageEnhancing) {
        this.imageEnhancing = imageEnhancing;
    }

    public SAImageFilter getImageFilter() {
        return imageFilter;
    }

    public void setImageFilter(SAImageFilter imageFilter) {
        this.imageFilter = imageFilter;
    }

    public SAImageQuality getImageQuality() {
        return imageQuality;
    }

    public void setImageQuality(SAImageQuality imageQuality) {
        this.imageQuality = imageQuality;
    }

    public SAScaleType getPreviewScaleType() {
        return previewScaleType;
    }

    public void setPreviewScaleType(SAScaleType previewScaleType) {
        this.previewScaleType = previewScaleType;
    }

    public String getProcessNavBarTitle() {
        return processNavBarTitle;
    }

    public void setProcessNavBarTitle(String processNavBarTitle) {
        this.processNavBarTitle = processNavBarTitle;
    }

    public String getSinglePageNavBarTitle() {
        return singlePageNavBarTitle;
    }

    public void setSinglePageNavBarTitle(String singlePageNavBarTitle) {
        this.singlePageNavBarTitle = singlePageNavBarTitle;
    }

    public String getVerifyNavBarTitle() {
        return verifyNavBarTitle;
    }

    public void setVerifyNavBarTitle(String verifyNavBarTitle) {
        this.verifyNavBarTitle = verifyNavBarTitle;
    }

    public boolean isBlurDetection() {
        return blurDetection;
    }

    public void setBlurDetection(boolean blurDetection) {
        this.blurDetection = blurDetection;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(captureDescription);
        dest.writeString(captureNavBarTitle);
        dest.writeInt(compressionQuality);
        // flags are passed on so the nested object writes itself under the same flags as its
        // parent.
        dest.writeParcelable(detectDocument, flags);
        dest.writeString(folderNameForSinglePage);
        // Each enum is serialized by its constant name, so renaming a constant stops a Parcel
        // written with the old name from reading back.
        dest.writeSerializable(imageEnhancing);
        dest.writeSerializable(imageFilter);
        dest.writeSerializable(imageQuality);
        dest.writeSerializable(previewScaleType);
        dest.writeString(processNavBarTitle);
        dest.writeString(singlePageNavBarTitle);
        dest.writeString(verifyNavBarTitle);
        dest.writeByte((byte) (blurDetection ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SASinglePageParams{"
                + "captureDescription=" + captureDescription
                + ", captureNavBarTitle=" + captureNavBarTitle
                + ", compressionQuality=" + compressionQuality
                + ", detectDocument=" + detectDocument
                + ", folderNameForSinglePage=" + folderNameForSinglePage
                + ", imageEnhancing=" + imageEnhancing
                + ", imageFilter=" + imageFilter
                + ", imageQuality=" + imageQuality
                + ", previewScaleType=" + previewScaleType
                + ", processNavBarTitle=" + processNavBarTitle
                + ", singlePageNavBarTitle=" + singlePageNavBarTitle
                + ", verifyNavBarTitle=" + verifyNavBarTitle
                + ", blurDetection=" + blurDetection
                + "}";
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the protected constructor, and
     * newArray allocates an empty array of the given size.
     */
    public static final Creator<SASinglePageParams> CREATOR = new Creator<SASinglePageParams>() {
        @Override
        public SASinglePageParams createFromParcel(Parcel in) {
            return new SASinglePageParams(in);
        }

        @Override
        public SASinglePageParams[] newArray(int size) {
            return new SASinglePageParams[size];
        }
    };
}
