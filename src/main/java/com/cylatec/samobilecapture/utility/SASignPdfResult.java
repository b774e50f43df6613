/*
 * Immutable holder for the path of a signed PDF, sent back between components as a Parcelable that
 * carries its one string field.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed PDF (SASignPdf's result extra "SASignPdfResult").
 */
public class SASignPdfResult implements Parcelable {

    /**
     * The path is stored as a plain string and may be null; this class never checks whether a file
     * exists at that path.
     */
    private final String signedPdfFilePath;

    public SASignPdfResult(String signedPdfFilePath) {
        this.signedPdfFilePath = signedPdfFilePath;
    }

    /**
     * Reads back the single string that writeToParcel writes; a null path stays null.
     */
    protected SASignPdfResult(Parcel in) {
        signedPdfFilePath = in.readString();
    }

    public String getSignedPdfFilePath() {
        return signedPdfFilePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(signedPdfFilePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SASignPdfResult{signedPdfFilePath=" + signedPdfFilePath + "}";
    }

    /**
     * This public CREATOR lets Android rebuild the result from a Parcel through the protected
     * constructor.
     */
    public static final Creator<SASignPdfResult> CREATOR = new Creator<SASignPdfResult>() {
        @Override
        public SASignPdfResult createFromParcel(Parcel in) {
            return new SASignPdfResult(in);
        }

        @Override
        public SASignPdfResult[] newArray(int size) {
            return new SASignPdfResult[size];
        }
    };
}
