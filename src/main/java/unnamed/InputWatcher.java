/*
 * Gives TextChangeListener a second name. Each constructor only forwards its field, or its field
 * and two label views, to the matching superclass constructor.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * A {@link TextChangeListener} under the name the usage-notice and captcha screens use.
 */
public abstract class InputWatcher extends TextChangeListener {

    public InputWatcher(EditText field) {
        super(field);
    }

    /**
     * Accepts the custom text field with a delete button as well as a plain EditText.
     */
    public InputWatcher(com.tt.ohm.utils.EditTextWithDeleteButton field) {
        super(field);
    }

    public InputWatcher(com.tt.ohm.utils.EditTextWithDeleteButton field, View ownLabel, View otherLabel) {
        super(field, ownLabel, otherLabel);
    }

    public InputWatcher(EditText field, View ownLabel, View otherLabel) {
        super(field, ownLabel, otherLabel);
    }
}
