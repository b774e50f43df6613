/*
 * Adapts a ResponseListener to HttpRequest by passing along only its onResponse method.
 */
package unnamed;

import android.app.Activity;

/**
 * A home-phone request whose reply goes to a ResponseListener.
 */
public class RestRequest extends HttpRequest {

    public RestRequest(Activity activity, ResponseListener listener) {
        // The method reference creates a new callback whose other hooks are the empty defaults, so
        // the listener's overrides of those hooks are not called through it.
        super(activity, listener::onResponse);
    }
}
