/*
 * Collects the settings to change in a JSON object through its setters, and toJson adds the
 * session's user name, session id and service number on a copy. The session store is fetched once,
 * when the query is built, but its values are read on every toJson call.
 */
package unnamed;

import com.melveren.oim.MenuActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the bill delivery settings of the subscription in use, or (with the new values set) changes them. */
public class BillSettingsQuery {

    private final SessionStore session;
    private final JSONObject values = new JSONObject();

    public BillSettingsQuery(MenuActivity host) {
        this.session = SessionStore.get(host);
    }

    /**
     * putOpt skips a null value, so passing null leaves any earlier value in place; the checked
     * JSONException is rethrown as an IllegalStateException.
     */
    private void put(String name, String value) {
        try {
            values.putOpt(name, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setEmail(String email) {
        put("email", email);
    }

    public void setPhoneNumber(String phoneNumber) {
        put("phoneNumber", phoneNumber);
    }

    public void setEBill(String on) {
        put("eBill", on);
    }

    public void setSmsBill(String on) {
        put("smsBill", on);
    }

    public void setPrintedBill(String on) {
        put("printedBill", on);
    }

    public void setCustomerKey(String key) {
        put("customerKey", key);
    }

    public void setServiceKey(String key) {
        put("serviceKey", key);
    }

    public void setAccountKey(String key) {
        put("accountKey", key);
    }

    public void setContractKey(String key) {
        put("contractKey", key);
    }

    public JSONObject toJson() {
        try {
            // Copying through toString keeps the session fields out of values, so repeated calls
            // never pile them up.
            JSONObject json = new JSONObject(values.toString());
            json.putOpt("UserName", session.getUsername());
            json.putOpt("SessionId", session.getSessionToken());
            json.putOpt("ServiceNo", session.getServiceNo());
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
