/*
 * Captures the session's user id and service number when constructed and turns them into the
 * UserName and ServiceNo form parameters. An existing request does not pick up later session
 * changes, and each getParameters call builds a new list.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Asks for the quota of the subscription in use, month by month, or its Wi-Fi packages' usage.
 */
public class QuotaRequest {

    private final String userName;
    private final String serviceNo;

    public QuotaRequest(SessionStore session) {
        this.userName = session.getUserId();
        this.serviceNo = session.getServiceNo();
    }

    public ArrayList<FormParameter> getParameters() {
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("UserName", userName));
        params.add(new FormParameter("ServiceNo", serviceNo));
        return params;
    }
}
