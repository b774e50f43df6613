/*
 * Checks the field after each edit and reports through the two optional callbacks. isValid applies
 * the same rule to a whole string.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches a mobile number field: a number must start with 5 and is complete at 10 digits, when
 * focus moves on.
 */
public class PhoneInputWatcher implements TextWatcher {

    public static final int PHONE_LENGTH = 10;

    public enum ValidationError {
        WRONG_START_CHARACTER
    }

    public interface ErrorListener {
        void onValidationError(ValidationError error);
    }

    private final Runnable onComplete;
    private final ErrorListener onError;

    public PhoneInputWatcher(Runnable onComplete, ErrorListener onError) {
        this.onComplete = onComplete;
        this.onError = onError;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A wrong first character is reported on every edit while it stays, and it skips the
        // completion check. An empty field reports nothing.
        if (s.length() > 0 && s.charAt(0) != '5') {
            if (onError != null) {
                onError.onValidationError(ValidationError.WRONG_START_CHARACTER);
            }
            return;
        }
        // Fires only when the length is exactly 10, so every edit that lands on 10 runs it again,
        // while 11 characters do not.
        if (s.length() == PHONE_LENGTH && onComplete != null) {
            onComplete.run();
        }
    }

    /**
     * A valid mobile number: 10 digits starting with 5.
     */
    public static boolean isValid(String number) {
        // For example, "5321234567" passes, while "4321234567" and "532123456" fail.
        return number != null && number.matches("5\\d{9}");
    }
}
