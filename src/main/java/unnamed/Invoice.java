/*
 * Bill model filled by Gson from the unpaid-bill reply, whose JSON keys differ from the field
 * names. It is written to and rebuilt from a Parcel so it can travel in screen arguments.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An unpaid home-phone bill as the unpaid-bill queries list it ("bills": [...]); it is handed on to
 * the card screen in the arguments, so it is Parcelable.
 */
public class Invoice implements Parcelable {

    @SerializedName("billId")
    public String invoiceId;

    @SerializedName("billNo")
    public String invoiceNo;

    @SerializedName("amount")
    public float amount;

    @SerializedName("dueDate")
    public String dueDate;

    @SerializedName("type")
    public String type;

    @SerializedName("paymentPeriod")
    public String period;

    public Invoice() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or reordering a
     * field means changing both together, or values land in the wrong fields.
     */
    protected Invoice(Parcel in) {
        invoiceId = in.readString();
        invoiceNo = in.readString();
        amount = in.readFloat();
        dueDate = in.readString();
        type = in.readString();
        period = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invoiceId);
        dest.writeString(invoiceNo);
        dest.writeFloat(amount);
        dest.writeString(dueDate);
        dest.writeString(type);
        dest.writeString(period);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable entry point the platform uses to rebuild instances and arrays.
     */
    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            return new Invoice(in);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };
}
