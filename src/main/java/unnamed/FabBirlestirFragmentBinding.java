package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fab_birlestir_fragment.xml (stands in for the data-binding compiler's output). */
public abstract class FabBirlestirFragmentBinding extends ViewDataBinding {

    protected FabBirlestirFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
