/*
 * Base binding for a layout that exposes no views or variables; it just hands the root to the base
 * class with zero observed fields.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/faturalarim_detay_bilgi.xml (stands in for the data-binding compiler's output). */
public abstract class FaturalarimDetayBilgiBinding extends ViewDataBinding {

    protected FaturalarimDetayBilgiBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
