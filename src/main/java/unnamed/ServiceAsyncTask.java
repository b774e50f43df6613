/*
 * Subclass of HttpRequest whose setMethod converts its own enum to HttpRequest's Method by
 * constant name; setLoadingCancelable passes its flag to setCancelable.
 */
package unnamed;

import android.content.Context;

/**
 * A mobile-line service request ({@link HttpRequest}) under the name the settings screens use, with
 * the method constants they pass.
 */
public class ServiceAsyncTask extends HttpRequest {

    public enum HttpMethod {
        GET, POST, PUT, DELETE
    }

    public ServiceAsyncTask(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    public void setMethod(HttpMethod method) {
        // For example, HttpMethod.PUT becomes Method.valueOf("PUT").
        setMethod(Method.valueOf(method.name()));
    }

    public void setLoadingCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }
}
