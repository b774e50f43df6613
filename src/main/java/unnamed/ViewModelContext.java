/*
 * Gives home-internet view models the application context, and builds JSON request bodies carrying
 * the session's user name, service number and session token. Each body() call reads the session
 * again and makes a new object, so a caller can add fields without touching other requests.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a home-internet view model needs for its requests: the app context and the logged-in
 * subscriber, who every request names.
 */
public class ViewModelContext {

    private final Context context;

    public ViewModelContext(Context context) {
        // Only the application context is kept, so passing an activity does not keep that activity
        // alive.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public SessionStore getSession() {
        return SessionStore.get(context);
    }

    /** A request body naming the subscriber (UserName, ServiceNo, SessionId). */
    public JSONObject body() {
        SessionStore session = getSession();
        JSONObject json = new JSONObject();
        try {
            // putOpt skips a null value, so a field the session lacks is left out of the body
            // rather than sent as null.
            json.putOpt("UserName", session.getUsername());
            json.putOpt("ServiceNo", session.getServiceNo());
            json.putOpt("SessionId", session.getSessionToken());
        } catch (JSONException e) {
            // A JSON failure is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
        return json;
    }

    /** The subscriber's body with one more field. */
    public JSONObject body(String name, Object value) {
        JSONObject json = body();
        try {
            // A name already in the body, such as ServiceNo, gets the new value; a null name or
            // value adds nothing.
            json.putOpt(name, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
