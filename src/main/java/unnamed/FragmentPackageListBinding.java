package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_package_list.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentPackageListBinding extends ViewDataBinding {

    protected FragmentPackageListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
