/*
 * Gives the page code typed access to three buttons, each looked up by id in the inflated root.
 * The concrete subclass adds the rebind bookkeeping. A field is null if its id is absent, because
 * findViewById returns null.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fab_ayarlar_fragment.xml (stands in for the data-binding compiler's output). */
public abstract class FabAyarlarFragmentBinding extends ViewDataBinding {

    public final Button btnMergePermission;
    public final Button btnAlternativeLoginMethods;
    public final Button btnLogout;

    protected FabAyarlarFragmentBinding(DataBindingComponent component, View root) {
        // The 0 tells ViewDataBinding that no observable fields are tracked, which matches
        // onFieldChange returning false in the subclass.
        super(component, root, 0);
        btnMergePermission = root.findViewById(R.id.btn_merge_permission);
        btnAlternativeLoginMethods = root.findViewById(R.id.btn_alternative_login_methods);
        btnLogout = root.findViewById(R.id.btn_logout);
    }
}
