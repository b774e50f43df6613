/*
 * Request body for cancelling a package order. The user id and service number are read from the
 * SessionStore once, when the object is built. toJson then puts them, with the order id, into a
 * new JSONObject.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cancels a forward-dated package change order of the subscription in use.
 */
public class CancelPackageOrderRequest {

    private final String userName;
    private final String serviceNo;
    private final String orderId;

    public CancelPackageOrderRequest(Context context, String orderId) {
        // Values are copied at construction, so a later session change does not alter a request
        // already built.
        SessionStore session = SessionStore.get(context);
        this.userName = session.getUserId();
        this.serviceNo = session.getServiceNo();
        this.orderId = orderId;
    }

    /** The JSON body. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("UserName", userName);
            json.put("ServiceNo", serviceNo);
            json.put("OrderId", orderId);
        } catch (JSONException e) {
            // JSONException is checked; wrapping it lets callers use toJson without a try block,
            // since the keys here are constants.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
