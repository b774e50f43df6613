/*
 * Holds one bill as the bill services send it, deserialized by Gson through the @SerializedName
 * keys, and lets screens pass it to one another as a Parcelable. The Parcel constructor and
 * writeToParcel copy the eighteen fields in one fixed order, so they must always change together.
 * getFormattedMonthYearDueDate is the only method that derives a value; every other accessor
 * returns its field unchanged.
 */
package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One bill of the mobile line as the bill services send it; every value is kept as the text the
 * server sends (amounts included), so screens show and send back exactly what they received.
 */
public class BillInfoBean implements Parcelable {

    @SerializedName("telephoneNumber")
    private String telephoneNumber;

    @SerializedName("billAmount")
    private String billAmount;

    @SerializedName("billAmountDisplay")
    private String billAmountDisplay;

    @SerializedName("billNo")
    private String billNo;

    @SerializedName("billSeqNo")
    private String billSeqNo;

    @SerializedName("billStatus")
    private String billStatus;

    @SerializedName("billType")
    private String billType;

    @SerializedName("paymentStatus")
    private String paymentStatus;

    @SerializedName("cutOff")
    private String cutOff;

    @SerializedName("monthName")
    private String monthName;

    @SerializedName("name")
    private String name;

    @SerializedName("paymentPeriod")
    private String paymentPeriod;

    @SerializedName("dueDate")
    private String dueDate;

    @SerializedName("title")
    private String title;

    @SerializedName("accessType")
    private String accessType;

    @SerializedName("customerNumber")
    private String customerNumber;

    @SerializedName("referenceNo")
    private String referenceNo;

    @SerializedName("stan")
    private String stan;

    /**
     * Gson can build the bill through this no-argument constructor and then fill the fields from
     * the answer's keys.
     */
    public BillInfoBean() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; any field added,
     * removed or moved must change both methods the same way, or each later value lands in the
     * wrong field.
     */
    protected BillInfoBean(Parcel in) {
        telephoneNumber = in.readString();
        billAmount = in.readString();
        billAmountDisplay = in.readString();
        billNo = in.readString();
        billSeqNo = in.readString();
        billStatus = in.readString();
        billType = in.readString();
        paymentStatus = in.readString();
        cutOff = in.readString();
        monthName = in.readString();
        name = in.readString();
        paymentPeriod = in.readString();
        dueDate = in.readString();
        title = in.readString();
        accessType = in.readString();
        customerNumber = in.readString();
        referenceNo = in.readString();
        stan = in.readString();
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillAmountDisplay() {
        return billAmountDisplay;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getBillSeqNo() {
        return billSeqNo;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public String getBillType() {
        return billType;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getCutOff() {
        return cutOff;
    }

    public String getMonthName() {
        return monthName;
    }

    public String getName() {
        return name;
    }

    public String getPaymentPeriod() {
        return paymentPeriod;
    }

    public String getDueDate() {
        return dueDate;
    }

    /** The due date's month and year ("Mayıs 2024"), or "" when the date is not "dd.MM.yyyy". */
    public String getFormattedMonthYearDueDate() {
        try {
            // Parsing with Locale.US keeps the digits independent of the device's language.
            // SimpleDateFormat is lenient and parse(String) ignores trailing text, so "05.03.2024
            // 10:00" still parses and "32.01.2024" rolls over into February.
            java.util.Date date = new java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.US).parse(dueDate);
            // The Turkish locale gives Turkish month names, so "05.03.2024" becomes "Mart 2024".
            // Each call builds its own formatters, so no SimpleDateFormat instance is shared
            // between threads.
            return new java.text.SimpleDateFormat("MMMM yyyy", new java.util.Locale("tr", "TR")).format(date);
        } catch (Exception e) {
            return "";
        }
    }

    public String getTitle() {
        return title;
    }

    public String getAccessType() {
        return accessType;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getStan() {
        return stan;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bill holds no file descriptors.
        return 0;
    }

    /**
     * Write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a field the server left out comes back as null when the
        // Parcel constructor reads it.
        dest.writeString(telephoneNumber);
        dest.writeString(billAmount);
        dest.writeString(billAmountDisplay);
        dest.writeString(billNo);
        dest.writeString(billSeqNo);
        dest.writeString(billStatus);
        dest.writeString(billType);
        dest.writeString(paymentStatus);
        dest.writeString(cutOff);
        dest.writeString(monthName);
        dest.writeString(name);
        dest.writeString(paymentPeriod);
        dest.writeString(dueDate);
        dest.writeString(title);
        dest.writeString(accessType);
        dest.writeString(customerNumber);
        dest.writeString(referenceNo);
        dest.writeString(stan);
    }

    /**
     * Android finds this public static field named CREATOR to rebuild bills, or arrays of bills,
     * from a Parcel.
     */
    public static final Creator<BillInfoBean> CREATOR = new Creator<BillInfoBean>() {
        @Override
        public BillInfoBean createFromParcel(Parcel in) {
            return new BillInfoBean(in);
        }

        @Override
        public BillInfoBean[] newArray(int size) {
            return new BillInfoBean[size];
        }
    };
}
