/*
 * Gson fills the private fields from a bill answer by their serialized names, and the a() to m()
 * accessors plus getAmount read them back; nothing here changes a bill once it is built.
 * Parcelling writes the fields in declaration order, with a presence byte before the optional
 * additional collection. The Parcel constructor reads the same sequence.
 */
package com.melveren.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tt.ohm.models.BillInfo.AdditionalCollection;

/**
 * One unpaid bill of the subscription, as the bill services send it and the payment screens hand it on.
 * Its values, in the order of their accessors a() to m(): account id and number, additional collection,
 * amount, bill id, number and type, customer access number and type, due date, GSM number, name of the
 * bill holder and payment period.
 */
public class BillInfo implements Parcelable {

    @SerializedName("AccountId")
    private String accountId;
    @SerializedName("AccountNo")
    private String accountNo;
    @SerializedName("AdditionalCollection")
    private AdditionalCollection additionalCollection;
    /**
     * A primitive: an answer without BillAmount leaves 0.
     */
    @SerializedName("BillAmount")
    private float billAmount;
    @SerializedName("BillId")
    private String billId;
    @SerializedName("BillNo")
    private String billNo;
    @SerializedName("BillType")
    private String billType;
    @SerializedName("CustomerAccessNumber")
    private String customerAccessNumber;
    @SerializedName("CustomerAccessType")
    private String customerAccessType;
    @SerializedName("DueDate")
    private String dueDate;
    @SerializedName("GsmNo")
    private String gsmNo;
    @SerializedName("NameSurnameTitle")
    private String nameSurnameTitle;
    @SerializedName("PaymentPeriod")
    private String paymentPeriod;

    public BillInfo() {
    }

    protected BillInfo(Parcel in) {
        accountId = in.readString();
        accountNo = in.readString();
        // A non-zero byte means writeToParcel found a collection and wrote its amount and
        // description next. Zero means the collection was null and nothing follows, so the field
        // stays null.
        if (in.readByte() != 0) {
            additionalCollection = new AdditionalCollection();
            additionalCollection.amount = in.readFloat();
            // Only amount and description travel through the parcel; the collection is rebuilt
            // from those two values.
            additionalCollection.description = in.readString();
        }
        billAmount = in.readFloat();
        billId = in.readString();
        billNo = in.readString();
        billType = in.readString();
        customerAccessNumber = in.readString();
        customerAccessType = in.readString();
        dueDate = in.readString();
        gsmNo = in.readString();
        nameSurnameTitle = in.readString();
        paymentPeriod = in.readString();
    }

    public String a() {
        return accountId;
    }

    public String b() {
        return accountNo;
    }

    public AdditionalCollection c() {
        return additionalCollection;
    }

    public float d() {
        return billAmount;
    }

    public String e() {
        return billId;
    }

    public String f() {
        return billNo;
    }

    public String g() {
        return billType;
    }

    public String h() {
        return customerAccessNumber;
    }

    public String i() {
        return customerAccessType;
    }

    public String j() {
        return dueDate;
    }

    public String k() {
        return gsmNo;
    }

    public String l() {
        return nameSurnameTitle;
    }

    public String m() {
        return paymentPeriod;
    }

    /**
     * Returns the same billAmount as d().
     */
    public float getAmount() {
        return billAmount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountId);
        dest.writeString(accountNo);
        // Example: a bill with no collection writes accountId, accountNo, byte 0, then billAmount;
        // a bill with one writes byte 1, its amount and description, then billAmount. A new field
        // must be added here and in the Parcel constructor at the same position.
        dest.writeByte((byte) (additionalCollection == null ? 0 : 1));
        if (additionalCollection != null) {
            dest.writeFloat(additionalCollection.amount);
            dest.writeString(additionalCollection.description);
        }
        dest.writeFloat(billAmount);
        dest.writeString(billId);
        dest.writeString(billNo);
        dest.writeString(billType);
        dest.writeString(customerAccessNumber);
        dest.writeString(customerAccessType);
        dest.writeString(dueDate);
        dest.writeString(gsmNo);
        dest.writeString(nameSurnameTitle);
        dest.writeString(paymentPeriod);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel and Bundle readers use this to rebuild bills written by writeToParcel.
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
