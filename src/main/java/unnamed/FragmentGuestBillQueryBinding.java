package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_guest_bill_query.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentGuestBillQueryBinding extends ViewDataBinding {

    protected FragmentGuestBillQueryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
