/*
 * Behaves exactly like TextChangeListener for a single field with no labels.
 */
package unnamed;

import android.widget.EditText;

/**
 * A {@link TextChangeListener} under the name some screens use.
 */
public abstract class TextWatcherAdapter extends TextChangeListener {

    public TextWatcherAdapter(EditText field) {
        super(field);
    }
}
