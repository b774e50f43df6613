/*
 * Models the reply listing paid legal follow-up debts: a success flag and a list of items, which
 * Gson fills by the serialized names. Each item is Parcelable so that a screen can hand it on. The
 * item's Java names differ from its JSON keys: date is read from terminationDate and amount from
 * debtAmount.
 */
package com.tt.ohm.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Debts of a line that went to legal follow-up and were paid: each file with its date
 * (yyyyMMdd), file number and amount; the receipt screens list and e-mail them.
 */
public class HukukaIntikalOdeme {

    @SerializedName("success")
    public boolean success;

    /**
     * Can be null when the reply has no data key, since Gson leaves absent fields unset.
     */
    @SerializedName("data")
    public List<HukukaIntikalOdemeData> data;

    public static class HukukaIntikalOdemeData implements Parcelable {

        @SerializedName("terminationDate")
        public String date;

        @SerializedName("fileNo")
        public String fileNo;

        @SerializedName("debtAmount")
        public double amount;

        public HukukaIntikalOdemeData() {
        }

        /**
         * Reads date, fileNo and amount in the order writeToParcel writes them.
         */
        protected HukukaIntikalOdemeData(Parcel in) {
            date = in.readString();
            fileNo = in.readString();
            amount = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(date);
            dest.writeString(fileNo);
            dest.writeDouble(amount);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<HukukaIntikalOdemeData> CREATOR = new Creator<HukukaIntikalOdemeData>() {
            @Override
            public HukukaIntikalOdemeData createFromParcel(Parcel in) {
                return new HukukaIntikalOdemeData(in);
            }

            @Override
            public HukukaIntikalOdemeData[] newArray(int size) {
                return new HukukaIntikalOdemeData[size];
            }
        };
    }
}
