/*
 * Moves one captured document's image path and its classification between Android components as a
 * Parcelable, rebuilt on the other side through CREATOR. writeToParcel writes the path string and
 * then the classification as a Serializable. The Parcel constructor must read them back in exactly
 * that order, because a Parcel holds values by position, not by name.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;
import com.cylatec.samobilecapture.define.SADefineClassification.SAClassificationItem;

/**
 * A captured document (SACaptureDocument's result extra "SACaptureDocumentResult"): the image file and what kind of document it was classified as.
 */
public class SACaptureDocumentResult implements Parcelable {

    private String documentPath;
    /**
     * Both constructors overwrite this initializer. Passing null to the public constructor
     * therefore leaves the field null rather than Default.
     */
    private SAClassificationItem classificationItem = SAClassificationItem.Default;

    public SACaptureDocumentResult(String documentPath, SAClassificationItem classificationItem) {
        this.documentPath = documentPath;
        this.classificationItem = classificationItem;
    }

    protected SACaptureDocumentResult(Parcel in) {
        documentPath = in.readString();
        // The enum round-trips through Java serialization, so a null written by writeToParcel
        // reads back here as null.
        classificationItem = (SAClassificationItem) in.readSerializable();
    }

    public String getDocumentPath() {
        return documentPath;
    }

    public SAClassificationItem getClassificationItem() {
        return classificationItem;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(documentPath);
        dest.writeSerializable(classificationItem);
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        return "SACaptureDocumentResult{"
                + "documentPath=" + documentPath
                + ", classificationItem=" + classificationItem
                + "}";
    }

    public static final Creator<SACaptureDocumentResult> CREATOR = new Creator<SACaptureDocumentResult>() {
        @Override
        public SACaptureDocumentResult createFromParcel(Parcel in) {
            return new SACaptureDocumentResult(in);
        }

        @Override
        public SACaptureDocumentResult[] newArray(int size) {
            return new SACaptureDocumentResult[size];
        }
    };
}
