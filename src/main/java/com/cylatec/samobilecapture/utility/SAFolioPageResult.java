/*
 * Parcelable result of the two-sided capture, handed back to the caller. It pairs the data read
 * from the document with three file paths. The constructor sets all of them once, and there are no
 * setters. The Parcel constructor reads the nested identity data first and then the three paths,
 * the same order writeToParcel writes them.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Both sides of an identity document (SAFolioPage's result extra "SAFolioPageResult"): the data read from it, the two page images and the folio made of them.
 */
public class SAFolioPageResult implements Parcelable {

    private SAIdentityData identityData;
    private String frontDocumentPath;
    private String backDocumentPath;
    private String folioPath;

    /**
     * Stores the four references as given; any of them may be null, and a null path is parceled
     * and restored as null.
     */
    public SAFolioPageResult(SAIdentityData identityData, String frontDocumentPath, String backDocumentPath, String folioPath) {
        this.identityData = identityData;
        this.frontDocumentPath = frontDocumentPath;
        this.backDocumentPath = backDocumentPath;
        this.folioPath = folioPath;
    }

    protected SAFolioPageResult(Parcel in) {
        // The class loader is needed so the nested SAIdentityData can be rebuilt in the receiving
        // component.
        identityData = in.readParcelable(SAIdentityData.class.getClassLoader());
        frontDocumentPath = in.readString();
        backDocumentPath = in.readString();
        folioPath = in.readString();
    }

    public SAIdentityData getIdentityData() {
        return identityData;
    }

    public String getFrontDocumentPath() {
        return frontDocumentPath;
    }

    public String getBackDocumentPath() {
        return backDocumentPath;
    }

    public String getFolioPath() {
        return folioPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(identityData, flags);
        dest.writeString(frontDocumentPath);
        dest.writeString(backDocumentPath);
        dest.writeString(folioPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints the nested identity data through its own toString, so the output also contains
        // the holder's fields.
        return "SAFolioPageResult{"
                + "identityData=" + identityData
                + ", frontDocumentPath=" + frontDocumentPath
                + ", backDocumentPath=" + backDocumentPath
                + ", folioPath=" + folioPath
                + "}";
    }

    public static final Creator<SAFolioPageResult> CREATOR = new Creator<SAFolioPageResult>() {
        @Override
        public SAFolioPageResult createFromParcel(Parcel in) {
            return new SAFolioPageResult(in);
        }

        @Override
        public SAFolioPageResult[] newArray(int size) {
            return new SAFolioPageResult[size];
        }
    };
}
