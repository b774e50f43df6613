package unnamed;

import android.app.Activity;

/**
 * Reports what the activities show: screen names and actions go to {@link AnalyticsTracker}.
 */
public final class MessageHelper {

    private static final MessageHelper INSTANCE = new MessageHelper();

    private MessageHelper() {
    }

    public static MessageHelper getInstance() {
        return INSTANCE;
    }

    public void showMessage(Activity activity, String screenName) {
        AnalyticsTracker.getInstance().trackScreen(activity, screenName);
    }

    public void showMessage(AlertActionHandler action) {
        AnalyticsTracker.getInstance().track(action);
    }
}
