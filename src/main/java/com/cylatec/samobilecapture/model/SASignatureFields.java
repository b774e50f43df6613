/*
 * Keeps the signature message and an ordered list of fields, read by index from 0 to
 * countOfSignatureFields() - 1. The list is private and has no setter, so it only changes during
 * construction.
 */
package com.cylatec.samobilecapture.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The places a PDF is to be signed at, and the message shown over the signature pad.
 */
public class SASignatureFields implements Parcelable {

    private final String signatureMessage;
    private final List<SASignatureField> fields = new ArrayList<>();

    public SASignatureFields(String signatureMessage, SASignatureField... fields) {
        this.signatureMessage = signatureMessage;
        // The varargs are copied into the list, so later changes to the caller's array do not
        // reach it. Calling with no fields gives an empty list.
        this.fields.addAll(Arrays.asList(fields));
    }

    protected SASignatureFields(Parcel in) {
        signatureMessage = in.readString();
        // Fills the list made by the field initializer, which has already run; the order is kept
        // from writeTypedList.
        in.readTypedList(fields, SASignatureField.CREATOR);
    }

    public String getSignatureMessage() {
        return signatureMessage;
    }

    public int countOfSignatureFields() {
        return fields.size();
    }

    public SASignatureField getSignatureFieldAtIndex(int index) {
        // An index outside 0..count-1 throws IndexOutOfBoundsException.
        return fields.get(index);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(signatureMessage);
        dest.writeTypedList(fields);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SASignatureFields{message=" + signatureMessage + ", fields=" + fields + "}";
    }

    public static final Creator<SASignatureFields> CREATOR = new Creator<SASignatureFields>() {
        @Override
        public SASignatureFields createFromParcel(Parcel in) {
            return new SASignatureFields(in);
        }

        @Override
        public SASignatureFields[] newArray(int size) {
            return new SASignatureFields[size];
        }
    };
}
