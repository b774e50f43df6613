/*
 * Holds the sort-and-filter dialog's apply button, close button and option group. Each is looked
 * up once by id in the inflated root, so callers can wire them without further lookups.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/dialog_vas_sort_and_filter.xml (stands in for the data-binding compiler's output). */
public abstract class DialogVasSortAndFilterBinding extends ViewDataBinding {

    public final Button applyButton;
    public final Button closeButton;
    public final RadioGroup optionsGroup;

    protected DialogVasSortAndFilterBinding(DataBindingComponent component, View root) {
        // The zero passed on is the count of local observable fields, so this binding watches
        // none.
        super(component, root, 0);
        applyButton = root.findViewById(R.id.apply_button);
        closeButton = root.findViewById(R.id.close_button);
        optionsGroup = root.findViewById(R.id.options_group);
    }
}
