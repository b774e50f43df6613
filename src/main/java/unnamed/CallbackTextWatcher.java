/*
 * Runs the given callback after an edit leaves the text exactly as long as its length filter's
 * maximum.
 */
package unnamed;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

/**
 * Calls back once the field is full, i.e. its text reached the field's maximum length
 * (android:maxLength).
 */
public class CallbackTextWatcher implements TextWatcher {

    private final Runnable onFilled;

    public CallbackTextWatcher(Runnable onFilled) {
        this.onFilled = onFilled;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no LengthFilter the callback never runs. With maxLength 10, typing the tenth
        // character runs it, and deleting one character and typing again runs it once more.
        for (InputFilter filter : s.getFilters()) {
            if (filter instanceof InputFilter.LengthFilter
                    && s.length() == ((InputFilter.LengthFilter) filter).getMax()) {
                onFilled.run();
                // Stops at the first matching filter, so one edit runs the callback at most once.
                return;
            }
        }
    }
}
