/*
 * Drives the floating menu's back button from FabContainerViewModel. A tap selects the first
 * page's action. The action-event LiveData, observed in one slot, decides whether the button
 * shows. A tap always goes straight to the first page rather than one step back.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The concrete binding of layout/fragment_fab_container.xml that the data-binding mapper builds. */
public class FragmentFabContainerBindingImpl extends FragmentFabContainerBinding {

    private static final int FIELD_ACTION = 0;
    /**
     * The same constant is sent on back taps and compared in executeBindings, so what the button
     * selects and what hides it stay in agreement.
     */
    private static final String FIRST_PAGE = "ABONELIK_SEC";

    private boolean dirty;

    public FragmentFabContainerBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 1);
        fabBackButton.setOnClickListener(v -> {
            if (mViewModel != null) {
                // Taps before setViewModel are ignored.
                mViewModel.selectAction(FIRST_PAGE);
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(FabContainerViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof FabContainerViewModel) {
            setViewModel((FabContainerViewModel) value);
            return true;
        }
        return false;
    }

    /**
     * The back button shows on every page but the first one (the subscription choice).
     */
    @Override
    protected void executeBindings() {
        dirty = false;
        FabContainerViewModel vm = mViewModel;
        if (vm == null) {
            return;
        }
        // Re-registered each pass so a replaced view model's LiveData takes over the slot.
        updateLiveDataRegistration(FIELD_ACTION, vm.getActionEvent());
        FabContainerViewModel.ActionEvent event = vm.getActionEvent().getValue();
        // A missing event or missing action counts as the first page, so the button starts hidden.
        // A null event or an action equal to FIRST_PAGE hides the button; any other action shows
        // it.
        boolean firstPage = event == null || event.getAction() == null || FIRST_PAGE.equals(event.getAction());
        fabBackButton.setVisibility(firstPage ? View.GONE : View.VISIBLE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the action slot triggers a rebind; any other id returns false.
        if (localFieldId == FIELD_ACTION) {
            dirty = true;
            return true;
        }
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
