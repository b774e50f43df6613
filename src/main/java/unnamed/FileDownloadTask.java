/*
 * Performs one HTTP request off the main thread and returns the whole response body as bytes. The
 * caller sets url, params, method and the optional failure listener before execute. doInBackground
 * builds the address, adds the user's headers, writes a form body when needed and reads the reply
 * into memory. onPostExecute then sends a non-null array to the listener and null to the failure
 * listener.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Downloads a file (a bill's PDF) and hands its bytes to the listener on the main thread. The
 * parameters go into the query string for GET and into a form body otherwise; a download that
 * fails reaches the failure listener, if any.
 */
public class FileDownloadTask extends AsyncTask<Void, Void, byte[]> {

    public enum Method {
        GET, POST
    }

    public interface Listener {
        void onDownloaded(byte[] bytes);
    }

    private final Context context;
    private final Listener listener;
    private String url;
    private String params;
    private Method method = Method.GET;
    /**
     * Optional; when it is null, a failed download ends without any call.
     */
    private Runnable failureListener;

    public FileDownloadTask(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Parameters already joined as a form string (name=value&...). */
    public void setParams(String params) {
        this.params = params;
    }

    /**
     * Each pair is encoded on its own by RequestParams.toQueryString and the pieces are joined
     * with '&'. An empty list leaves params as the empty string, which GET then leaves off the
     * address.
     */
    public void setParams(List<? extends NameValuePair> pairs) {
        StringBuilder joined = new StringBuilder();
        for (NameValuePair pair : pairs) {
            if (joined.length() > 0) {
                joined.append('&');
            }
            joined.append(RequestParams.toQueryString(java.util.Collections.singletonList(
                    new FormParameter(pair.getName(), pair.getValue()))));
        }
        this.params = joined.toString();
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    /** Downloads are not shown with a dialog, so there is nothing to cancel; kept for the callers. */
    public void setCancelable(boolean cancelable) {
    }

    public void setFailureListener(Runnable failureListener) {
        this.failureListener = failureListener;
    }

    @Override
    protected byte[] doInBackground(Void... voids) {
        String address = url;
        // For GET the parameters go onto the address: "/bill" with "a=1" becomes "/bill?a=1",
        // while "/bill?id=7" becomes "/bill?id=7&a=1".
        if (method == Method.GET && params != null && !params.isEmpty()) {
            address = address + (address.contains("?") ? "&" : "?") + params;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            try {
                connection.setRequestMethod(method.name());
                com.zenmefen.oim.models.User user = com.zenmefen.oim.models.User.getInstance();
                // Session headers are added only when a user with a customer record exists;
                // otherwise the request goes out without them.
                if (user != null && user.getCustomerBean() != null) {
                    ServiceUrls.createHeaders(context, user.getCustomerBean().getMsisdn(), user.getUserToken())
                            .forEach(connection::setRequestProperty);
                }
                // POST with null params sends no body at all. The content type is set before
                // getOutputStream because HttpURLConnection rejects request properties once it is
                // connected.
                if (method == Method.POST && params != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(params.getBytes(StandardCharsets.UTF_8));
                    }
                }
                // getResponseCode sends the request and waits for the reply; a network failure
                // here throws IOException, which is logged and returned as null.
                int status = connection.getResponseCode();
                // A status of 300 or more gives a null resource, which try-with-resources does not
                // close, and the method returns null so the failure listener runs.
                try (InputStream in = status < 300 ? connection.getInputStream() : null) {
                    if (in == null) {
                        return null;
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // The body is copied into memory in 8 KB chunks; an empty body gives a
                    // zero-length array, which still counts as a success.
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, n);
                    }
                    return bytes.toByteArray();
                }
            } finally {
                // Runs on every path, including the early null return and exceptions.
                connection.disconnect();
            }
        } catch (IOException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(byte[] bytes) {
        // Runs on the main thread. Null is the only failure signal, so every error in
        // doInBackground arrives here as null.
        if (bytes != null) {
            listener.onDownloaded(bytes);
        } else if (failureListener != null) {
            failureListener.run();
        }
    }
}
