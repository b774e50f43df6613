/*
 * HttpRequest whose setRequestCode does not store the type: it calls execute(type), so each call
 * sends the request.
 */
package unnamed;

import android.content.Context;

/**
 * A service request ({@link HttpRequest}) that some screens send with setRequestCode(type).
 */
public class ApiRequest extends HttpRequest {

    public ApiRequest(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    /** Sends the request as the given request type (0: an ordinary reply). */
    public void setRequestCode(int type) {
        execute(type);
    }
}
