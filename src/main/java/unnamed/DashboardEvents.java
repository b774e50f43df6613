/*
 * Turns the dashboard's user actions into calls on DashboardCallback. Loading and the error retry
 * both reload, and the footer opens the subscription menu. It also holds a response message that a
 * refresh clears.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The dashboard's actions: loading its content, pull-to-refresh, the error state's buttons and the footer
 * (the subscription menu, screen 1).
 */
public class DashboardEvents {

    /** The subscription menu, which the footer opens. */
    static final int FOOTER_SCREEN = 1;

    private final DashboardCallback callback;
    private final MutableLiveData<String> response = new MutableLiveData<>();

    public DashboardEvents(DashboardCallback callback) {
        this.callback = callback;
    }

    public LiveData<String> getResponse() {
        return response;
    }

    public void loadContent() {
        // Goes through the callback's loader, which forces a refresh even when the summary is
        // already loaded.
        callback.onRetry();
    }

    /** A refresh forgets the last answer's message. */
    public void onRefresh() {
        // Only the message is cleared; no reload happens here.
        response.setValue(null);
    }

    public void onErrorAction() {
        // Takes the same route as loadContent, so a retry is a forced reload.
        callback.onRetry();
    }

    public void onFooterClick() {
        callback.openScreen(FOOTER_SCREEN);
    }
}
