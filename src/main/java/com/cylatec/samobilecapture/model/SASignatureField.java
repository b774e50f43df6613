/*
 * Pairs a page number with an SARectangle and parcels both, with the box nested as its own
 * Parcelable.
 */
package com.cylatec.samobilecapture.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a signature goes in a PDF: the page (from 1) and the box on it.
 */
public class SASignatureField implements Parcelable {

    private final int fieldPageNumber;
    private final SARectangle fieldBoundingBox;

    /**
     * Neither value is checked: page 0 or a null box is stored as given.
     */
    public SASignatureField(int fieldPageNumber, SARectangle fieldBoundingBox) {
        this.fieldPageNumber = fieldPageNumber;
        this.fieldBoundingBox = fieldBoundingBox;
    }

    protected SASignatureField(Parcel in) {
        fieldPageNumber = in.readInt();
        // The nested box is read with SARectangle's class loader so its CREATOR can be found. A
        // null box written by writeParcelable comes back as null.
        fieldBoundingBox = in.readParcelable(SARectangle.class.getClassLoader());
    }

    public int getFieldPageNumber() {
        return fieldPageNumber;
    }

    public SARectangle getFieldBoundingBox() {
        return fieldBoundingBox;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fieldPageNumber);
        dest.writeParcelable(fieldBoundingBox, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // For example, SASignatureField{page=1, box=SARectangle{50.0, 700.0, 200.0x80.0}}.
        return "SASignatureField{page=" + fieldPageNumber + ", box=" + fieldBoundingBox + "}";
    }

    public static final Creator<SASignatureField> CREATOR = new Creator<SASignatureField>() {
        @Override
        public SASignatureField createFromParcel(Parcel in) {
            return new SASignatureField(in);
        }

        @Override
        public SASignatureField[] newArray(int size) {
            return new SASignatureField[size];
        }
    };
}
