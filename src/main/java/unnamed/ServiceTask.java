/*
 * HttpRequest whose setRequest stores the given text as the request body through setBody.
 */
package unnamed;

import android.content.Context;

/**
 * A service request ({@link HttpRequest}) whose body is set with setRequest (a JSON text).
 */
public class ServiceTask extends HttpRequest {

    public ServiceTask(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    public void setRequest(String body) {
        setBody(body);
    }
}
