/*
 * Concrete binding for the phone search screen. A change in either registered observable becomes a
 * rebind, and the rebind copies the search text and the empty state into their views.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zenmefen.oim.login.corporate.PhoneSelectViewModel;

/** The concrete binding of layout/fragment_corporate_phone_select.xml that the data-binding mapper builds. */
public class FragmentCorporatePhoneSelectBindingImpl extends FragmentCorporatePhoneSelectBinding {

    private boolean dirty;

    public FragmentCorporatePhoneSelectBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // Read once into a local; before setViewModel it is null and the views keep their inflated
        // state.
        PhoneSelectViewModel current = viewModel;
        if (current != null) {
            searchText.setText(current.getSearchText().get());
            // E.g. an empty state of true shows emptyText, and false removes it from the layout
            // with GONE.
            emptyText.setVisibility(current.getEmptyState().get() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that the change matters, so it schedules
        // executeBindings; the slot id is not checked because both slots feed the same redraw.
        dirty = true;
        return true;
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
