/*
 * Adds no behaviour of its own; it only passes the watched field to the TextChangeListener
 * constructor.
 */
package unnamed;

import android.widget.EditText;

/**
 * A {@link TextChangeListener} under the name some screens use.
 */
public abstract class EditTextWatcher extends TextChangeListener {

    public EditTextWatcher(EditText field) {
        super(field);
    }
}
