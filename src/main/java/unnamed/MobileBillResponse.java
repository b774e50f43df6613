/*
 * Gson model of the unpaid-bill query reply; the bills array maps to invoices, which stays null
 * when the reply has no bills key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the unpaid-bill queries (/rest/odenmemisFaturaSorgulaByTckn,
 * /rest/baskasiFaturaSorgulaByTckn): {"success", "code", "description", "bills": [...]}.
 */
public class MobileBillResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("code")
    public String code;

    @SerializedName("description")
    public String description;

    @SerializedName("bills")
    public ArrayList<Invoice> invoices;
}
