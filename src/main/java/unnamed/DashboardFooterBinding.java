/*
 * Finds the dashboard footer's button by id. With no variables or observed fields, its hooks have
 * nothing to do and it never reports pending bindings.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/dashboard_footer.xml (stands in for the data-binding compiler's output). */
public class DashboardFooterBinding extends ViewDataBinding {

    public final Button footerButton;

    public DashboardFooterBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The button gets no handler here; whoever holds the binding must set one.
        footerButton = root.findViewById(R.id.dashboard_footer_button);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables exist, so every variable set is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever bound from data, so there is never a pending binding.
        return false;
    }
}
