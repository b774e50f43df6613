/*
 * Builds the four form parameters of a forward-dated transaction's detail request. The session's
 * user name and token are read once, at construction, so a later login does not change a request
 * that already exists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the detail lines of one forward-dated transaction, named by its id and reference.
 */
public class IthDetailRequest {

    private final String userName;
    private final String sessionId;
    private final String id;
    private final String reference;

    public IthDetailRequest(SessionStore session, String id, String reference) {
        this.userName = session.getUsername();
        this.sessionId = session.getSessionToken();
        this.id = id;
        this.reference = reference;
    }

    /**
     * Returns a new list on each call, in the order UserName, SessionId, Id, Reference.
     */
    public List<FormParameter> getParameters() {
        List<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("UserName", userName));
        params.add(new FormParameter("SessionId", sessionId));
        params.add(new FormParameter("Id", id));
        params.add(new FormParameter("Reference", reference));
        return params;
    }
}
