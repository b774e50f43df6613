/*
 * Finds the login screen's views and keeps the header's visibility in step with a LoginViewModel.
 * setViewModel or setVariable stores the model and invalidates, and executeBindings then registers
 * the model's headerVisible LiveData in slot 0 and shows or hides the header. A later change to
 * that LiveData reaches onFieldChange, which marks the binding dirty so the header is recomputed
 * on the next rebind.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.obvevex.AveaOIM.R;

/** Binding of layout/activity_login.xml (stands in for the data-binding compiler's output). */
public class ActivityLoginBinding extends ViewDataBinding {

    /**
     * Slot index of headerVisible, the single observed field given to the super constructor.
     */
    private static final int FIELD_HEADER_VISIBLE = 0;

    public final LinearLayout header;
    public final TabLayout tabLayout;
    public final FrameLayout container;
    public final Button helpButton;
    public final Button creditCardButton;
    public final Button billButton;
    public final Button guestButton;
    public final LinearLayout storylyContainer;
    public final View storylyDivider;

    private LoginViewModel viewModel;
    private boolean dirty;

    public ActivityLoginBinding(DataBindingComponent component, View root) {
        // One observed slot, for FIELD_HEADER_VISIBLE.
        super(component, root, 1);
        header = root.findViewById(R.id.header);
        tabLayout = root.findViewById(R.id.tab_layout);
        container = root.findViewById(R.id.container);
        helpButton = root.findViewById(R.id.help_button);
        creditCardButton = root.findViewById(R.id.credit_card_button);
        billButton = root.findViewById(R.id.bill_button);
        guestButton = root.findViewById(R.id.guest_button);
        storylyContainer = root.findViewById(R.id.storyly_container);
        storylyDivider = root.findViewById(R.id.storyly_divider);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    public LoginViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any LoginViewModel is taken whatever the variable id; other values are refused.
        if (value instanceof LoginViewModel) {
            setViewModel((LoginViewModel) value);
            return true;
        }
        return false;
    }

    /**
     * The header (title and help button) follows the view model's headerVisible.
     */
    @Override
    protected void executeBindings() {
        dirty = false;
        LoginViewModel vm = viewModel;
        // Without a model nothing is registered, and the header keeps its current visibility.
        if (vm == null) {
            return;
        }
        // Registering before reading means later changes to headerVisible mark the binding dirty.
        updateLiveDataRegistration(FIELD_HEADER_VISIBLE, vm.getHeaderVisible());
        Boolean visible = vm.getHeaderVisible().getValue();
        // No value yet counts as visible: null or true gives VISIBLE, and only false gives GONE.
        header.setVisibility(visible == null || visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true for the header slot lets a rebind follow; any other slot is ignored.
        if (localFieldId == FIELD_HEADER_VISIBLE) {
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
