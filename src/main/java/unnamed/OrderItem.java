/*
 * Gson model of one order row; each field comes from the JSON key in its annotation, the date
 * stays a raw string, and editable reads false when its key is missing.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** An order of the customer's, as the order list shows it. */
public class OrderItem {

    @SerializedName("orderNumber")
    private String orderNumber;
    @SerializedName("name")
    private String name;
    @SerializedName("date")
    private String date;
    @SerializedName("status")
    private String status;
    @SerializedName("statusText")
    private String statusText;
    @SerializedName("editable")
    private boolean editable;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public boolean isEditable() {
        return editable;
    }
}
