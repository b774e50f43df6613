package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_other_subscriber_bill_query.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentOtherSubscriberBillQueryBinding extends ViewDataBinding {

    protected FragmentOtherSubscriberBillQueryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
