package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_corporate_user_code.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentCorporateUserCodeBinding extends ViewDataBinding {

    protected FragmentCorporateUserCodeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
