/*
 * Holds the views of the lead form's second step, which only collect input. Nothing flows from the
 * LeadViewModel back into the views, so the binding observes no fields and its binding pass just
 * clears the pending flag. The back button calls onSecondStepBack, and the apply button hands over
 * the trimmed name, surname and phone text in that order.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_product_lead_second_step.xml (stands in for the data-binding compiler's output). */
public class FragmentProductLeadSecondStepBinding extends ViewDataBinding {

    public final EditText nameInput;
    public final EditText surnameInput;
    /** The contact number. */
    public final EditText phoneInput;
    public final Button backButton;
    public final Button applyButton;

    private LeadViewModel viewModel;
    private boolean dirty;

    public FragmentProductLeadSecondStepBinding(DataBindingComponent component, View root) {
        // A field count of 0 matches the absence of observed values, and onFieldChange refuses
        // every id accordingly.
        super(component, root, 0);
        nameInput = root.findViewById(R.id.name_input);
        surnameInput = root.findViewById(R.id.surname_input);
        phoneInput = root.findViewById(R.id.phone_input);
        backButton = root.findViewById(R.id.back_button);
        applyButton = root.findViewById(R.id.apply_button);
        backButton.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onSecondStepBack();
            }
        });
        applyButton.setOnClickListener(v -> {
            if (viewModel != null) {
                // The three texts are read and trimmed at tap time; a blank phone field arrives as
                // an empty string rather than null.
                viewModel.onSecondStepApply(nameInput.getText().toString().trim(),
                        surnameInput.getText().toString().trim(),
                        phoneInput.getText().toString().trim());
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentProductLeadSecondStepBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_product_lead_second_step, root, attachToRoot);
    }

    public void setViewModel(LeadViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    public LeadViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any variable id is accepted when the value is a LeadViewModel; other values, and null,
        // return false.
        if (value instanceof LeadViewModel) {
            setViewModel((LeadViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on the model, so a pass only marks the bindings as current.
        dirty = false;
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
