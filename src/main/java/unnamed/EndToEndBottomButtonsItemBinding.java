/*
 * Abstract base binding that exposes no views and no variables and passes zero observed fields to
 * ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/end_to_end_bottom_buttons_item.xml (stands in for the data-binding compiler's output). */
public abstract class EndToEndBottomButtonsItemBinding extends ViewDataBinding {

    protected EndToEndBottomButtonsItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
