/*
 * Wires EditText text to ObservableField values in both directions. onChange feeds every edit to a
 * callback, twoWay uses it to push edits into a field, and set writes a value back into the view.
 * Both directions compare before writing, which stops a field update and the view update it
 * triggers from echoing each other.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import java.util.function.Consumer;
import java.util.function.Supplier;

/** Two-way text binding of an EditText to an ObservableField, as the layouts' @={} expressions do. */
public final class TextBinding {

    private TextBinding() {
    }

    /** Typed text goes to the field the supplier gives (none while it gives null). */
    public static void twoWay(EditText editText, Supplier<ObservableField<String>> field) {
        onChange(editText, text -> {
            // The supplier is asked on every edit, so the target may change, or appear later,
            // without binding again.
            ObservableField<String> target = field.get();
            if (target != null && !text.equals(target.get())) {
                target.set(text);
            }
        });
    }

    /** The view's text, each time it changes. */
    public static void onChange(TextView view, Consumer<String> action) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, including edits made by setText, so the action always sees
                // the whole new text.
                action.accept(s.toString());
            }
        });
    }

    /** Shows the field's value unless the text already is it (so typing is not disturbed). */
    public static void set(EditText editText, String value) {
        // Null is shown as an empty field.
        String text = value == null ? "" : value;
        // Skipping equal text leaves the cursor where it is and fires no watcher.
        if (!text.equals(editText.getText().toString())) {
            editText.setText(text);
        }
    }
}
