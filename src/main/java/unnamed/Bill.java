/*
 * Turns a BillItem into a payable bill by copying its fields and using the payment period as the
 * name. It exposes the same data under both the current getters and the older list's names. The
 * inherited selected flag is read and written as a 0/1 status. Parcelling sends the whole object
 * as one Gson JSON string, so both sides rebuild it through this class and its fields must
 * serialize.
 */
package unnamed;

import android.os.Parcel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A home-internet bill on its way to the card payment: the unpaid bill (period, due date, amount in TL)
 * with the amount in kuruş as text, the state the bill list gives it and whether it is chosen for payment; its
 * name is its period (e.g. "202611"), by which the older unpaid bills page lists the latest first.
 */
public class Bill extends BillItem {

    public String name;
    public String invoiceDate;

    public Bill() {
    }

    /**
     * paymentPeriod is copied twice, as the period and as the name; invoiceDate is not copied and
     * stays null.
     */
    public Bill(BillItem item) {
        billId = item.billId;
        billNo = item.billNo;
        amount = item.amount;
        dueDate = item.dueDate;
        type = item.type;
        paymentPeriod = item.paymentPeriod;
        name = item.paymentPeriod;
        accountNo = item.accountNo;
        billStatus = item.billStatus;
    }

    /** The unpaid bills listed, as bills to pay. */
    public static ArrayList<Bill> of(List<BillItem> items) {
        // Keeps the input order; an empty list gives an empty result.
        ArrayList<Bill> bills = new ArrayList<>();
        for (BillItem item : items) {
            bills.add(new Bill(item));
        }
        return bills;
    }

    /** The amount in kuruş, e.g. "24990" for 249,90 TL. */
    public String getAmount() {
        // Scales to kuruş and then rounds, so a product that is not exact in binary still comes
        // out whole: 249.9 TL gives "24990".
        return String.valueOf(Math.round(amount * 100));
    }

    public String getPeriod() {
        return paymentPeriod;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getBillStatus() {
        return billStatus;
    }

    /** 1: chosen for payment (the bill lists' tick). */
    public int getStatus() {
        return selected ? 1 : 0;
    }

    public void setStatus(int status) {
        // Any status other than 1 unselects the bill.
        selected = status == 1;
    }

    // The same bill under the names of the older bill list (another subscriber's bills).

    public String getAdslNo() {
        return accountNo;
    }

    public String getTutar() {
        return getAmount();
    }

    public String getSonOdemeTarihi() {
        return dueDate;
    }

    public String getTarih() {
        return paymentPeriod;
    }

    public String getOdemeDurumu() {
        return billStatus;
    }

    public int getSecili() {
        return getStatus();
    }

    public void setSecili(int secili) {
        setStatus(secili);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are ignored; the whole object is written as one JSON string, and CREATOR reads
        // it back.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<Bill> CREATOR = new Creator<Bill>() {
        @Override
        public Bill createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), Bill.class);
        }

        @Override
        public Bill[] newArray(int size) {
            return new Bill[size];
        }
    };
}
