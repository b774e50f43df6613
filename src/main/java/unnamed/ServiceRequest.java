/*
 * Home-phone HttpRequest that also accepts an HttpMethod value, converting it to
 * HttpRequest.Method by constant name.
 */
package unnamed;

import android.app.Activity;

/**
 * A home-phone request (path relative to the land-line base URL), answered to a ResponseCallback.
 * The request layer's HttpRequest under the name the home-phone screens use.
 */
public class ServiceRequest extends HttpRequest {

    public ServiceRequest(Activity activity, ResponseCallback callback) {
        super(activity, callback);
    }

    public void setMethod(HttpMethod method) {
        // valueOf throws an IllegalArgumentException if HttpRequest.Method has no constant with
        // the same name.
        setMethod(Method.valueOf(method.name()));
    }
}
