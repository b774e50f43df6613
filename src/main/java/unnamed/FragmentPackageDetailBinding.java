package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_package_detail.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentPackageDetailBinding extends ViewDataBinding {

    protected FragmentPackageDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
