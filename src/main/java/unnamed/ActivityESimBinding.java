/*
 * Shows an ESimViewModel's info LiveData in a text view and exposes the OTP container for the
 * owner to fill. The LiveData is registered in slot 0, so each new value marks the binding dirty
 * and executeBindings copies it into the text view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/activity_e_sim.xml (stands in for the data-binding compiler's output). */
public class ActivityESimBinding extends ViewDataBinding {

    private static final int FIELD_INFO = 0;

    public final LinearLayout otpContainer;
    public final TextView infoText;

    private ESimViewModel mViewModel;
    private boolean dirty;

    public ActivityESimBinding(DataBindingComponent component, View root) {
        // One slot, for the info LiveData.
        super(component, root, 1);
        otpContainer = root.findViewById(R.id.otp_container);
        infoText = root.findViewById(R.id.tv_e_sim_info);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(ESimViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Matches on type alone; variableId is ignored.
        if (value instanceof ESimViewModel) {
            setViewModel((ESimViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        ESimViewModel vm = mViewModel;
        if (vm == null) {
            return;
        }
        // LiveData changes are observed only after the owner calls setLifecycleOwner; without one,
        // the text updates only on full rebinds.
        updateLiveDataRegistration(FIELD_INFO, vm.getInfo());
        infoText.setText(vm.getInfo().getValue());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is known; other ids are declined, so no rebind is scheduled for them.
        if (localFieldId == FIELD_INFO) {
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
