/*
 * Form parameters of the cancellation reasons request. The user id and service number are read
 * from the session once, and each getParameters call returns a new list with them under UserName
 * and ServiceNo.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Asks for the reasons a subscription can be cancelled for.
 */
public class CancellationReasonsRequest {

    private final String userName;
    private final String serviceNo;

    public CancellationReasonsRequest(SessionStore session) {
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
