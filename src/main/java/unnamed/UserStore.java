/*
 * Records the logged-in user's name, customer id, session token, account type, remember-me flag,
 * credentials and selected account in a private preferences file, through a lazily created,
 * synchronized singleton. Every setter goes through apply, so values are visible in memory at once
 * and written to disk in the background. Nothing here reads them back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in home-internet user, as the login leaves it for the menu screens.
 */
public class UserStore {

    private static final String FILE_NAME = "melveren_user";

    private static UserStore instance;

    private final SharedPreferences preferences;

    private UserStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized UserStore getInstance(Context context) {
        if (instance == null) {
            instance = new UserStore(context);
        }
        return instance;
    }

    /**
     * Opens one edit per value, so saving several fields takes several separate apply calls, each
     * applied on its own.
     */
    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setUserName(String userName) {
        put("user-name", userName);
    }

    public void setCustomerId(String customerId) {
        put("customer-id", customerId);
    }

    public void setSessionToken(String sessionToken) {
        put("session-token", sessionToken);
    }

    public void setAccountType(String accountType) {
        put("account-type", accountType);
    }

    public void setRememberMe(boolean rememberMe) {
        preferences.edit().putBoolean("remember-me", rememberMe).apply();
    }

    public void setSsoCredential(String ssoCredential) {
        put("sso-credential", ssoCredential);
    }

    public void setPassword(String password) {
        put("password", password);
    }

    /** The subscription (ADSL number) the user works with. */
    public void setSelectedAccount(String adslNo) {
        put("selected-account", adslNo);
    }
}
