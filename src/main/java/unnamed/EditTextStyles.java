/*
 * A static helper that is never instantiated. It gives an EditText the shared single-line look and
 * sets the text and hint colours from colour resources, which are resolved through the field's own
 * context.
 */
package unnamed;

import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.obvevex.AveaOIM.R;

/**
 * The look shared by the home-internet input fields.
 */
public final class EditTextStyles {

    private EditTextStyles() {
    }

    /** Dark text on one line, with the grey hint colour. */
    public static void apply(EditText editText) {
        editText.setSingleLine(true);
        editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.broadband_text));
        editText.setHintTextColor(ContextCompat.getColor(editText.getContext(), R.color.broadband_text_secondary));
    }
}
