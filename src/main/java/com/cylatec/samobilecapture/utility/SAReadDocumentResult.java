/*
 * Holds one immutable result of reading a document and carries it between components through a
 * Parcel. The public constructor fills the five fields once, and there are no setters, so a result
 * never changes after it is built. writeToParcel flattens the fields in a fixed order. CREATOR
 * rebuilds an instance by handing the Parcel to the protected constructor, which reads the fields
 * back in that same order.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What reading a bill gave (SAReadDocument's result extra "SAReadDocumentResult"): how sure the
 * name match is, the payment date, the name and address lines found and the whole text read.
 */
public class SAReadDocumentResult implements Parcelable {

    /**
     * confidence is a double that is written and read back unchanged; this class does not limit
     * its range.
     */
    private final double confidence;
    private final SADate documentDate;
    private final String documentName;
    private final String documentAddress;
    private final String documentText;

    public SAReadDocumentResult(double confidence, SADate documentDate, String documentName, String documentAddress, String documentText) {
        this.confidence = confidence;
        this.documentDate = documentDate;
        this.documentName = documentName;
        this.documentAddress = documentAddress;
        this.documentText = documentText;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: a double, the date, then
     * three strings. Reordering either side alone shifts every later value into the wrong field.
     */
    protected SAReadDocumentResult(Parcel in) {
        confidence = in.readDouble();
        // The class loader of SADate lets the Parcel rebuild the nested date object. A null date
        // written by writeParcelable comes back as null.
        documentDate = in.readParcelable(SADate.class.getClassLoader());
        documentName = in.readString();
        documentAddress = in.readString();
        documentText = in.readString();
    }

    public double getConfidence() {
        return confidence;
    }

    public SADate getDocumentDate() {
        return documentDate;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getDocumentAddress() {
        return documentAddress;
    }

    public String getDocumentText() {
        return documentText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(confidence);
        dest.writeParcelable(documentDate, flags);
        dest.writeString(documentName);
        dest.writeString(documentAddress);
        dest.writeString(documentText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // documentText is left out of this string, so logging a result prints the confidence,
        // date, name and address but not the whole text that was read.
        return "SAReadDocumentResult{confidence=" + confidence + ", documentDate=" + documentDate + ", documentName=" + documentName
                + ", documentAddress=" + documentAddress + "}";
    }

    public static final Creator<SAReadDocumentResult> CREATOR = new Creator<SAReadDocumentResult>() {
        @Override
        public SAReadDocumentResult createFromParcel(Parcel in) {
            return new SAReadDocumentResult(in);
        }

        @Override
        public SAReadDocumentResult[] newArray(int size) {
            return new SAReadDocumentResult[size];
        }
    };
}
