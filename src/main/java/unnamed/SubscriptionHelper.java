/*
 * Static checks for lines. isRestricted asks LoginHelper.isToptanLine, and showRestrictedNotice
 * shows the toptan_hat_uyari string in a warning MessageDialog with no callback.
 */
package unnamed;

import android.app.Activity;

import com.obvevex.AveaOIM.R;

/**
 * Checks on the subscription chosen at login: a wholesale rented line may not use the home-phone
 * screens.
 */
public final class SubscriptionHelper {

    private SubscriptionHelper() {
    }

    public static boolean isRestricted(PhoneLine subscription) {
        return LoginHelper.isToptanLine(subscription);
    }

    public static void showRestrictedNotice(Activity activity) {
        MessageDialog.show(activity.getString(R.string.toptan_hat_uyari), activity, MessageDialog.TYPE_WARNING, null);
    }
}
