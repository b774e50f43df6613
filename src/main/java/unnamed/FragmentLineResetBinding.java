package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_line_reset.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentLineResetBinding extends ViewDataBinding {

    protected FragmentLineResetBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
