/*
 * Builds the form parameters of the summary request from the session's user name and token. Both
 * are read once at construction and sent in the order UserName, then SessionId.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Asks for the subscriber's secure-internet profile and its history.
 */
public class SecureInternetSummaryRequest {

    private final String userName;
    private final String sessionId;

    public SecureInternetSummaryRequest(SessionStore session) {
        this.userName = session.getUsername();
        this.sessionId = session.getSessionToken();
    }

    /**
     * Each call returns a new list.
     */
    public ArrayList<FormParameter> getParameters() {
        ArrayList<FormParameter> parameters = new ArrayList<>();
        parameters.add(new FormParameter("UserName", userName));
        parameters.add(new FormParameter("SessionId", sessionId));
        return parameters;
    }
}
