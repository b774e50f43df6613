/*
 * Captures the user key and session id when built and returns them as UserName and SessionId form
 * parameters for the status call.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Asks for the modem's state: the secure-internet profile that decides whether remote control is
 * on.
 */
public class ModemStatusRequest {

    private final String userName;
    private final String sessionId;

    public ModemStatusRequest(SessionStore session) {
        this.userName = session.getUserKey();
        this.sessionId = session.getSessionId();
    }

    /**
     * Builds a new list on each call, in a fixed order, so a caller may change it without
     * affecting later calls.
     */
    public ArrayList<FormParameter> getParameters() {
        ArrayList<FormParameter> parameters = new ArrayList<>();
        parameters.add(new FormParameter("UserName", userName));
        parameters.add(new FormParameter("SessionId", sessionId));
        return parameters;
    }
}
