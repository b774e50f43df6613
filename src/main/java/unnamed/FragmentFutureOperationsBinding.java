package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_future_operations.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentFutureOperationsBinding extends ViewDataBinding {

    protected FragmentFutureOperationsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
