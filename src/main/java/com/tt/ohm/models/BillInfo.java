/*
 * Carries one unpaid bill both from JSON, through Gson's @SerializedName keys, and between
 * screens, as a Parcelable. The fields are private and have getters only; they are set by Gson, by
 * the six-value constructor or by the Parcel constructor. The parcel holds the eight plain fields
 * in a fixed order, followed by the additional collection written as a JSON string.
 */
package com.tt.ohm.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * An unpaid home-phone bill: amount, due date, bill type and the extra collection added to it.
 */
public class BillInfo implements Parcelable {

    @SerializedName("billId")
    private String billId;

    @SerializedName("billNo")
    private String billNo;

    @SerializedName("amount")
    private float amount;

    @SerializedName("dueDate")
    private String dueDate;

    /** The service the bill is for, e.g. "SABIT_HAT" or "INTERNET". */
    @SerializedName("type")
    private String type;

    @SerializedName("companyId")
    private String companyId;

    @SerializedName("gsmNo")
    private String gsmNo;

    @SerializedName("paymentPeriod")
    private String paymentPeriod;

    @SerializedName("additionalCollection")
    private AdditionalCollection additionalCollection;

    /**
     * Empty constructor; Gson uses a no-argument constructor when one exists to create the object
     * before it sets the fields.
     */
    public BillInfo() {
    }

    /**
     * Leaves companyId, gsmNo and additionalCollection null, so a bill built this way carries no
     * extra collection.
     */
    public BillInfo(String billId, String billNo, float amount, String dueDate, String type, String paymentPeriod) {
        this.billId = billId;
        this.billNo = billNo;
        this.amount = amount;
        this.dueDate = dueDate;
        this.type = type;
        this.paymentPeriod = paymentPeriod;
    }

    /** An amount collected with the bill (late fee and the like). */
    public static class AdditionalCollection {

        @SerializedName("amount")
        public float amount;

        @SerializedName("description")
        public String description;
    }

    public String getBillId() {
        return billId;
    }

    public String getBillNo() {
        return billNo;
    }

    public float getAmount() {
        return amount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getType() {
        return type;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getGsmNo() {
        return gsmNo;
    }

    public String getPaymentPeriod() {
        return paymentPeriod;
    }

    public AdditionalCollection getAdditionalCollection() {
        return additionalCollection;
    }

    /**
     * Must read in exactly the order writeToParcel writes; a new field has to go in the same place
     * in both methods, or every later value is read wrong.
     */
    protected BillInfo(Parcel in) {
        billId = in.readString();
        billNo = in.readString();
        amount = in.readFloat();
        dueDate = in.readString();
        type = in.readString();
        companyId = in.readString();
        gsmNo = in.readString();
        paymentPeriod = in.readString();
        // Rebuilt from JSON text; a null collection was written as JSON null and comes back null.
        additionalCollection = new Gson().fromJson(in.readString(), AdditionalCollection.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(billId);
        dest.writeString(billNo);
        dest.writeFloat(amount);
        dest.writeString(dueDate);
        dest.writeString(type);
        dest.writeString(companyId);
        dest.writeString(gsmNo);
        dest.writeString(paymentPeriod);
        // AdditionalCollection is not Parcelable, so it travels as its Gson JSON text.
        dest.writeString(new Gson().toJson(additionalCollection));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up a static field with this exact name to rebuild bills from a Parcel, for
     * example when a list is read with getParcelableArrayList.
     */
    public static final Creator<BillInfo> CREATOR = new Creator<BillInfo>() {
        @Override
        public BillInfo createFromParcel(Parcel in) {
            return new BillInfo(in);
        }

        @Override
        public BillInfo[] newArray(int size) {
            return new BillInfo[size];
        }
    };
}
