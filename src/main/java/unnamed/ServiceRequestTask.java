/*
 * Mobile HttpRequest with its own GET/POST/PUT/DELETE enum, which is mapped to HttpRequest.Method
 * by constant name.
 */
package unnamed;

import android.content.Context;

/**
 * A mobile-line service request ({@link HttpRequest}) under the name the bill detail tabs use,
 * with the method constants they pass.
 */
public class ServiceRequestTask extends HttpRequest {

    public enum HttpMethod {
        GET, POST, PUT, DELETE
    }

    public ServiceRequestTask(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    public void setMethod(HttpMethod method) {
        // Each HttpMethod constant must also exist in HttpRequest.Method, or valueOf throws.
        setMethod(Method.valueOf(method.name()));
    }
}
