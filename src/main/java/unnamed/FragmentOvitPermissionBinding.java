package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_ovit_permission.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentOvitPermissionBinding extends ViewDataBinding {

    protected FragmentOvitPermissionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
