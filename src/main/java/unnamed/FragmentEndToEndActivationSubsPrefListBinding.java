/*
 * Base binding for the activation subscription-preference list layout; it finds no views and
 * watches nothing.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_end_to_end_activation_subs_pref_list.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentEndToEndActivationSubsPrefListBinding extends ViewDataBinding {

    protected FragmentEndToEndActivationSubsPrefListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
