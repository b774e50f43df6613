/*
 * Holds one forward-dated transaction, which Gson reads from the reply's Turkish keys into
 * English-named private fields, and carries it between screens as a Parcelable. Only getters are
 * offered, so the object is read-only after creation. The parcel constructor reads the nine fields
 * in the order writeToParcel writes them, with the boolean stored as a single byte.
 */
package com.tt.ohm.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One forward-dated transaction (ileri tarihli işlem) of the line, as /rest/islemDurumSorgulama
 * lists it. The screens read it through: getDate() the date, getApplicationNo() the application
 * number, getName() the transaction's name, getType() its type code, getStatus() the status
 * (0: in progress), getStatusText(status) the status text, isUpdatable() whether its date can still
 * be changed, getServiceNo() the line and getAddressCode() the address code.
 */
public class IthOperation implements Parcelable {

    @SerializedName("tarih")
    private String date;

    @SerializedName("basvuruNo")
    private String applicationNo;

    @SerializedName("islemAdi")
    private String name;

    @SerializedName("islemTipi")
    private int type;

    @SerializedName("durum")
    private int status;

    @SerializedName("durumAciklama")
    private String statusText;

    @SerializedName("guncellenebilir")
    private boolean updatable;

    @SerializedName("hizmetNo")
    private String serviceNo;

    @SerializedName("adresKodu")
    private String addressCode;

    /**
     * Gson can use this no-argument constructor to create an instance before filling its fields.
     */
    public IthOperation() {
    }

    public String getDate() {
        return date;
    }

    public String getApplicationNo() {
        return applicationNo;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    /** The text of a finished transaction's status. */
    public String getStatusText(int status) {
        return statusText;
    }

    public boolean isUpdatable() {
        return updatable;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public String getAddressCode() {
        return addressCode;
    }

    /**
     * Mirrors writeToParcel field by field; adding a field to one without the other shifts every
     * later read.
     */
    protected IthOperation(Parcel in) {
        date = in.readString();
        applicationNo = in.readString();
        name = in.readString();
        type = in.readInt();
        status = in.readInt();
        statusText = in.readString();
        // Any non-zero byte counts as true, and writeToParcel only writes 1 or 0.
        updatable = in.readByte() != 0;
        serviceNo = in.readString();
        addressCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(applicationNo);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeString(statusText);
        // The boolean is stored as a byte of 1 or 0, which the constructor reads back with a
        // comparison against 0.
        dest.writeByte((byte) (updatable ? 1 : 0));
        dest.writeString(serviceNo);
        dest.writeString(addressCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IthOperation> CREATOR = new Creator<IthOperation>() {
        @Override
        public IthOperation createFromParcel(Parcel in) {
            return new IthOperation(in);
        }

        @Override
        public IthOperation[] newArray(int size) {
            return new IthOperation[size];
        }
    };
}
