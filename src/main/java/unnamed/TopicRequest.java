/*
 * Builds the form parameters that ask for a service type's topic types. The user name and session
 * are read once at construction, and the service type is set afterwards. buildParams always
 * returns UserName, SessionId and ServiceTypeId in that order.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Asks for the topic types of a service type.
 */
public class TopicRequest {

    private final String userName;
    private final String sessionId;
    private String serviceTypeId;

    /**
     * The credentials are read now, so a session that changes later is not seen by this request.
     */
    public TopicRequest(SessionStore user) {
        this.userName = user.getUsername();
        this.sessionId = user.getSessionToken();
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public ArrayList<FormParameter> buildParams() {
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("UserName", userName));
        params.add(new FormParameter("SessionId", sessionId));
        // Sent even when setServiceTypeId was never called, with a null value.
        params.add(new FormParameter("ServiceTypeId", serviceTypeId));
        return params;
    }
}
