/*
 * Base binding for the result layout, with no views looked up, no variables and zero observed
 * slots.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_end_to_end_result.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentEndToEndResultBinding extends ViewDataBinding {

    protected FragmentEndToEndResultBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
