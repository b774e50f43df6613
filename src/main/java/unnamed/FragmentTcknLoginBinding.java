/*
 * Binds the login screen to a TcknLoginViewModel. The continue button passes the raw tckn and
 * msisdn texts to login, and the apply button calls openLeadMenu. The only value flowing back is
 * the loading LiveData, observed under local id 0, which enables or disables the continue button.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_tckn_login.xml (stands in for the data-binding compiler's output). */
public class FragmentTcknLoginBinding extends ViewDataBinding {

    /**
     * Local id of the loading LiveData; it must stay below the count of 1 given to the superclass.
     */
    private static final int FIELD_LOADING = 0;

    public final ScrollView scrollView;
    public final EditText tcknInput;
    public final EditText msisdnInput;
    public final Button continueButton;
    public final Button applyButton;

    private TcknLoginViewModel viewModel;
    private boolean dirty;

    public FragmentTcknLoginBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        scrollView = root.findViewById(R.id.scroll_view);
        tcknInput = root.findViewById(R.id.tckn_input);
        msisdnInput = root.findViewById(R.id.msisdn_input);
        continueButton = root.findViewById(R.id.continue_button);
        applyButton = root.findViewById(R.id.apply_button);
        continueButton.setOnClickListener(v -> {
            if (viewModel != null) {
                // Unlike in the lead form, the texts are passed untrimmed, so surrounding blanks
                // reach login.
                viewModel.login(tcknInput.getText().toString(), msisdnInput.getText().toString());
            }
        });
        applyButton.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.openLeadMenu();
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentTcknLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tckn_login, root, attachToRoot);
    }

    public void setViewModel(TcknLoginViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    public TcknLoginViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof TcknLoginViewModel) {
            setViewModel((TcknLoginViewModel) value);
            return true;
        }
        return false;
    }

    /**
     * The continue button is disabled while the code request runs.
     */
    @Override
    protected void executeBindings() {
        dirty = false;
        TcknLoginViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        // Re-registered on each pass so that a replaced view model's loading LiveData is the one
        // observed; changes arrive only while a lifecycle owner is set on the binding.
        updateLiveDataRegistration(FIELD_LOADING, vm.getLoading());
        Boolean loading = vm.getLoading().getValue();
        // A value not yet posted counts as idle: null or false enables the button, and only true
        // disables it.
        continueButton.setEnabled(loading == null || !loading);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids other than the loading field are refused, so they never mark the binding dirty.
        if (localFieldId == FIELD_LOADING) {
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
