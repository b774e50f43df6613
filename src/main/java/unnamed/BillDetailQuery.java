/*
 * Builds the detailed-bill request from the session of the given menu activity. getParameters
 * gives the read form (user, session and service number), and toJson adds detailBill for a change.
 * detailBill stays 0 until it is set.
 */
package unnamed;

import com.melveren.oim.MenuActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Reads the detailed bill setting of the subscription in use, or (with detailBill set) changes it. */
public class BillDetailQuery {

    private final SessionStore session;
    public int detailBill;

    public BillDetailQuery(MenuActivity host) {
        this.session = SessionStore.get(host);
    }

    public void setDetailBill(int detailBill) {
        this.detailBill = detailBill;
    }

    public ArrayList<FormParameter> getParameters() {
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("UserName", session.getUsername()));
        params.add(new FormParameter("SessionId", session.getSessionToken()));
        params.add(new FormParameter("ServiceNo", session.getServiceNo()));
        return params;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null session values, so a missing field is left out of the JSON rather
            // than sent as null.
            json.putOpt("UserName", session.getUsername());
            json.putOpt("SessionId", session.getSessionToken());
            json.putOpt("ServiceNo", session.getServiceNo());
            json.put("detailBill", detailBill);
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, so callers don't have to handle it.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
