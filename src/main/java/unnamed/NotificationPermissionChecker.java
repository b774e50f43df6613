/*
 * Offers the screen while the preferences file lacks the allowed key; contains ignores the stored
 * value, so any saved answer, yes or no, ends it.
 */
package unnamed;

import android.content.Context;

import com.zenmefen.oim.AveaOIMApplication;

/**
 * Whether the notification permission screen is to be offered: only until the user has answered it.
 */
public class NotificationPermissionChecker {

    public boolean shouldShow() {
        return !AveaOIMApplication.getAppContext()
                .getSharedPreferences(PermissionChecker.PREFERENCES, Context.MODE_PRIVATE)
                .contains(PermissionChecker.KEY_ALLOWED);
    }
}
