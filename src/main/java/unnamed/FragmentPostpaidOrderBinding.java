package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_postpaid_order.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentPostpaidOrderBinding extends ViewDataBinding {

    protected FragmentPostpaidOrderBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
