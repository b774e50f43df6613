/*
 * Wraps a single PDF file path so it can be returned between components as a Parcelable. The path
 * is fixed at construction or when the object is read back from a parcel, and it may be null:
 * readString and writeString both carry null.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The PDF the user confirmed, signed or not (SAViewPdf's result extra "SAViewPdfResult").
 */
public class SAViewPdfResult implements Parcelable {

    /**
     * Final: the only way to change the path is to build a new result.
     */
    private final String pdfFilePath;

    public SAViewPdfResult(String pdfFilePath) {
        this.pdfFilePath = pdfFilePath;
    }

    protected SAViewPdfResult(Parcel in) {
        pdfFilePath = in.readString();
    }

    public String getPdfFilePath() {
        return pdfFilePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pdfFilePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints the path as is; a null path shows as "null".
        return "SAViewPdfResult{pdfFilePath=" + pdfFilePath + "}";
    }

    public static final Creator<SAViewPdfResult> CREATOR = new Creator<SAViewPdfResult>() {
        @Override
        public SAViewPdfResult createFromParcel(Parcel in) {
            return new SAViewPdfResult(in);
        }

        @Override
        public SAViewPdfResult[] newArray(int size) {
            return new SAViewPdfResult[size];
        }
    };
}
