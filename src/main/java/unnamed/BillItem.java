package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tt.ohm.models.BillInfo;

/**
 * An unpaid bill as /rest/odenmemisFaturaSorgulaByTckn lists it; handed on between the guest
 * screens as a Parcelable (written as its JSON).
 */
public class BillItem implements Parcelable {

    @SerializedName("billId")
    public String billId;

    @SerializedName("billNo")
    public String billNo;

    @SerializedName("amount")
    public float amount;

    @SerializedName("dueDate")
    public String dueDate;

    @SerializedName("type")
    public String type;

    @SerializedName("paymentPeriod")
    public String paymentPeriod;

    /** The subscription (service number) the bill is of. */
    @SerializedName("accountNo")
    public String accountNo;

    /** The state of the bill: {@link BillStatus} values. */
    @SerializedName("billStatus")
    public String billStatus;

    /** Chosen for payment in the unpaid list (starts chosen). */
    public transient boolean selected = true;

    /** The bill's company code (its type), e.g. "500"; the e-bill list leaves out "510". */
    public String getCode() {
        return type;
    }

    public String getBillNo() {
        return billNo;
    }

    public BillInfo toBillInfo() {
        return new BillInfo(billId, billNo, amount, dueDate, type, paymentPeriod);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<BillItem> CREATOR = new Creator<BillItem>() {
        @Override
        public BillItem createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), BillItem.class);
        }

        @Override
        public BillItem[] newArray(int size) {
            return new BillItem[size];
        }
    };
}
