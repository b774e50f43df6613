/*
 * Holds one guest e-bill as Gson reads it, with every value kept as text. It passes between
 * screens as a Parcelable by turning the whole object into a single JSON string and back.
 */
package com.tt.ohm.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * One e-bill of a guest's line: its id and document type (for the PDF), period, amount, due date
 * and status ("510": cancelled).
 */
public class MisafirEFaturaDataClass implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("tip")
    public String type;
    @SerializedName("donemBilgisi")
    public String period;
    @SerializedName("tutar")
    public String amount;
    @SerializedName("sonOdemeTarihi")
    public String dueDate;
    @SerializedName("durumKodu")
    public String statusCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object as one JSON string, so a new field is carried without any change
        // to the parcel code; the CREATOR reads that string back.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<MisafirEFaturaDataClass> CREATOR = new Creator<MisafirEFaturaDataClass>() {
        @Override
        public MisafirEFaturaDataClass createFromParcel(Parcel in) {
            // Gson builds the instance itself, so the class needs no Parcel constructor.
            return new Gson().fromJson(in.readString(), MisafirEFaturaDataClass.class);
        }

        @Override
        public MisafirEFaturaDataClass[] newArray(int size) {
            return new MisafirEFaturaDataClass[size];
        }
    };
}
