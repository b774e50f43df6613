/*
 * Eager singleton over a private preferences file that holds one boolean per line, keyed by the
 * signed-in line's msisdn.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.User;

/**
 * Whether the signed-in line has given its sharing (ovit) permission, kept per line once granted.
 */
public final class OvitPermissionState {

    private static final OvitPermissionState INSTANCE = new OvitPermissionState();

    private OvitPermissionState() {
    }

    public static OvitPermissionState getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission() {
        // Each line has its own flag, and a line never granted reads false.
        return preferences().getBoolean(msisdn(), false);
    }

    void setPermission(boolean granted) {
        preferences().edit().putBoolean(msisdn(), granted).apply();
    }

    private static String msisdn() {
        // Needs a signed-in user with a customer record on every read and write.
        return User.getInstance().getCustomerBean().getMsisdn();
    }

    private static SharedPreferences preferences() {
        return AveaOIMApplication.getAppContext().getSharedPreferences("ovit_permission", Context.MODE_PRIVATE);
    }
}
