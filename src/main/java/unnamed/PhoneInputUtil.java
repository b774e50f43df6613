/*
 * Stateless helper; getInput never returns null and gives an empty string for a missing field or
 * text.
 */
package unnamed;

import android.widget.EditText;

/**
 * Reads a phone number field: its digits without the spaces of the display format.
 */
public final class PhoneInputUtil {

    private PhoneInputUtil() {
    }

    public static String getInput(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        // Drops every non-digit; for example, "532 123 45 67" becomes "5321234567".
        return editText.getText().toString().replaceAll("[^0-9]", "");
    }
}
