package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_fiks_order.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentFiksOrderBinding extends ViewDataBinding {

    protected FragmentFiksOrderBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
