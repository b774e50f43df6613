/*
 * Reads the user id and service number from the session once, when created. It lists them, with
 * the key when one is given, as form parameters, or as JSON through ApiClient.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A community membership request of the subscription in use: without a key it asks for the memberships,
 * with one it names the community joined or left.
 */
public class SubscriptionRequest {

    private final String userName;
    private final String serviceNo;
    private final String key;

    public SubscriptionRequest(Context context, String key) {
        SessionStore session = SessionStore.get(context);
        this.userName = session.getUserId();
        this.serviceNo = session.getServiceNo();
        this.key = key;
    }

    public ArrayList<FormParameter> getParameters() {
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("UserName", userName));
        params.add(new FormParameter("ServiceNo", serviceNo));
        // A null key leaves the Key parameter out altogether instead of sending it empty.
        if (key != null) {
            params.add(new FormParameter("Key", key));
        }
        return params;
    }

    public JSONObject toJson() {
        return ApiClient.toJson(getParameters());
    }
}
