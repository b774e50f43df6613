/*
 * Checks an e-mail field against Android's built-in address pattern; empty input fails at once,
 * and surrounding spaces are trimmed first.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks of form fields.
 */
public final class Validators {

    private Validators() {
    }

    /** An e-mail address of the usual form (name@domain.tld). */
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
