/*
 * Looks up the ovit permission layout's status text, description and action button by id once,
 * when the binding is built. The binding has no model and no observable slots (count 0), so code
 * holding it sets their texts and the button's click itself.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/**
 * Binding of layout/fragment_ovit_permission.xml (stands in for the data-binding compiler's output): the
 * "given" label, the description and the button that gives or withdraws the permission.
 */
public abstract class FragmentOvitPermissionBinding extends ViewDataBinding {

    public final TextView hasPermission;
    public final TextView description;
    public final Button permissionButton;

    protected FragmentOvitPermissionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        hasPermission = root.findViewById(R.id.tvHasOvitPermission);
        description = root.findViewById(R.id.tvDescription);
        permissionButton = root.findViewById(R.id.btn_permission);
    }
}
