package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_buy_fiks.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentBuyFiksBinding extends ViewDataBinding {

    protected FragmentBuyFiksBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
