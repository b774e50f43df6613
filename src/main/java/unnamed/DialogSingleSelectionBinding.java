/*
 * Binding of the single-selection dialog: a description text, a radio group, and confirm and
 * cancel buttons, found by id at construction. The description reaches the screen indirectly:
 * setDescription stores it in descriptionText, and the subclass writes it to the TextView on the
 * next executeBindings.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/dialog_single_selection.xml (stands in for the data-binding compiler's output). */
public abstract class DialogSingleSelectionBinding extends ViewDataBinding {

    public final TextView description;
    public final RadioGroup radioGroup;
    public final Button confirmButton;
    public final Button cancelButton;

    /**
     * Null until setDescription is called; binding null leaves the TextView empty.
     */
    protected String descriptionText;

    protected DialogSingleSelectionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        description = root.findViewById(R.id.description);
        radioGroup = root.findViewById(R.id.radio_group);
        confirmButton = root.findViewById(R.id.confirm_button);
        cancelButton = root.findViewById(R.id.cancel_button);
    }

    public static DialogSingleSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_single_selection, root, attachToRoot);
    }

    /**
     * Implementations store the value and schedule a rebind, so the text changes only after
     * bindings run.
     */
    public abstract void setDescription(String description);
}
