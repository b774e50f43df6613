/*
 * Base watcher for one EditText that turns TextWatcher's afterTextChanged into a call carrying the
 * field and its whole new text. Optional labels are flipped first: typing anything marks the
 * field's own label selected and the other label unselected. The public callbacks form a
 * forwarding chain, so a subclass overrides whichever name it uses and the rest stay no-ops.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Watches one field and hands its new text to {@link #onTextChanged(EditText, String)}. With the
 * two labels of a choice (the field's own and the other one), typing into the field marks its own
 * label chosen and the other not.
 */
public abstract class TextChangeListener implements TextWatcher {

    private final EditText field;
    /**
     * Either label may be null; without ownLabel no selection changes happen at all.
     */
    private final View ownLabel;
    private final View otherLabel;

    public TextChangeListener(EditText field) {
        this(field, null, null);
    }

    /** The text field inside a field with a delete button. */
    public TextChangeListener(com.tt.ohm.utils.EditTextWithDeleteButton field) {
        this(field.getEditText(), null, null);
    }

    public TextChangeListener(com.tt.ohm.utils.EditTextWithDeleteButton field, View ownLabel, View otherLabel) {
        this(field.getEditText(), ownLabel, otherLabel);
    }

    public TextChangeListener(EditText field, View ownLabel, View otherLabel) {
        this.field = field;
        this.ownLabel = ownLabel;
        this.otherLabel = otherLabel;
    }

    /** The new text of the field; screens implement this or one of its other names below. */
    public void onTextChanged(EditText field, String text) {
        // Each of these names forwards to the next and ends at the empty onInputChanged.
        // Overriding an earlier name stops the chain there.
        onTextChange(field, text);
    }

    public void onTextChange(EditText field, String text) {
        onTextUpdated(field, text);
    }

    public void onTextUpdated(EditText field, String text) {
        onInputChanged(field, text);
    }

    public void onInputChanged(EditText field, String text) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Only non-empty text flips the labels; clearing the field leaves the selection as it was.
        if (ownLabel != null && text.length() > 0) {
            ownLabel.setSelected(true);
            if (otherLabel != null) {
                otherLabel.setSelected(false);
            }
        }
        // The labels are updated before the subclass hears the text, so it can read their new
        // state.
        onTextChanged(field, text);
    }
}
