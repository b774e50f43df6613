/*
 * Captures the user name and session token once, at construction, and turns them into the UserName
 * and SessionId form parameters.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Asks for the service types of the contact form.
 */
public class ServiceTypeRequest {

    private final String userName;
    private final String sessionId;

    public ServiceTypeRequest(SessionStore user) {
        this.userName = user.getUsername();
        this.sessionId = user.getSessionToken();
    }

    public ArrayList<FormParameter> buildParams() {
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("UserName", userName));
        params.add(new FormParameter("SessionId", sessionId));
        return params;
    }

    /**
     * Builds a new list on every call, with the values captured at construction.
     */
    public ArrayList<FormParameter> getParameters() {
        return buildParams();
    }
}
