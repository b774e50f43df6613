/*
 * Holds every setting of a document capture as one Parcelable that travels to the capture screen
 * as an intent extra. Fields start with defaults: quality 90, Default enums, a CenterCrop preview
 * and new, empty classify, detect and undesired-type objects. The Context constructor also copies
 * the app's label into the three screen titles. writeToParcel and the Parcel constructor handle
 * the fields in exactly the same order, nested objects as Parcelables and enums as Serializables,
 * so a new field must go at the same place in both.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;
import com.cylatec.samobilecapture.define.SADefineDocument.SADocumentType;
import com.cylatec.samobilecapture.define.SADefineImage.SAImageEnhancing;
import com.cylatec.samobilecapture.define.SADefineImage.SAImageFilter;
import com.cylatec.samobilecapture.define.SADefineImage.SAImageFormat;
import com.cylatec.samobilecapture.define.SADefineImage.SAImageQuality;
import com.cylatec.samobilecapture.helper.SAScaleType;
import com.cylatec.samobilecapture.model.SAClassifyDocument;
import com.cylatec.samobilecapture.model.SADetectDocument;

/**
 * The parameters of capturing a document (SACaptureDocument, extra "SACaptureDocumentParams"): what kind of document, how it is checked (classification, text, face, blur) and how the image is saved.
 */
public class SACaptureDocumentParams implements Parcelable {

    private double blurScore;
    private String captureDescription;
    private String captureNavBarTitle;
    /**
     * Non-null by default, but a setter or a parcel carrying null can make it null.
     */
    private SAClassifyDocument classifyDocument = new SAClassifyDocument();
    /**
     * 90 unless set; this class does not clamp or check it.
     */
    private int compressionQuality = 90;
    private String desiredIdentityNumber;
    private SADetectDocument detectDocument = new SADetectDocument();
    private String documentFileName;
    private SADocumentType documentType = SADocumentType.Default;
    private int faceCompressionQuality = 90;
    private String faceFileName;
    private SAImageEnhancing imageEnhancing = SAImageEnhancing.Default;
    private SAImageFilter imageFilter = SAImageFilter.Default;
    private SAImageFormat imageFormat = SAImageFormat.Default;
    private SAImageQuality imageQuality = SAImageQuality.Default;
    private SAScaleType previewScaleType = SAScaleType.CenterCrop;
    private String processNavBarTitle;
    /**
     * Non-null by default, like classifyDocument, until a setter or parcel replaces it.
     */
    private SAIdentityTypes undesiredIdentityTypes = new SAIdentityTypes();
    private String verifyNavBarTitle;
    private boolean faceDetection;
    private boolean showGalleryDialog;

    /**
     * Leaves the three screen titles null.
     */
    public SACaptureDocumentParams() {
    }

    /**
     * The defaults, with the app's name as the screens' titles.
     */
    public SACaptureDocumentParams(android.content.Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        // The one label string fills all three titles; the check keeps a null label from causing a
        // NullPointerException.
        String title = label == null ? null : label.toString();
        captureNavBarTitle = title;
        processNavBarTitle = title;
        verifyNavBarTitle = title;
    }

    protected SACaptureDocumentParams(Parcel in) {
        // Each read takes the next value writeToParcel wrote, so reading out of order shifts every
        // later field onto the wrong data.
        blurScore = in.readDouble();
        captureDescription = in.readString();
        captureNavBarTitle = in.readString();
        // readParcelable gives back null where null was written, so nested objects can arrive null
        // even though they start non-null.
        classifyDocument = in.readParcelable(SAClassifyDocument.class.getClassLoader());
        compressionQuality = in.readInt();
        desiredIdentityNumber = in.readString();
        detectDocument = in.readParcelable(SADetectDocument.class.getClassLoader());
        documentFileName = in.readString();
        // Enums come back through Java serialization, and the cast holds only while writeToParcel
        // writes the same type at this position.
        documentType = (SADocumentType) in.readSerializable();
        faceCompressionQuality = in.readInt();
        faceFileName = in.readString();
        imageEnhancing = (SAImageEnhancing) in.readSerializable();
        imageFilter = (SAImageFilter) in.readSerializable();
        imageFormat = (SAImageFormat) in.readSerializable();
        imageQuality = (SAImageQuality) in.readSerializable();
        previewScaleType = (SAScaleType) in.readSerializable();
        processNavBarTitle = in.readString();
        undesiredIdentityTypes = in.readParcelable(SAIdentityTypes.class.getClassLoader());
        verifyNavBarTitle = in.readString();
        // Booleans travel as one byte, and nonzero means true.
        faceDetection = in.readByte() != 0;
        showGalleryDialog = in.readByte() != 0;
    }

    public double getBlurScore() {
        return blurScore;
    }

    public void setBlurScore(double blurScore) {
        this.blurScore = blurScore;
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

    public SAClassifyDocument getClassifyDocument() {
        return classifyDocument;
    }

    public void setClassifyDocument(SAClassifyDocument classifyDocument) {
        // Null is accepted here and is then written as a null parcelable.
        this.classifyDocument = classifyDocument;
    }

    public int getCompressionQuality() {
        return compressionQuality;
    }

    public void setCompressionQuality(int compressionQuality) {
        // Stored without clamping, so the capture screen receives exactly what is set here.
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

    public void setDetectDocument(SADetectDocument detectDocument) {
        this.detectDocument = detectDocument;
    }

    public String getDocumentFileName() {
        return documentFileName;
    }

    public void setDocumentFileName(String documentFileName) {
        this.documentFileName = documentFileName;
    }

    public SADocumentType getDocumentType() {
        return documentType;
    }

    public void setDocumentType(SADocumentType documentType) {
        // A null type is accepted and then travels as a null Serializable.
        this.documentType = documentType;
    }

    public int getFaceCompressionQuality() {
        return faceCompressionQuality;
    }

    public void setFaceCompressionQuality(int faceCompressionQuality) {
        // Same rule as compressionQuality: stored as given and not checked here.
        this.faceCompressionQuality = faceCompressionQuality;
    }

    public String getFaceFileName() {
        return faceFileName;
    }

    public void setFaceFileName(String faceFileName) {
        this.faceFileName = faceFileName;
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

    public SAImageFormat getImageFormat() {
        return imageFormat;
    }

    public void setImageFormat(SAImageFormat imageFormat) {
        this.imageFormat = imageFormat;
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

    public SAIdentityTypes getUndesiredIdentityTypes() {
        return undesiredIdentityTypes;
    }

    public void setUndesiredIdentityTypes(SAIdentityTypes undesiredIdentityTypes) {
        // Null is accepted and then written as a null parcelable.
        this.undesiredIdentityTypes = undesiredIdentityTypes;
    }

    public String getVerifyNavBarTitle() {
        return verifyNavBarTitle;
    }

    public void setVerifyNavBarTitle(String verifyNavBarTitle) {
        this.verifyNavBarTitle = verifyNavBarTitle;
    }

    public boolean isFaceDetection() {
        return faceDetection;
    }

    public void setFaceDetection(boolean faceDetection) {
        this.faceDetection = faceDetection;
    }

    public boolean isShowGalleryDialog() {
        return showGalleryDialog;
    }

    public void setShowGalleryDialog(boolean showGalleryDialog) {
        this.showGalleryDialog = showGalleryDialog;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in declaration order, which the Parcel constructor mirrors value by value.
        dest.writeDouble(blurScore);
        dest.writeString(captureDescription);
        dest.writeString(captureNavBarTitle);
        // flags are passed on so nested objects are written in the same context as this one.
        dest.writeParcelable(classifyDocument, flags);
        dest.writeInt(compressionQuality);
        dest.writeString(desiredIdentityNumber);
        dest.writeParcelable(detectDocument, flags);
        dest.writeString(documentFileName);
        // Each enum is written by Java serialization, which needs no extra code on the read side.
        dest.writeSerializable(documentType);
        dest.writeInt(faceCompressionQuality);
        dest.writeString(faceFileName);
        dest.writeSerializable(imageEnhancing);
        dest.writeSerializable(imageFilter);
        dest.writeSerializable(imageFormat);
        dest.writeSerializable(imageQuality);
        dest.writeSerializable(previewScaleType);
        dest.writeString(processNavBarTitle);
        dest.writeParcelable(undesiredIdentityTypes, flags);
        dest.writeString(verifyNavBarTitle);
        // 1 for true and 0 for false, read back as nonzero.
        dest.writeByte((byte) (faceDetection ? 1 : 0));
        dest.writeByte((byte) (showGalleryDialog ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        // Nested objects appear through their own toString, and null fields print as "null".
        return "SACaptureDocumentParams{"
                + "blurScore=" + blurScore
                + ", captureDescription=" + captureDescription
                + ", captureNavBarTitle=" + captureNavBarTitle
                + ", classifyDocument=" + classifyDocument
                + ", compressionQuality=" + compressionQuality
                + ", desiredIdentityNumber=" + desiredIdentityNumber
                + ", detectDocument=" + detectDocument
                + ", documentFileName=" + documentFileName
                + ", documentType=" + documentType
                + ", faceCompressionQuality=" + faceCompressionQuality
                + ", faceFileName=" + faceFileName
                + ", imageEnhancing=" + imageEnhancing
                + ", imageFilter=" + imageFilter
                + ", imageFormat=" + imageFormat
                + ", imageQuality=" + imageQuality
                + ", previewScaleType=" + previewScaleType
                + ", processNavBarTitle=" + processNavBarTitle
                + ", undesiredIdentityTypes=" + undesiredIdentityTypes
                + ", verifyNavBarTitle=" + verifyNavBarTitle
                + ", faceDetection=" + faceDetection
                + ", showGalleryDialog=" + showGalleryDialog
                + "}";
    }

    /**
     * Lets the system rebuild the object from the extra; newArray serves typed arrays of it.
     */
    public static final Creator<SACaptureDocumentParams> CREATOR = new Creator<SACaptureDocumentParams>() {
        @Override
        public SACaptureDocumentParams createFromParcel(Parcel in) {
            return new SACaptureDocumentParams(in);
        }

        @Override
        public SACaptureDocumentParams[] newArray(int size) {
            return new SACaptureDocumentParams[size];
        }
    };
}
