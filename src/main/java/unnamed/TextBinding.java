package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.databinding.ObservableField;

import java.util.function.Supplier;

/** Two-way text binding of an EditText to an ObservableField, as the layouts' @={} expressions do. */
public final class TextBinding {

    private TextBinding() {
    }

    /** Typed text goes to the field the supplier gives (none while it gives null). */
    public static void twoWay(EditText editText, Supplier<ObservableField<String>> field) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ObservableField<String> target = field.get();
                if (target != null && !s.toString().equals(target.get())) {
                    target.set(s.toString());
                }
            }
        });
    }

    /** Shows the field's value unless the text already is it (so typing is not disturbed). */
    public static void set(EditText editText, String value) {
        String text = value == null ? "" : value;
        if (!text.equals(editText.getText().toString())) {
            editText.setText(text);
        }
    }
}
