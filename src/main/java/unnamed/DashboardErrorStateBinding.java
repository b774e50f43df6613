/*
 * Finds the error state's message and two buttons by id for its owner to fill and wire. It
 * declares no variables and observes nothing, so every binding hook is empty.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/dashboard_error_state.xml (stands in for the data-binding compiler's output). */
public class DashboardErrorStateBinding extends ViewDataBinding {

    public final TextView errorMessage;
    public final Button errorRetryButton;
    public final Button errorSupportButton;

    public DashboardErrorStateBinding(DataBindingComponent component, View root) {
        // The 0 means no observed fields are registered.
        super(component, root, 0);
        errorMessage = root.findViewById(R.id.dashboard_error_message);
        errorRetryButton = root.findViewById(R.id.dashboard_error_retry);
        errorSupportButton = root.findViewById(R.id.dashboard_error_support);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables are declared, so every variable set is refused.
        return false;
    }

    /**
     * Nothing is bound from data; whoever holds the binding sets the text and click handlers on
     * the fields directly.
     */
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
        // Always reports nothing pending, since there is never binding work to do.
        return false;
    }
}
