/*
 * Mutable bag of settings for the two-sided capture, filled through setters by the caller and sent
 * to the capture screen as a Parcelable. Every field has a usable default, so a caller can use the
 * no-argument constructor and then call only the setters it needs. The Parcel constructor and
 * writeToParcel must visit the twenty-three fields in the same order and with the same encodings,
 * because a Parcel is read by position and carries no field names. Enums travel as Serializable,
 * nested settings as Parcelables and booleans as single bytes.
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
 * The parameters of capturing both sides of an identity document (SAFolioPage, extra "SAFolioPageParams").
 */
public class SAFolioPageParams implements Parcelable {

    /**
     * The screen titles and descriptions default to null, and this class supplies no fallback
     * text.
     */
    private String backCaptureNavBarTitle;
    private String backProcessNavBarTitle;
    private String backVerifyNavBarTitle;
    /**
     * Compression quality, stored as given with no range check; it is 90 unless a caller sets it.
     */
    private int compressionQuality = 90;
    /**
     * Null unless set; this class only carries the value and never compares anything with it.
     */
    private String desiredIdentityNumber;
    /**
     * Starts as a fresh object for each instance, so getDetectDocument never returns null unless
     * null is set. The getter returns this same object, so changes made through it change these
     * params.
     */
    private SADetectDocument detectDocument = new SADetectDocument();
    /**
     * A separate quality value for the face image, also 90 by default and also unchecked.
     */
    private int faceCompressionQuality = 90;
    private String folderNameForFolioPage;
    private String folioPageDescription;
    private String folioPageNavBarTitle;
    private String frontCaptureDescription;
    private String frontCaptureNavBarTitle;
    private String frontProcessNavBarTitle;
    private String frontVerifyNavBarTitle;
    /**
     * The enum defaults are applied at construction, but a setter can still replace any of them
     * with null, which writeSerializable carries as null.
     */
    private SAImageEnhancing imageEnhancing = SAImageEnhancing.Default;
    private SAImageFilter imageFilter = SAImageFilter.Default;
    private SAImageQuality imageQuality = SAImageQuality.Default;
    private SAScaleType previewScaleType = SAScaleType.CenterCrop;
    /**
     * Empty by default, so a caller that excludes no types need not set it. As with
     * detectDocument, the getter exposes the live object.
     */
    private SAIdentityTypes undesiredIdentityTypes = new SAIdentityTypes();
    /**
     * The four flags default to false and are parceled as one byte each, after all the other
     * fields.
     */
    private boolean blurDetection;
    private boolean classification;
    private boolean faceDetection;
    private boolean showDocumentName;

    /**
     * Leaves every field at its declared default.
     */
    public SAFolioPageParams() {
    }

    /**
     * Used only through CREATOR. The reads mirror writeToParcel one for one. The field
     * initializers run first, but this constructor overwrites all of them.
     */
    protected SAFolioPageParams(Parcel in) {
        backCaptureNavBarTitle = in.readString();
        backProcessNavBarTitle = in.readString();
        backVerifyNavBarTitle = in.readString();
        compressionQuality = in.readInt();
        desiredIdentityNumber = in.readString();
        // Gets null back if null was written, which replaces the default object. The class loader
        // lets the nested type be found when unparceling in another component.
        detectDocument = in.readParcelable(SADetectDocument.class.getClassLoader());
        faceCompressionQuality = in.readInt();
        folderNameForFolioPage = in.readString();
        folioPageDescription = in.readString();
        folioPageNavBarTitle = in.readString();
        frontCaptureDescription = in.readString();
        frontCaptureNavBarTitle = in.readString();
        frontProcessNavBarTitle = in.readString();
        frontVerifyNavBarTitle = in.readString();
        // The casts rely on writeToParcel having written exactly these enum types at these
        // positions.
        imageEnhancing = (SAImageEnhancing) in.readSerializable();
        imageFilter = (SAImageFilter) in.readSerializable();
        imageQuality = (SAImageQuality) in.readSerializable();
        previewScaleType = (SAScaleType) in.readSerializable();
        undesiredIdentityTypes = in.readParcelable(SAIdentityTypes.class.getClassLoader());
        // Any non-zero byte reads as true; writeToParcel only ever writes 0 or 1.
        blurDetection = in.readByte() != 0;
        classification = in.readByte() != 0;
        faceDetection = in.readByte() != 0;
        showDocumentName = in.readByte() != 0;
    }

    public String getBackCaptureNavBarTitle() {
        return backCaptureNavBarTitle;
    }

    /**
     * Setters store their argument unchanged; none of them validates or copies it.
     */
    public void setBackCaptureNavBarTitle(String backCaptureNavBarTitle) {
        this.backCaptureNavBarTitle = backCaptureNavBarTitle;
    }

    public String getBackProcessNavBarTitle() {
        return backProcessNavBarTitle;
    }

    public void setBackProcessNavBarTitle(String backProcessNavBarTitle) {
        this.backProcessNavBarTitle = backProcessNavBarTitle;
    }

    public String getBackVerifyNavBarTitle() {
        return backVerifyNavBarTitle;
    }

    public void setBackVerifyNavBarTitle(String backVerifyNavBarTitle) {
        this.backVerifyNavBarTitle = backVerifyNavBarTitle;
    }

    public int getCompressionQuality() {
        return compressionQuality;
    }

    /**
     * Accepts any int, including negatives and values above 100.
     */
    public void setCompressionQuality(int compressionQuality) {
        this.compressionQuality = compressionQuality;
    }

    public String getDesiredIdentityNumber() {
        return desiredIdentityNumber;
    }

    public void setDesiredIdentityNumber(String desiredIdentityNumber) {
        this.desiredIdentityNumber = desiredIdentityNumber;
    }

    public SADetectDocument getDetectDocument() {
        return detectDocument;
    }

    /**
     * Accepts null; the object is kept by reference, not copied.
     */
    public void setDetectDocument(SADetectDocument detectDocument) {
        this.detectDocument = detectDocument;
    }

    public int getFaceCompressionQuality() {
        return faceCompressionQuality;
    }

    public void setFaceCompressionQuality(int faceCompressionQuality) {
        this.faceCompressionQuality = faceCompressionQuality;
    }

    public String getFolderNameForFolioPage() {
        return folderNameForFolioPage;
    }

    public void setFolderNameForFolioPage(String folderNameForFolioPage) {
        this.folderNameForFolioPage = folderNameForFolioPage;
    }

    public String getFolioPageDescription() {
        return folioPageDescription;
    }

    public void setFolioPageDescription(String folioPageDescription) {
        this.folioPageDescription = folioPageDescription;
    }

    public String getFolioPageNavBarTitle() {
        return folioPageNavBarTitle;
    }

    public void setFolioPageNavBarTitle(String folioPageNavBarTitle) {
        this.folioPageNavBarTitle = folioPageNavBarTitle;
    }

    public String getFrontCaptureDescription() {
        return frontCaptureDescription;
    }

    public void setFrontCaptureDescription(String frontCaptureDescription) {
        this.frontCaptureDescription = frontCaptureDescription;
    }

    public String getFrontCaptureNavBarTitle() {
        return frontCaptureNavBarTitle;
    }

    public void setFrontCaptureNavBarTitle(String frontCaptureNavBarTitle) {
        this.frontCaptureNavBarTitle = frontCaptureNavBarTitle;
    }

    public String getFrontProcessNavBarTitle() {
        return frontProcessNavBarTitle;
    }

    public void setFrontProcessNavBarTitle(String frontProcessNavBarTitle) {
        this.frontProcessNavBarTitle = frontProcessNavBarTitle;
    }

    public String getFrontVerifyNavBarTitle() {
        return frontVerifyNavBarTitle;
    }

    public void setFrontVerifyNavBarTitle(String frontVerifyNavBarTitle) {
        this.frontVerifyNavBarTitle = frontVerifyNavBarTitle;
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

    public SAIdentityTypes getUndesiredIdentityTypes() {
        return undesiredIdentityTypes;
    }

    /**
     * Accepts null; writeParcelable then writes a null marker, and the receiver gets null instead
     * of an empty list.
     */
    public void setUndesiredIdentityTypes(SAIdentityTypes undesiredIdentityTypes) {
        this.undesiredIdentityTypes = undesiredIdentityTypes;
    }

    public boolean isBlurDetection() {
        return blurDetection;
    }

    public void setBlurDetection(boolean blurDetection) {
        this.blurDetection = blurDetection;
    }

    public boolean isClassification() {
        return classification;
    }

    public void setClassification(boolean classification) {
        this.classification = classification;
    }

    public boolean isFaceDetection() {
        return faceDetection;
    }

    public void setFaceDetection(boolean faceDetection) {
        this.faceDetection = faceDetection;
    }

    public boolean isShowDocumentName() {
        return showDocumentName;
    }

    public void setShowDocumentName(boolean showDocumentName) {
        this.showDocumentName = showDocumentName;
    }

    /**
     * Writes in exactly the order the Parcel constructor reads, so a new field has to be added at
     * the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(backCaptureNavBarTitle);
        dest.writeString(backProcessNavBarTitle);
        dest.writeString(backVerifyNavBarTitle);
        dest.writeInt(compressionQuality);
        dest.writeString(desiredIdentityNumber);
        // The nested objects write themselves with the same flags.
        dest.writeParcelable(detectDocument, flags);
        dest.writeInt(faceCompressionQuality);
        dest.writeString(folderNameForFolioPage);
        dest.writeString(folioPageDescription);
        dest.writeString(folioPageNavBarTitle);
        dest.writeString(frontCaptureDescription);
        dest.writeString(frontCaptureNavBarTitle);
        dest.writeString(frontProcessNavBarTitle);
        dest.writeString(frontVerifyNavBarTitle);
        // Enums go through Java serialization here, unlike SAReadDocumentParams, which writes
        // ordinals.
        dest.writeSerializable(imageEnhancing);
        dest.writeSerializable(imageFilter);
        dest.writeSerializable(imageQuality);
        dest.writeSerializable(previewScaleType);
        dest.writeParcelable(undesiredIdentityTypes, flags);
        // Booleans are written with writeByte as 1 or 0 and read back with a non-zero test.
        dest.writeByte((byte) (blurDetection ? 1 : 0));
        dest.writeByte((byte) (classification ? 1 : 0));
        dest.writeByte((byte) (faceDetection ? 1 : 0));
        dest.writeByte((byte) (showDocumentName ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    @Override
    public String toString() {
        // Lists every field by name. Nested objects appear through their own toString, and nulls
        // print as "null".
        return "SAFolioPageParams{"
                + "backCaptureNavBarTitle=" + backCaptureNavBarTitle
                + ", backProcessNavBarTitle=" + backProcessNavBarTitle
                + ", backVerifyNavBarTitle=" + backVerifyNavBarTitle
                + ", compressionQuality=" + compressionQuality
                + ", desiredIdentityNumber=" + desiredIdentityNumber
                + ", detectDocument=" + detectDocument
                + ", faceCompressionQuality=" + faceCompressionQuality
                + ", folderNameForFolioPage=" + folderNameForFolioPage
                + ", folioPageDescription=" + folioPageDescription
                + ", folioPageNavBarTitle=" + folioPageNavBarTitle
                + ", frontCaptureDescription=" + frontCaptureDescription
                + ", frontCaptureNavBarTitle=" + frontCaptureNavBarTitle
                + ", frontProcessNavBarTitle=" + frontProcessNavBarTitle
                + ", frontVerifyNavBarTitle=" + frontVerifyNavBarTitle
                + ", imageEnhancing=" + imageEnhancing
                + ", imageFilter=" + imageFilter
                + ", imageQuality=" + imageQuality
                + ", previewScaleType=" + previewScaleType
                + ", undesiredIdentityTypes=" + undesiredIdentityTypes
                + ", blurDetection=" + blurDetection
                + ", classification=" + classification
                + ", faceDetection=" + faceDetection
                + ", showDocumentName=" + showDocumentName
                + "}";
    }

    /**
     * The required static field through which the platform rebuilds instances from a Parcel, via
     * the protected constructor.
     */
    public static final Creator<SAFolioPageParams> CREATOR = new Creator<SAFolioPageParams>() {
        @Override
        public SAFolioPageParams createFromParcel(Parcel in) {
            return new SAFolioPageParams(in);
        }

        @Override
        public SAFolioPageParams[] newArray(int size) {
            // Returns an array of nulls of the given size, as the Creator contract expects.
            return new SAFolioPageParams[size];
        }
    };
}
