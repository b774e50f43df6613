package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_credit_card_list.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentCreditCardListBinding extends ViewDataBinding {

    protected FragmentCreditCardListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
