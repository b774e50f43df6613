/*
 * Gives the settings request a setLoadingVisible method that passes its flag straight to the
 * inherited setShowProgress; the constructor forwards both arguments unchanged.
 */
package unnamed;

import android.content.Context;

/**
 * The settings request ({@link ServiceAsyncTask}) under the name the limit screens use.
 */
public class RequestTask extends ServiceAsyncTask {

    public RequestTask(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    public void setLoadingVisible(boolean visible) {
        setShowProgress(visible);
    }
}
