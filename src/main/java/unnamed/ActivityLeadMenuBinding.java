/*
 * Exposes the lead menu list and a corporate button. Once a LeadMenuViewModel is set,
 * executeBindings shows or hides that button and routes its taps to the view model. No observables
 * are registered, so a change in the view model's visibility answer appears only after
 * setViewModel or invalidateAll triggers another rebind.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/activity_lead_menu.xml (stands in for the data-binding compiler's output). */
public class ActivityLeadMenuBinding extends ViewDataBinding {

    public final RecyclerView menuList;
    public final Button corporateButton;

    private LeadMenuViewModel viewModel;
    private boolean dirty;

    public ActivityLeadMenuBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        menuList = root.findViewById(R.id.menu_list);
        corporateButton = root.findViewById(R.id.corporate_button);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Shows the corporate button as the view model says and sends its taps there. */
    public void setViewModel(LeadMenuViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    public LeadMenuViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every value is refused, so the view model can be set only through setViewModel.
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // Copying to a local lets the click lambda capture this pass's model; a later setViewModel
        // replaces the listener on the next rebind.
        LeadMenuViewModel current = viewModel;
        // With no view model, the button keeps its layout visibility and any earlier listener.
        if (current != null) {
            corporateButton.setVisibility(current.isCorporateButtonVisible() ? View.VISIBLE : View.GONE);
            corporateButton.setOnClickListener(v -> current.onCorporateClicked());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
