package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/dialog_vas_sort_and_filter.xml (stands in for the data-binding compiler's output). */
public abstract class DialogVasSortAndFilterBinding extends ViewDataBinding {

    protected DialogVasSortAndFilterBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
