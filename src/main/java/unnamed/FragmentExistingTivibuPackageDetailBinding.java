package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_existing_tivibu_package_detail.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentExistingTivibuPackageDetailBinding extends ViewDataBinding {

    protected FragmentExistingTivibuPackageDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
