/*
 * Holds one legal follow-up debt file as Gson reads it from the server, and carries it between
 * screens as a Parcelable. Gson fills the private fields by their serialized names, and
 * setAmountText and setAmount are the only ways to change them afterwards. In the parcel form, the
 * scalar fields are written in a fixed order and the two nested objects as JSON strings. The
 * Parcel constructor must therefore read in exactly the order writeToParcel writes.
 */
package com.tt.ohm.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * A legal follow-up debt file (yasal takip): its debt, and the amount the user chose to pay (the whole
 * debt unless changed in the amount dialog).
 */
public class DebtFileInfo implements Parcelable {

    @SerializedName("fileNo")
    private String fileNo;

    @SerializedName("debtAmount")
    private float debtAmount;

    /** The amount to pay as text; null or "0" means the whole debt. */
    @SerializedName("paymentAmount")
    private String paymentAmount;

    @SerializedName("amount")
    private float amount;

    @SerializedName("companyId")
    private String companyId;

    @SerializedName("terminationDate")
    private String terminationDate;

    @SerializedName("customerNo")
    private String customerNo;

    @SerializedName("currencyAmountInformationList")
    private CurrencyAmountInformationObject currencyAmountInformation;

    @SerializedName("debtorIdentityInformationList")
    private DebtorIdentityInformationListObject debtorIdentityInformation;

    public static class CurrencyAmountInformationObject {

        @SerializedName("currency")
        public String currency;

        @SerializedName("amount")
        public String amount;
    }

    public static class DebtorIdentityInformationListObject {

        @SerializedName("identityNo")
        public String identityNo;

        @SerializedName("name")
        public String name;
    }

    public String getFileNo() {
        return fileNo;
    }

    public float getDebtAmount() {
        return debtAmount;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    /** The chosen amount as the user typed it; it is the amount to pay. */
    public void setAmountText(String amountText) {
        this.paymentAmount = amountText;
    }

    public float getAmount() {
        return amount;
    }

    /**
     * Changes only amount; paymentAmount, the text form, is set through setAmountText, and neither
     * setter updates the other.
     */
    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getTerminationDate() {
        return terminationDate;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public CurrencyAmountInformationObject getCurrencyAmountInformation() {
        return currencyAmountInformation;
    }

    public DebtorIdentityInformationListObject getDebtorIdentityInformation() {
        return debtorIdentityInformation;
    }

    /**
     * Reads the values back in the order writeToParcel wrote them; a change to one order must be
     * made in the other too, or every later field is read from the wrong bytes.
     */
    protected DebtFileInfo(Parcel in) {
        fileNo = in.readString();
        debtAmount = in.readFloat();
        paymentAmount = in.readString();
        amount = in.readFloat();
        companyId = in.readString();
        terminationDate = in.readString();
        customerNo = in.readString();
        // The nested objects are not Parcelable, so they travel as JSON text; Gson writes a null
        // object as the text null and reads that back as null.
        Gson gson = new Gson();
        currencyAmountInformation = gson.fromJson(in.readString(), CurrencyAmountInformationObject.class);
        debtorIdentityInformation = gson.fromJson(in.readString(), DebtorIdentityInformationListObject.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileNo);
        dest.writeFloat(debtAmount);
        dest.writeString(paymentAmount);
        dest.writeFloat(amount);
        dest.writeString(companyId);
        dest.writeString(terminationDate);
        dest.writeString(customerNo);
        Gson gson = new Gson();
        dest.writeString(gson.toJson(currencyAmountInformation));
        dest.writeString(gson.toJson(debtorIdentityInformation));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    /**
     * Parcelable requires a CREATOR with this exact name; the system uses it to rebuild single
     * instances and arrays from a parcel.
     */
    public static final Creator<DebtFileInfo> CREATOR = new Creator<DebtFileInfo>() {
        @Override
        public DebtFileInfo createFromParcel(Parcel in) {
            return new DebtFileInfo(in);
        }

        @Override
        public DebtFileInfo[] newArray(int size) {
            return new DebtFileInfo[size];
        }
    };
}
