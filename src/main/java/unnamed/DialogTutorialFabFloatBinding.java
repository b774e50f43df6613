/*
 * Base binding of the floating-button tutorial layout, exposing only the root view, with no
 * fields.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/dialog_tutorial_fab_float.xml (stands in for the data-binding compiler's output). */
public abstract class DialogTutorialFabFloatBinding extends ViewDataBinding {

    protected DialogTutorialFabFloatBinding(DataBindingComponent component, View root) {
        // The 0 means no local fields are observed.
        super(component, root, 0);
    }
}
