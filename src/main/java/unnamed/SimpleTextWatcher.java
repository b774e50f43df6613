/*
 * Adds nothing to its parent; the field goes straight to the parent's constructor.
 */
package unnamed;

import android.widget.EditText;

/**
 * A {@link TextChangeListener} under the name some screens use.
 */
public abstract class SimpleTextWatcher extends TextChangeListener {

    public SimpleTextWatcher(EditText field) {
        super(field);
    }
}
