/*
 * Carries what a card payment is for from the starting screen to the payment screen, as a
 * Parcelable. The base class holds the shared title, description, line and amount, and the three
 * nested kinds add their own fields. Every subclass calls the base parcel constructor and the base
 * writeToParcel first, so the base fields always lead the parcel and the subclass fields follow.
 * The amount may be null and is written behind a one-byte presence flag. parseAmount turns a
 * bill's amount text into the Double that the bill kind needs.
 */
package com.zenmefen.oim.payment.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmefen.oim.models.BillInfoBean;
import com.zenmefen.oim.models.packages.CreditCardInfo;

/**
 * What a card payment pays for, as the payment screen shows and sends it: a title and a
 * description for the screen, the line it is for and the amount. The starters of the payment
 * screen pass one of the three kinds as a Parcelable extra.
 */
public abstract class PaymentInfo implements Parcelable {

    public final String title;
    public final String description;
    /** The line the payment is for. */
    public final String msisdn;
    /** Amount to pay in TL. */
    public final Double amount;
    /** The amount as the screen shows it. */
    public final String amountText;

    protected PaymentInfo(String title, String description, String msisdn, Double amount, String amountText) {
        this.title = title;
        this.description = description;
        this.msisdn = msisdn;
        this.amount = amount;
        this.amountText = amountText;
    }

    protected PaymentInfo(Parcel in) {
        title = in.readString();
        description = in.readString();
        msisdn = in.readString();
        // A 0 flag means null and no double follows; a 1 flag is followed by the double, matching
        // writeToParcel.
        amount = in.readByte() == 0 ? null : in.readDouble();
        amountText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(msisdn);
        // writeDouble would unbox a null and throw, so a null amount is marked with a 0 byte
        // alone.
        if (amount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(amount);
        }
        dest.writeString(amountText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A package bought with a card for a line; the confirmation text is asked before paying.
     */
    public static class PackageInfo extends PaymentInfo {

        /** The signed-in user's line (null for guests). */
        public final String userMsisdn;
        public final String packageId;
        public final CreditCardInfo creditCardInfo;
        public final String confirmation;

        public PackageInfo(String title, String description, String msisdn, String userMsisdn, Double amount,
                           String amountText, String packageId, CreditCardInfo creditCardInfo, String confirmation) {
            super(title, description, msisdn, amount, amountText);
            this.userMsisdn = userMsisdn;
            this.packageId = packageId;
            this.creditCardInfo = creditCardInfo;
            this.confirmation = confirmation;
        }

        protected PackageInfo(Parcel in) {
            super(in);
            userMsisdn = in.readString();
            packageId = in.readString();
            // CreditCardInfo's class loader is passed so the parcelled card info can be found when
            // it is read back.
            creditCardInfo = in.readParcelable(CreditCardInfo.class.getClassLoader());
            confirmation = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(userMsisdn);
            dest.writeString(packageId);
            dest.writeParcelable(creditCardInfo, flags);
            dest.writeString(confirmation);
        }

        /**
         * Each kind has its own creator, so reading the parcel rebuilds the right subclass; the
         * abstract base class declares none.
         */
        public static final Creator<PackageInfo> CREATOR = new Creator<PackageInfo>() {
            @Override
            public PackageInfo createFromParcel(Parcel in) {
                return new PackageInfo(in);
            }

            @Override
            public PackageInfo[] newArray(int size) {
                return new PackageInfo[size];
            }
        };
    }

    /**
     * A bill of a line, or several bills of one line paid together (then the amount is their
     * total and bill is the first of them).
     */
    public static class BillInfo extends PaymentInfo {

        /** The signed-in user's line; null for a guest. */
        public final String appId;
        public final BillInfoBean bill;

        public BillInfo(String title, String description, String msisdn, String appId, Double amount,
                        String amountText, BillInfoBean bill) {
            super(title, description, msisdn, amount, amountText);
            this.appId = appId;
            this.bill = bill;
        }

        protected BillInfo(Parcel in) {
            super(in);
            appId = in.readString();
            // Reads the bill with BillInfoBean's class loader, after appId, in the order
            // writeToParcel writes them.
            bill = in.readParcelable(BillInfoBean.class.getClassLoader());
        }

        /**
         * A single bill: the amount is the bill's amount.
         */
        public static BillInfo create(String title, String description, String appId, BillInfoBean bill) {
            // The line comes from the bill's telephone number. The text is shown as received while
            // parseAmount supplies the Double, so "19,90" is shown as 19,90 and paid as 19.9. An
            // unreadable text still shows but leaves amount null.
            return new BillInfo(title, description, bill.getTelephoneNumber(), appId,
                    parseAmount(bill.getBillAmount()), bill.getBillAmount(), bill);
        }

        /**
         * Several bills of one line: the first bill and their total.
         */
        public static BillInfo create(String title, String description, String appId, BillInfoBean firstBill,
                                      double totalAmount, String totalAmountText) {
            // totalAmount is boxed into amount. The caller supplies the matching text, because
            // nothing here formats it.
            return new BillInfo(title, description, firstBill.getTelephoneNumber(), appId,
                    totalAmount, totalAmountText, firstBill);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(appId);
            dest.writeParcelable(bill, flags);
        }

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

    /**
     * TL loaded onto a line.
     */
    public static class CreditInfo extends PaymentInfo {

        public CreditInfo(String title, String description, String msisdn, Double amount, String amountText) {
            super(title, description, msisdn, amount, amountText);
        }

        /**
         * Reads only the base fields: CreditInfo adds none and uses the inherited writeToParcel
         * unchanged.
         */
        protected CreditInfo(Parcel in) {
            super(in);
        }

        public static final Creator<CreditInfo> CREATOR = new Creator<CreditInfo>() {
            @Override
            public CreditInfo createFromParcel(Parcel in) {
                return new CreditInfo(in);
            }

            @Override
            public CreditInfo[] newArray(int size) {
                return new CreditInfo[size];
            }
        };
    }

    /**
     * Reads an amount such as "19,90" or "19.90"; null when it is not a number.
     */
    static Double parseAmount(String text) {
        // A null text gives null instead of a NullPointerException from replace.
        if (text == null) {
            return null;
        }
        try {
            // Only the comma is swapped, so "19,90" becomes "19.90" and reads as 19.9. A text that
            // has both separators, such as "1,234.50", becomes "1.234.50", which fails to parse
            // and gives null.
            return Double.valueOf(text.replace(",", "."));
        } catch (NumberFormatException e) {
            // Any other text that is not a number, such as letters, also yields null rather than
            // an exception.
            return null;
        }
    }
}
