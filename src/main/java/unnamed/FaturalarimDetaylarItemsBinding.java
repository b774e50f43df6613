package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/faturalarim_detaylar_items.xml (stands in for the data-binding compiler's output). */
public abstract class FaturalarimDetaylarItemsBinding extends ViewDataBinding {

    protected FaturalarimDetaylarItemsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
