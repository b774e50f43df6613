package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/faturalarim_list_item.xml (stands in for the data-binding compiler's output). */
public abstract class FaturalarimListItemBinding extends ViewDataBinding {

    protected FaturalarimListItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
