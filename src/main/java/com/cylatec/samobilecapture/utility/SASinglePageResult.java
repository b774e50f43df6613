/*
 * Immutable result holding the path of the captured page, parcelled as a single string.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The page captured (SASinglePage's result extra "SASinglePageResult").
 */
public class SASinglePageResult implements Parcelable {

    /**
     * Set once by the constructor and never changed, since there is no setter; a different path
     * means building a new result.
     */
    private final String documentPath;

    public SASinglePageResult(String documentPath) {
        this.documentPath = documentPath;
    }

    /**
     * Reads the one string that writeToParcel writes; a null path round-trips as null.
     */
    protected SASinglePageResult(Parcel in) {
        documentPath = in.readString();
    }

    public String getDocumentPath() {
        return documentPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(documentPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SASinglePageResult{documentPath=" + documentPath + "}";
    }

    /**
     * CREATOR must stay public static final so that Android can rebuild the result from a Parcel.
     */
    public static final Creator<SASinglePageResult> CREATOR = new Creator<SASinglePageResult>() {
        @Override
        public SASinglePageResult createFromParcel(Parcel in) {
            return new SASinglePageResult(in);
        }

        @Override
        public SASinglePageResult[] newArray(int size) {
            return new SASinglePageResult[size];
        }
    };
}
