/*
 * Passes the given context to CardioWarningPrefs.getInstance and returns what that gives, so guest
 * screens read the setting through one entry point.
 */
package unnamed;

import android.content.Context;

/**
 * Gives the guest screens the card reading warning setting.
 */
public final class GuestCardioWarningPrefs {

    private GuestCardioWarningPrefs() {
    }

    public static CardioWarningPrefs getCardioWarningPrefs(Context context) {
        return CardioWarningPrefs.getInstance(context);
    }
}
