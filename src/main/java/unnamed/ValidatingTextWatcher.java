package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.util.Consumer;

/**
 * Watches a mobile number field: a first digit other than 5 is refused (onInvalid gets the text),
 * a complete ten-digit number calls onComplete.
 */
public class ValidatingTextWatcher implements TextWatcher {

    private static final int NUMBER_LENGTH = 10;

    private final Runnable onComplete;
    private final Consumer<String> onInvalid;

    public ValidatingTextWatcher(Runnable onComplete, Consumer<String> onInvalid) {
        this.onComplete = onComplete;
        this.onInvalid = onInvalid;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            return;
        }
        if (s.charAt(0) != '5') {
            onInvalid.accept(s.toString());
        } else if (s.length() == NUMBER_LENGTH) {
            onComplete.run();
        }
    }
}
