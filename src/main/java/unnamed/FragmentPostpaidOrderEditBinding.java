package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_postpaid_order_edit.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentPostpaidOrderEditBinding extends ViewDataBinding {

    protected FragmentPostpaidOrderEditBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
