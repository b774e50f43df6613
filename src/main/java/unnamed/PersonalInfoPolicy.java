/*
 * Answers two separate questions for the identity-info entry: whether the remote flag
 * "personal_info_enabled" is on, and whether the current user has identity info. Callers combine
 * the two; neither method checks the other.
 */
package unnamed;

import android.content.Context;

import com.zenmefen.oim.models.User;

/**
 * Whether the signed-in user may open the identity-info update from the More tab: the service is
 * switched on (the init answer's "personal_info_enabled") and the user's identity info came with
 * the login.
 */
public final class PersonalInfoPolicy {

    private static final PersonalInfoPolicy INSTANCE = new PersonalInfoPolicy();

    private PersonalInfoPolicy() {
    }

    public static PersonalInfoPolicy getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(Context context) {
        // Reads only the remote flag; no user data is involved.
        return RemoteConfig.getInstance().getBoolean("personal_info_enabled");
    }

    public boolean isAllowed() {
        User user = User.getInstance();
        // Having no signed-in user counts as not allowed.
        return user != null && user.getPersonalInfoBean() != null;
    }
}
