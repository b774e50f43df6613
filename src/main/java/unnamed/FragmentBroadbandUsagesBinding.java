/*
 * Abstract base binding with no views, variables or observable slots; it only passes the component
 * and root on to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_broadband_usages.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentBroadbandUsagesBinding extends ViewDataBinding {

    protected FragmentBroadbandUsagesBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
