/*
 * Parcelable wrapper around one error message so it can travel in an Intent extra. It is
 * immutable, and the message is stored, parceled and restored as given, null included.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Why a PDF screen ended with result code 2 (extra "SAPdfError").
 */
public class SAPdfError implements Parcelable {

    private final String errorMessage;

    public SAPdfError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Reads the single string that writeToParcel wrote.
     */
    protected SAPdfError(Parcel in) {
        errorMessage = in.readString();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints "null" for the message when none was given.
        return "SAPdfError{errorMessage=" + errorMessage + "}";
    }

    public static final Creator<SAPdfError> CREATOR = new Creator<SAPdfError>() {
        @Override
        public SAPdfError createFromParcel(Parcel in) {
            return new SAPdfError(in);
        }

        @Override
        public SAPdfError[] newArray(int size) {
            return new SAPdfError[size];
        }
    };
}
