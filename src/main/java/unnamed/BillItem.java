package unnamed;

import com.google.gson.annotations.SerializedName;
import com.tt.ohm.models.BillInfo;

/**
 * An unpaid bill as /rest/odenmemisFaturaSorgulaByTckn lists it.
 */
public class BillItem {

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
}
