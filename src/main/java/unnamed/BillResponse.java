/*
 * A Gson model: Gson fills success and bills by their serialized names, only the bill list has
 * accessors, and a reply without bills leaves the list null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The bills of /rest/faturaSorgulaByTckn as the e-bill list reads them: {"success", "bills": [...]}.
 */
public class BillResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("bills")
    private List<BillItem> bills;

    public List<BillItem> getBills() {
        return bills;
    }

    public void setBills(List<BillItem> bills) {
        this.bills = bills;
    }
}
