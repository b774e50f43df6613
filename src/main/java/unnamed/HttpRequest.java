/*
 * Runs one HTTP call on an AsyncTask. The setters fill fields, execute sends the call from
 * doInBackground through call, and onPostExecute hands the result to the callback on the main
 * thread. getRequestUrl and encodedParams decide where the parameters go, call picks the body and
 * its content type, and the request type chooses between saving bytes to a file and returning
 * text. The progress dialog is shared by onPreExecute, the cancel paths and onPostExecute. Like
 * any AsyncTask, each object runs only once, and a second execute throws.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.obvevex.AveaOIM.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One service call: configure it with the setters, then run it with {@code execute(Integer...)}
 * (or send/start/executeRequest). The HTTP call runs in the background with HttpURLConnection; the
 * callback gets the response body on the main thread.
 * <p>
 * URL: an address starting with "http" is used as it is; any other one (a path such as
 * "/rest/aboneDetay") is appended to the base URL, which is the home-phone URL
 * ({@link RequestParams#getServiceUrl()}) unless setBaseUrl/setServiceUrl give another.
 * <p>
 * Parameters go into the query string for GET and DELETE and into a form-encoded body for POST and
 * PUT; setBody sends its text as the body instead (JSON when it starts with '{' or '[').
 * <p>
 * The first execute argument is the request type: {@link #TYPE_CAPTCHA} and
 * {@link #TYPE_CAMPAIGN_IMAGE} save the response bytes (an image) to the app's files directory
 * under {@link AppConstants#captchaFileName} / {@link AppConstants#CAMPAIGN_IMAGE_NAME} and answer
 * "downloaded"; every other type answers the response text.
 * <p>
 * When the service can't be reached the callback gets onConnectionError() and then
 * onResponse(null), after a connection error dialog unless error dialogs are turned off. An HTTP
 * error status passes its body (null if empty).
 */
public class HttpRequest extends AsyncTask<Integer, Void, String> {

    /**
     * The method's name is passed as it stands to HttpURLConnection.setRequestMethod.
     */
    public enum Method {
        GET, POST, PUT, DELETE
    }

    /** The same methods under the name some screens use. */
    public enum RequestMethod {
        GET, POST, PUT, DELETE
    }

    /**
     * Any type not listed below also returns the response text.
     */
    public static final int TYPE_DEFAULT = 0;
    /** Saves the response (an e-bill PDF) to the cache directory's BillDownload file. */
    public static final int TYPE_BILL_PDF = 2;
    /**
     * The captcha and campaign image types write their bytes to the files directory instead of
     * returning text.
     */
    public static final int TYPE_CAPTCHA = 3;
    public static final int TYPE_CAMPAIGN_IMAGE = 5;

    /**
     * Returned in place of the body whenever a response was written to a file.
     */
    public static final String RESPONSE_DOWNLOADED = "downloaded";

    /**
     * These are used when timeoutMillis is 0 or below: 30 seconds to connect and 60 seconds to
     * read.
     */
    private static final int CONNECT_TIMEOUT = 30000;
    private static final int READ_TIMEOUT = 60000;
    /**
     * 0 by default, which selects the two constants above.
     */
    private int timeoutMillis;

    private final Context context;
    private final ResponseCallback callback;

    /**
     * Null means the home-phone URL from RequestParams, which is read when the call is made.
     */
    private String baseUrl;
    /**
     * Never null, because setUrl turns null into the empty string, so getRequestUrl can call
     * startsWith on it.
     */
    private String url = "";
    private Method method = Method.GET;
    /**
     * The parameters as a list; when formParams is set, it is used instead.
     */
    private final List<FormParameter> params = new ArrayList<>();
    /**
     * A prepared form string; setParams with a list clears it, and setParams with a string clears
     * the list.
     */
    private String formParams;
    /**
     * When set, this is the body for every method, and the parameters then go only into the query
     * string for GET and DELETE.
     */
    private String body;
    /**
     * Insertion order is kept, and a name added twice keeps its last value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    private boolean showProgress = true;
    private boolean showErrorDialog = true;
    private boolean cancelable = true;
    private boolean cacheEnabled = true;
    private boolean imageResponse = false;
    private boolean retryable = false;
    private String progressMessage;

    private ProgressDialog progressDialog;
    /**
     * Set in the background when every try has failed, and read in onPostExecute to report the
     * connection error.
     */
    private boolean connectionFailed;

    public HttpRequest(Context context, ResponseCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    // ---- address ----

    public void setUrl(String url) {
        // Null is stored as "", which sends the call to the base URL alone.
        this.url = url == null ? "" : url;
    }

    public void setPath(String path) {
        setUrl(path);
    }

    public void setEndpoint(String endpoint) {
        setUrl(endpoint);
    }

    public void setServicePath(String path) {
        setUrl(path);
    }

    /**
     * Adds text to the end of the address, e.g. a path and then its query string.
     */
    public void appendUrl(String part) {
        if (part != null) {
            // Appends to whatever is already set, so setUrl must come first, and calling setUrl
            // afterwards drops the appended part; for example, setUrl("/a") then appendUrl("?x=1")
            // gives "/a?x=1".
            this.url = this.url + part;
        }
    }

    public void setBaseUrl(String baseUrl) {
        // Only used for addresses that do not begin with "http".
        this.baseUrl = baseUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        setBaseUrl(serviceUrl);
    }

    // ---- content ----

    public void setParams(List<? extends FormParameter> params) {
        this.params.clear();
        if (params != null) {
            this.params.addAll(params);
        }
        // A list replaces any form string set before it.
        this.formParams = null;
    }

    public void setParams(RequestParams params) {
        // A null RequestParams clears the parameters.
        setParams(params == null ? null : params.getParameters());
    }

    /**
     * Parameters already joined as a form string (name=value&...).
     */
    public void setParams(String formParams) {
        this.params.clear();
        // While this string is set the list is ignored, including parameters added later with
        // addParam.
        this.formParams = formParams;
    }

    public void setParameters(List<? extends FormParameter> params) {
        setParams(params);
    }

    /** Adds parameters to those already set. */
    public void addParam(List<? extends FormParameter> params) {
        // Unlike setParams, a null list here throws a NullPointerException.
        this.params.addAll(params);
    }

    public void setMethod(Method method) {
        // Null falls back to GET.
        this.method = method == null ? Method.GET : method;
    }

    public void setMethod(RequestMethod method) {
        // Converted by name, so both enums must keep the same constants.
        setMethod(method == null ? null : Method.valueOf(method.name()));
    }

    public void addHeader(String name, String value) {
        // Headers are applied after Accept, so a header named Accept here replaces it.
        headers.put(name, value);
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers.clear();
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setRequestBody(String body) {
        setBody(body);
    }

    // ---- behaviour ----

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setShowLoading(boolean showLoading) {
        setShowProgress(showLoading);
    }

    public void setProgressEnabled(boolean enabled) {
        setShowProgress(enabled);
    }

    public void setShowDialog(boolean showDialog) {
        setShowProgress(showDialog);
    }

    public void setProgressMessage(String message) {
        this.progressMessage = message;
    }

    public void setLoadingMessage(String message) {
        setProgressMessage(message);
    }

    public void setShowErrorDialog(boolean showErrorDialog) {
        this.showErrorDialog = showErrorDialog;
    }

    public void setShowError(boolean showError) {
        setShowErrorDialog(showError);
    }

    public void setHandleErrors(boolean handleErrors) {
        setShowErrorDialog(handleErrors);
    }

    /**
     * A silent request shows neither progress nor error dialogs.
     */
    public void setSilent(boolean silent) {
        // Example: setSilent(true) leaves both flags false, and setSilent(false) turns both back
        // on.
        setShowProgress(!silent);
        setShowErrorDialog(!silent);
    }

    public void setBackgroundRequest(boolean background) {
        setSilent(background);
    }

    /** One time limit (milliseconds) for connecting and for reading the answer; 0: the defaults. */
    public void setTimeout(int timeoutMillis) {
        // Any value of 0 or below keeps the defaults, not only 0.
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Whether the user may cancel the progress dialog, which also cancels the request.
     */
    public void setCancelable(boolean cancelable) {
        // Only read when the progress dialog is built, so this must be set before execute.
        this.cancelable = cancelable;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        // Passed to HttpURLConnection.setUseCaches.
        this.cacheEnabled = cacheEnabled;
    }

    public void setCacheable(boolean cacheable) {
        setCacheEnabled(cacheable);
    }

    /**
     * The response is an image to save as the captcha file.
     */
    public void setImageResponse(boolean imageResponse) {
        // A request with this flag is saved like TYPE_CAPTCHA whatever type is passed, and its
        // answer is "downloaded".
        this.imageResponse = imageResponse;
    }

    /**
     * A request that could not reach the service is tried once more.
     */
    public void setRetryable(boolean retryable) {
        // The second try is skipped if the task was cancelled after the first one failed.
        this.retryable = retryable;
    }

    // ---- running ----

    public void send(Integer... types) {
        // The types become execute's arguments, and only the first one is read.
        execute(types);
    }

    public void start(Integer... types) {
        execute(types);
    }

    public void executeRequest(Integer... types) {
        execute(types);
    }

    public void cancelRequest(boolean mayInterrupt) {
        // Cancelling skips onPostExecute, so the callback gets no answer; dismissing here also
        // removes the dialog before onCancelled runs.
        cancel(mayInterrupt);
        dismissProgress();
    }

    /**
     * The address the request goes to, with the query string for GET and DELETE.
     */
    private String getRequestUrl() {
        String address = url;
        // Example: "/rest/aboneDetay" becomes the base URL followed by that path, while a full
        // address that begins with "http" is kept as it is.
        if (!address.startsWith("http")) {
            String base = baseUrl != null ? baseUrl : RequestParams.getServiceUrl();
            address = base + address;
        }
        String query = hasQuery() ? encodedParams() : "";
        if (!TextUtils.isEmpty(query)) {
            // "&" is used when the address already has a query, so "/a?x=1" with the parameter y=2
            // becomes "/a?x=1&y=2".
            address = address + (address.contains("?") ? "&" : "?") + query;
        }
        return address;
    }

    private boolean hasQuery() {
        // For these methods the parameters go into the address; POST and PUT send them in the
        // body.
        return method == Method.GET || method == Method.DELETE;
    }

    private String encodedParams() {
        if (formParams != null) {
            return formParams;
        }
        // Encoding is left to RequestParams.toQueryString.
        return RequestParams.toQueryString(params);
    }

    @Override
    protected void onPreExecute() {
        // A dialog needs a live activity window, so an application context or a finishing activity
        // gets no dialog.
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            String message = progressMessage != null ? progressMessage : context.getString(R.string.loading);
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(false);
            // Cancelling the dialog cancels the task with interruption; onCancelled then removes
            // the dialog, and the callback is not called.
            progressDialog.setOnCancelListener(dialog -> cancel(true));
            progressDialog.show();
        }
    }

    @Override
    protected String doInBackground(Integer... types) {
        // No type, or a null first type, means TYPE_DEFAULT.
        int type = types != null && types.length > 0 && types[0] != null ? types[0] : TYPE_DEFAULT;
        try {
            return call(type);
        } catch (IOException first) {
            // Only an IOException leads to a retry or a connection error; other exceptions are not
            // caught here.
            if (retryable && !isCancelled()) {
                try {
                    return call(type);
                } catch (IOException second) {
                    // When there is a retry, only the second failure is logged.
                    ErrorLogger.log(second);
                }
            } else {
                ErrorLogger.log(first);
            }
            // The result stays null, and onPostExecute uses this flag to tell a connection error
            // from an empty error reply.
            connectionFailed = true;
            return null;
        }
    }

    private String call(int type) throws IOException {
        String address = getRequestUrl();
        Logger.debug("HttpRequest", method + " " + address);
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            // Example: setTimeout(5000) gives 5 seconds for both limits, and 0 gives 30 and 60
            // seconds.
            connection.setConnectTimeout(timeoutMillis > 0 ? timeoutMillis : CONNECT_TIMEOUT);
            connection.setReadTimeout(timeoutMillis > 0 ? timeoutMillis : READ_TIMEOUT);
            connection.setUseCaches(cacheEnabled);
            connection.setRequestMethod(method.name());
            connection.setRequestProperty("Accept", "application/json");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }

            String content = body;
            String contentType = null;
            if (content != null) {
                String trimmed = content.trim();
                // A body that begins with '{' or '[' after trimming counts as JSON; any other text
                // is sent as a form.
                contentType = trimmed.startsWith("{") || trimmed.startsWith("[")
                        ? "application/json; charset=UTF-8" : "application/x-www-form-urlencoded; charset=UTF-8";
            } else if (!hasQuery()) {
                // POST and PUT with no body send their parameters as a form body.
                content = encodedParams();
                contentType = "application/x-www-form-urlencoded; charset=UTF-8";
            }
            if (content != null) {
                byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
                // A caller header named exactly Content-Type is kept; otherwise the type chosen
                // above is set.
                if (!headers.containsKey("Content-Type")) {
                    connection.setRequestProperty("Content-Type", contentType);
                }
                connection.setDoOutput(true);
                // The length is known in advance, so the body is streamed in one piece without
                // chunking.
                connection.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }

            int status = connection.getResponseCode();
            boolean ok = status >= 200 && status < 300;
            // An error status reads the error stream, so the body of an error reply still reaches
            // the callback; a null error stream is read as empty.
            InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
            byte[] response = in == null ? new byte[0] : readAll(in);
            Logger.debug("HttpRequest", status + " " + address);

            // Files are written only on a 2xx status, so an error reply returns its text even for
            // the image types.
            if (ok && (type == TYPE_CAPTCHA || type == TYPE_CAMPAIGN_IMAGE || imageResponse)) {
                // Each save overwrites the file left by the previous download of the same kind.
                String fileName = type == TYPE_CAMPAIGN_IMAGE ? AppConstants.CAMPAIGN_IMAGE_NAME : AppConstants.captchaFileName;
                try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName))) {
                    out.write(response);
                }
                return RESPONSE_DOWNLOADED;
            }
            if (ok && type == TYPE_BILL_PDF) {
                File directory = new File(context.getCacheDir(), BillDownload.DIRECTORY);
                // mkdirs creates the directory on first use, and its result is not checked.
                directory.mkdirs();
                try (OutputStream out = new FileOutputStream(new File(directory, BillDownload.fileName))) {
                    out.write(response);
                }
                return RESPONSE_DOWNLOADED;
            }
            // Example: a 500 with an empty body gives null, and a 404 with a JSON body gives that
            // JSON.
            if (!ok && response.length == 0) {
                return null;
            }
            return new String(response, StandardCharsets.UTF_8);
        } finally {
            // Runs on every path, including after a failed write.
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // Closes the given stream when done, whether reading ends or fails.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        dismissProgress();
        // The order matters: the dialog comes first, then onConnectionError, and onResponse(null)
        // is still sent afterwards.
        if (connectionFailed) {
            if (showErrorDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
                DialogUtils.showDialog(context.getString(R.string.Error_No_Internet_Connection),
                        (Activity) context, DialogUtils.TYPE_ERROR, null);
            }
            if (callback != null) {
                callback.onConnectionError();
            }
        }
        // Called for every request that finishes, with the text, "downloaded", or null for a
        // failed connection or an empty error reply.
        if (callback != null) {
            callback.onResponse(result);
        }
    }

    @Override
    protected void onCancelled(String result) {
        // After a cancel only the dialog is removed, and the callback gets neither a response nor
        // a connection error.
        dismissProgress();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The activity's window is already gone.
                ErrorLogger.log(e);
            }
            // Cleared so that a second dismiss, for example from cancelRequest followed by
            // onCancelled, does nothing.
            progressDialog = null;
        }
    }
}
