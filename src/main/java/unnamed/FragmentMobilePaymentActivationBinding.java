package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_mobile_payment_activation.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentMobilePaymentActivationBinding extends ViewDataBinding {

    protected FragmentMobilePaymentActivationBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
