/*
 * Gson wrapper for the orders answer; the code is not checked here, and orders is null when its
 * key is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The customer's orders: the answer's code and the orders. */
public class OrderResponse {

    @SerializedName("code")
    private int code;
    @SerializedName("orders")
    private List<OrderItem> orders;

    public int getCode() {
        return code;
    }

    public List<OrderItem> getOrders() {
        return orders;
    }
}
