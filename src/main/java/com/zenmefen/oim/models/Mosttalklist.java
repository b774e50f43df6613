package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable model of a number and a volume, filled by Gson from the "bnumber" and "volume" keys.
 */
public class Mosttalklist implements Parcelable {



    public static final Parcelable.Creator<Mosttalklist> CREATOR = new Parcelable.Creator<Mosttalklist>() {
        public Mosttalklist[] newArray(int size) {
            return new Mosttalklist[size];
        }

        public Mosttalklist createFromParcel(Parcel in) {
            return new Mosttalklist(in);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes number then volume; the Parcel constructor must read them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.number);
        parcel.writeString(this.volume);
    }


    @SerializedName("bnumber")
    private String number;
    @SerializedName("volume")
    private String volume;


    public Mosttalklist(Parcel parcel){
        this.number = parcel.readString();
        this.volume=parcel.readString();

    }

    public String getNumber() {
        return number;
    }

    public String getVolume() {
        return volume;
    }
}
