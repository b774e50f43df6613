package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fab_birlestir_izin_fragment.xml (stands in for the data-binding compiler's output). */
public abstract class FabBirlestirIzinFragmentBinding extends ViewDataBinding {

    protected FabBirlestirIzinFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
