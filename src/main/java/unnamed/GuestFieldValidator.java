/*
 * Forwards a field and its required flag to InputValidator.validate and returns the result
 * unchanged.
 */
package unnamed;

import android.widget.EditText;

/**
 * A required text field check for the guest forms.
 */
public final class GuestFieldValidator {

    private GuestFieldValidator() {
    }

    public static boolean validate(EditText field, boolean required) {
        return InputValidator.validate(field, required);
    }
}
