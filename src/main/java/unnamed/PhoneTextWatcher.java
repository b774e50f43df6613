package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the mobile number field of the TCKN login: a number must start with 5 and is complete
 * at 10 digits.
 */
public class PhoneTextWatcher implements TextWatcher {

    public enum ValidationResult {
        WRONG_START_CHARACTER
    }

    public interface ResultListener {
        void onResult(ValidationResult result);
    }

    private final Runnable onComplete;
    private final ResultListener onResult;

    public PhoneTextWatcher(Runnable onComplete, ResultListener onResult) {
        this.onComplete = onComplete;
        this.onResult = onResult;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0 && s.charAt(0) != '5') {
            if (onResult != null) {
                onResult.onResult(ValidationResult.WRONG_START_CHARACTER);
            }
            return;
        }
        if (s.length() == PhoneInputWatcher.PHONE_LENGTH && onComplete != null) {
            onComplete.run();
        }
    }
}
