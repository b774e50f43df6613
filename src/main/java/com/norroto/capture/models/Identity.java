/*
 * Holds the identity card fields as strings, filled in three ways: by Gson under the five key
 * constants, by fromExtras from a capture result Bundle with the same keys, and by the Parcel
 * constructor from saved state. The constants serve both as JSON names and as Bundle keys, so
 * changing one changes both formats. There are no setters; the values are fixed at construction.
 */
package com.norroto.capture.models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * The identity read from the applicant's identity card. A capture result carries it as extras
 * under the field names below.
 */
public class Identity implements Parcelable {

    public static final String IDENTITY_NO = "identityNo";
    public static final String NAME = "name";
    public static final String SURNAME = "surname";
    public static final String BIRTH_DATE = "birthDate";
    public static final String DOCUMENT_NO = "documentNo";

    @SerializedName(IDENTITY_NO)
    private String identityNo;

    @SerializedName(NAME)
    private String name;

    @SerializedName(SURNAME)
    private String surname;

    /** dd.MM.yyyy */
    @SerializedName(BIRTH_DATE)
    private String birthDate;

    @SerializedName(DOCUMENT_NO)
    private String documentNo;

    /**
     * Stores the values unchecked; birthDate stays text and is not parsed here.
     */
    public Identity(String identityNo, String name, String surname, String birthDate, String documentNo) {
        this.identityNo = identityNo;
        this.name = name;
        this.surname = surname;
        this.birthDate = birthDate;
        this.documentNo = documentNo;
    }

    /**
     * Reads in the order writeToParcel writes: identity number, name, surname, birth date,
     * document number.
     */
    protected Identity(Parcel in) {
        identityNo = in.readString();
        name = in.readString();
        surname = in.readString();
        birthDate = in.readString();
        documentNo = in.readString();
    }

    /**
     * The identity in a capture result, or null when the result has no identity number.
     */
    public static Identity fromExtras(Bundle extras) {
        // The identity number alone decides: a Bundle with a missing or empty identity number
        // gives null even when the other fields are present, while any other field may be missing
        // and then stays null.
        if (extras == null || TextUtils.isEmpty(extras.getString(IDENTITY_NO))) {
            return null;
        }
        return new Identity(extras.getString(IDENTITY_NO), extras.getString(NAME),
                extras.getString(SURNAME), extras.getString(BIRTH_DATE), extras.getString(DOCUMENT_NO));
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identityNo);
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(birthDate);
        dest.writeString(documentNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Identity> CREATOR = new Creator<Identity>() {
        @Override
        public Identity createFromParcel(Parcel in) {
            return new Identity(in);
        }

        @Override
        public Identity[] newArray(int size) {
            return new Identity[size];
        }
    };
}
