package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/faturalarim.xml (stands in for the data-binding compiler's output). */
public abstract class FaturalarimBinding extends ViewDataBinding {

    protected FaturalarimBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
