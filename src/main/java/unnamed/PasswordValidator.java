/*
 * Static checks for a password change form. checkNewPassword applies the new-password rules in a
 * fixed order and returns the text of the first rule broken. The validate methods put that result,
 * or a mismatch message, into an error view, and set a button's enabled state through isComplete.
 * The TextView passed in is used only to reach a Context for string resources.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;

/**
 * Checks of login credentials.
 */
public final class PasswordValidator {

    private PasswordValidator() {
    }

    /** The home-internet login takes a mobile number (5xxxxxxxxx) or an e-mail address. */
    public static boolean isValidMsisdn(String msisdnOrEmail) {
        return ValidationUtils.isPhoneNumber(msisdnOrEmail) || ValidationUtils.isEmail(msisdnOrEmail);
    }

    /**
     * The rules of a new single password: 6 to 16 characters with letters and digits, not the
     * current one. Returns the broken rule's text, or null when the password is valid.
     */
    public static String checkNewPassword(TextView anyView, String currentPassword, String newPassword) {
        // Emptiness is tested before length, so an empty field gets its own message instead of the
        // length one.
        if (newPassword.isEmpty()) {
            return anyView.getContext().getString(R.string.broadband_password_new_empty);
        }
        // Both bounds are inclusive: 6 and 16 characters pass, while 5 and 17 fail.
        if (newPassword.length() < 6 || newPassword.length() > 16) {
            return anyView.getContext().getString(R.string.broadband_password_length);
        }
        // matches needs the whole string to match, hence the surrounding .*; "abcdef" fails for
        // lack of a digit, while "abc123" passes.
        if (!newPassword.matches(".*[A-Za-z].*") || !newPassword.matches(".*[0-9].*")) {
            return anyView.getContext().getString(R.string.broadband_password_letters_digits);
        }
        // Sameness with the current password is reported only once the format rules hold.
        if (newPassword.equals(currentPassword)) {
            return anyView.getContext().getString(R.string.broadband_password_same_as_current);
        }
        return null;
    }

    /** Checks the new password field, shows its error under it and enables the button when the form is complete. */
    public static void validateNewField(Button button, EditText field, TextView errorView, String currentPassword,
                                        String newPassword, String newPasswordAgain) {
        showError(errorView, checkNewPassword(errorView, currentPassword, newPassword));
        // The button reflects the whole form, not just this field, so a valid new password alone
        // does not enable it.
        button.setEnabled(isComplete(errorView, currentPassword, newPassword, newPasswordAgain));
    }

    /** Checks that the repeated password matches the new one. */
    public static void validateReNewField(Button button, EditText field, TextView errorView, String currentPassword,
                                          String newPassword, String newPasswordAgain) {
        showError(errorView, newPasswordAgain.equals(newPassword) ? null
                : errorView.getContext().getString(R.string.broadband_password_mismatch));
        button.setEnabled(isComplete(errorView, currentPassword, newPassword, newPasswordAgain));
    }

    /** Enables the button only when the current password is given and the new one is valid and repeated. */
    public static void validateFields(Button button, String currentPassword, EditText newField, TextView newErrorView,
                                      EditText newAgainField, TextView newAgainErrorView) {
        // Unlike the per-field methods, this one trims every value before checking it.
        button.setEnabled(isComplete(newErrorView, currentPassword.trim(), newField.getText().toString().trim(),
                newAgainField.getText().toString().trim()));
    }

    private static boolean isComplete(TextView anyView, String currentPassword, String newPassword,
                                      String newPasswordAgain) {
        // All three conditions must hold; an empty current password stops the check before the new
        // password is examined.
        return !currentPassword.isEmpty() && checkNewPassword(anyView, currentPassword, newPassword) == null
                && newPassword.equals(newPasswordAgain);
    }

    private static void showError(TextView errorView, String error) {
        errorView.setText(error);
        // A null error clears the text and also hides the view, so no empty gap is left under the
        // field.
        errorView.setVisibility(error == null ? View.GONE : View.VISIBLE);
    }
}
