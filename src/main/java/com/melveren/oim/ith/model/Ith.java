/*
 * Holds a transaction's seven string fields as Gson reads them from the service JSON, and carries
 * them between screens as a Parcelable. The Parcel constructor reads the fields in the order
 * writeToParcel writes them, so the two must change together. Dates stay in the service's text
 * form; the list screen converts the application date for display.
 */
package com.melveren.oim.ith.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One transaction of the subscriber's transaction history: its id and reference, type, channel,
 * status, and when it was applied for and carried out ("yyyy-MM-dd HH:mm:ss"; the operation date
 * may lack the time, or be empty while pending).
 */
public class Ith implements Parcelable {
    @SerializedName("Id")
    private String id;
    @SerializedName("Reference")
    private String reference;
    @SerializedName("Type")
    private String type;
    @SerializedName("Channel")
    private String channel;
    @SerializedName("Status")
    private String status;
    @SerializedName("ApplicationDate")
    private String applicationDate;
    @SerializedName("OperationDate")
    private String operationDate;

    public Ith() {
    }

    /**
     * Reading goes from id first to operation date last, mirroring writeToParcel. If one field is
     * out of step, every later value shifts.
     */
    protected Ith(Parcel in) {
        id = in.readString();
        reference = in.readString();
        type = in.readString();
        channel = in.readString();
        status = in.readString();
        applicationDate = in.readString();
        operationDate = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getReference() {
        return reference;
    }

    public String getType() {
        return type;
    }

    public String getChannel() {
        return channel;
    }

    public String getStatus() {
        return status;
    }

    public String getApplicationDate() {
        return applicationDate;
    }

    public String getOperationDate() {
        return operationDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(reference);
        dest.writeString(type);
        dest.writeString(channel);
        dest.writeString(status);
        dest.writeString(applicationDate);
        dest.writeString(operationDate);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Rebuilds an Ith from a Parcel, as when it is taken back out of a Bundle.
     */
    public static final Creator<Ith> CREATOR = new Creator<Ith>() {
        @Override
        public Ith createFromParcel(Parcel in) {
            return new Ith(in);
        }

        @Override
        public Ith[] newArray(int size) {
            return new Ith[size];
        }
    };
}
