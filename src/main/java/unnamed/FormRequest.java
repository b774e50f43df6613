/*
 * Collects request settings and copies them into a fresh HttpRequest on each send. By default
 * progress shows and cancelling is allowed; params and path stay null until set.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

/**
 * A guest request as the guest application form sends it: the form's names for the request layer's
 * settings; the HttpRequest is made and sent when the request is sent.
 */
public class FormRequest {

    private final Activity activity;
    private final FormRequestCallback callback;
    private List<FormParameter> params;
    private String path;
    private boolean showProgress = true;
    private boolean cancelable = true;

    public FormRequest(Activity activity, FormRequestCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** Sets the form parameters. */
    public void setParams(List<FormParameter> params) {
        this.params = params;
    }

    /** Sets the path, relative to the land-line base URL. */
    public void setPath(String path) {
        this.path = path;
    }

    /** Whether the progress dialog shows while the request runs. */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    /** Whether the user may cancel the request while it runs. */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** Sends the request; 3 asks for the captcha image. */
    public void send(int mode) {
        // A new HttpRequest is made for each send, so settings changed after one send affect only
        // the next; the callback's onResponse receives the reply.
        HttpRequest request = new HttpRequest(activity, callback::onResponse);
        request.setParams(params);
        request.setPath(path);
        request.setShowProgress(showProgress);
        request.setCancelable(cancelable);
        // The mode goes to HttpRequest unchanged.
        request.send(mode);
    }
}
