/*
 * Holds one bill row of the bill query, filled by Gson from the server reply through the
 * serialized names, and passed between screens as a Parcelable. writeToParcel and the Parcel
 * constructor handle the five fields in the same order, and that order must stay matched.
 */
package com.tt.ohm.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One bill of the bill query (/rest/faturaSorgulaByTckn): the date (yyyyMMdd), the company that
 * issued it, the amount and whether it is still unpaid (document type 0) or paid (a receipt).
 */
public class FaturaSorguData implements Parcelable {

    @SerializedName("billNo")
    public String billNo;

    /**
     * Kept as the text the server sends; it is not parsed here.
     */
    @SerializedName("date")
    public String date;

    /** 500: the home phone company, 510: the internet company; other codes are shown as a generic company. */
    @SerializedName("companyCode")
    public int companyCode;

    @SerializedName("amount")
    public double amount;

    /** 0: unpaid bill, otherwise paid. */
    @SerializedName("documentType")
    public int documentType;

    /**
     * Gson can use this no-argument constructor to create an instance before filling its fields.
     */
    public FaturaSorguData() {
    }

    /**
     * Reads billNo, date, companyCode, amount and documentType, the same order writeToParcel
     * writes them.
     */
    protected FaturaSorguData(Parcel in) {
        billNo = in.readString();
        date = in.readString();
        companyCode = in.readInt();
        amount = in.readDouble();
        documentType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(billNo);
        dest.writeString(date);
        dest.writeInt(companyCode);
        dest.writeDouble(amount);
        dest.writeInt(documentType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FaturaSorguData> CREATOR = new Creator<FaturaSorguData>() {
        @Override
        public FaturaSorguData createFromParcel(Parcel in) {
            return new FaturaSorguData(in);
        }

        @Override
        public FaturaSorguData[] newArray(int size) {
            return new FaturaSorguData[size];
        }
    };
}
