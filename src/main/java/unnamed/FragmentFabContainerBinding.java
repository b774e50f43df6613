package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_fab_container.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentFabContainerBinding extends ViewDataBinding {

    protected FragmentFabContainerBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
