package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fab_ayarlar_fragment.xml (stands in for the data-binding compiler's output). */
public abstract class FabAyarlarFragmentBinding extends ViewDataBinding {

    protected FabAyarlarFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
