/*
 * Exposes only the root of its layout: no views are looked up and no variables exist. Passing 0
 * tells ViewDataBinding that no observable fields are tracked.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fab_ekle_kaldir_fragment.xml (stands in for the data-binding compiler's output). */
public abstract class FabEkleKaldirFragmentBinding extends ViewDataBinding {

    protected FabEkleKaldirFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
