package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fatura_odeme_fatura_var.xml (stands in for the data-binding compiler's output). */
public abstract class FaturaOdemeFaturaVarBinding extends ViewDataBinding {

    protected FaturaOdemeFaturaVarBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
