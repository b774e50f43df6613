/*
 * Base binding of the info tutorial layout, exposing only the root view and declaring no fields.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/dialog_tutorial_fab_info.xml (stands in for the data-binding compiler's output). */
public abstract class DialogTutorialFabInfoBinding extends ViewDataBinding {

    protected DialogTutorialFabInfoBinding(DataBindingComponent component, View root) {
        // The 0 means no local fields are observed.
        super(component, root, 0);
    }
}
