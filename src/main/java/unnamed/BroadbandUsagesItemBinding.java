/*
 * Abstract base type for a usage row's binding. It declares no views or variables, and
 * BroadbandUsagesItemBindingImpl supplies the rebind bookkeeping.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/broadband_usages_item.xml (stands in for the data-binding compiler's output). */
public abstract class BroadbandUsagesItemBinding extends ViewDataBinding {

    protected BroadbandUsagesItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
