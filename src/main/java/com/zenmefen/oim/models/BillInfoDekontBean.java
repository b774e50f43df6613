package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * One payment receipt entry carried as eight strings, all parcelled in a fixed order.
 */
public class BillInfoDekontBean implements Parcelable {
    public static final  Creator<BillInfoDekontBean> CREATOR = new Creator<BillInfoDekontBean>() {
        public BillInfoDekontBean createFromParcel(Parcel in) {
            return new BillInfoDekontBean(in);
        }

        public BillInfoDekontBean[] newArray(int size) {
            return new BillInfoDekontBean[size];
        }
    };
    @Expose
    private String amount;
    @Expose
    private String avInstitution;
    @Expose
    private String avOperationSource;
    @Expose
    private String avPaymentDate;
    @Expose
    private String billId;
    @Expose
    private String duedate;
    @Expose
    private String name;
    @Expose
    private String textAmount;

    /**
     * Field order here must match writeToParcel exactly; swapping two reads silently mixes up
     * values, since every field is a string.
     */
    public BillInfoDekontBean(Parcel in) {
        this.amount = in.readString();
        this.avInstitution = in.readString();
        this.avOperationSource = in.readString();
        this.avPaymentDate = in.readString();
        this.billId = in.readString();
        this.duedate = in.readString();
        this.name = in.readString();
        this.textAmount = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Any field added must be written and read at the same position in both methods.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.amount);
        out.writeString(this.avInstitution);
        out.writeString(this.avOperationSource);
        out.writeString(this.avPaymentDate);
        out.writeString(this.billId);
        out.writeString(this.duedate);
        out.writeString(this.name);
        out.writeString(this.textAmount);
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAvInstitution() {
        return this.avInstitution;
    }

    public void setAvInstitution(String avInstitution) {
        this.avInstitution = avInstitution;
    }

    public String getAvOperationSource() {
        return this.avOperationSource;
    }

    public void setAvOperationSource(String avOperationSource) {
        this.avOperationSource = avOperationSource;
    }

    public String getAvPaymentDate() {
        return this.avPaymentDate;
    }

    public void setAvPaymentDate(String avPaymentDate) {
        this.avPaymentDate = avPaymentDate;
    }

    public String getBillId() {
        return this.billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getDuedate() {
        return this.duedate;
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTextAmount() {
        return this.textAmount;
    }

    public void setTextAmount(String textAmount) {
        this.textAmount = textAmount;
    }
}
