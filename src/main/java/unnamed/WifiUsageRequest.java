package unnamed;

import java.util.ArrayList;

/**
 * Asks for the Wi-Fi (hotspot) packages of the subscription in use and their usage.
 */
public class WifiUsageRequest {

    private final String userName;
    private final String serviceNo;

    public WifiUsageRequest(SessionStore session) {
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
