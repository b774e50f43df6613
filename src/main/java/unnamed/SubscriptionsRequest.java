/*
 * Sends the signed-in user's name and session token as two form parameters. Both are read from the
 * session store once, when the request is built, so a later change to the session is not picked
 * up.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Asks for the subscriber's accounts and their subscriptions.
 */
public class SubscriptionsRequest extends BaseRequest {

    private final String userName;
    private final String sessionId;

    public SubscriptionsRequest(SessionStore user) {
        this.userName = user.getUsername();
        this.sessionId = user.getSessionToken();
    }

    @Override
    public ArrayList<FormParameter> getParameters() {
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("UserName", userName));
        params.add(new FormParameter("SessionId", sessionId));
        return params;
    }
}
