/*
 * Gson-filled reply of a package order cancellation. A field missing from the JSON keeps its
 * default: 0 for statusCode and null for message.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a forward-dated order's cancellation: status 200 when cancelled, else the message.
 */
public class CancelPackageOrderResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("message")
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
