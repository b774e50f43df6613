package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Checks a mobile number while it is typed: a number that does not start with 5 is handed to the
 * listener (which usually clears the field and says why).
 */
public class PhoneNumberTextWatcher implements TextWatcher {

    public interface InputProvider {
        String getInput();
    }

    public interface InvalidInputListener {
        void onInvalidInput(String input);
    }

    private final InputProvider inputProvider;
    private final InvalidInputListener invalidInputListener;

    public PhoneNumberTextWatcher(InputProvider inputProvider, InvalidInputListener invalidInputListener) {
        this.inputProvider = inputProvider;
        this.invalidInputListener = invalidInputListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = inputProvider.getInput();
        if (input != null && !input.isEmpty() && input.charAt(0) != '5') {
            invalidInputListener.onInvalidInput(input);
        }
    }
}
