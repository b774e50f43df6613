package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_help_details.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentHelpDetailsBinding extends ViewDataBinding {

    protected FragmentHelpDetailsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
