/*
 * Gson model filled by field name. A missing "code" leaves 0, and a missing "message" or "data"
 * leaves null, so getData can return null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The order detail answer: its code, message and the order's appointment rows. */
public class ApiResponse {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<OrderDetailItem> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<OrderDetailItem> getData() {
        return data;
    }
}
