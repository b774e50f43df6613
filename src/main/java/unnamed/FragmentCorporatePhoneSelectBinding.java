package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_corporate_phone_select.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentCorporatePhoneSelectBinding extends ViewDataBinding {

    protected FragmentCorporatePhoneSelectBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
