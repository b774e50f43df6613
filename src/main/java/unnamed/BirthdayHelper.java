/*
 * isBirthdayToday is true only when a user instance exists and its birthday video URL is neither
 * null nor empty.
 */
package unnamed;

import android.text.TextUtils;

import com.zenmefen.oim.models.User;

/**
 * The line owner's birthday: the login answer carries a greeting video on that day.
 */
public final class BirthdayHelper {

    private BirthdayHelper() {
    }

    public static boolean isBirthdayToday() {
        User user = User.getInstance();
        return user != null && !TextUtils.isEmpty(user.getBirthdayVideoUrl());
    }
}
