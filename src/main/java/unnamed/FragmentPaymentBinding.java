package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_payment.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentPaymentBinding extends ViewDataBinding {

    protected FragmentPaymentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
