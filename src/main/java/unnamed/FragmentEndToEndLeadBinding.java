/*
 * Abstract binding for the lead screen that finds the step view and the customer picker field by
 * id and holds the MobileLeadViewModel a subclass installs. inflate returns the concrete binding
 * registered for this layout through DataBindingUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_end_to_end_lead.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentEndToEndLeadBinding extends ViewDataBinding {

    public final StepView stepView;
    /** Whom the line is for (logged-in users). */
    public final EditText pickerInput;

    /**
     * Null until the subclass's setViewModel runs; read back through getViewModel.
     */
    protected MobileLeadViewModel mViewModel;

    protected FragmentEndToEndLeadBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        stepView = root.findViewById(R.id.step_view);
        pickerInput = root.findViewById(R.id.picker_input);
    }

    public abstract void setViewModel(MobileLeadViewModel viewModel);

    public MobileLeadViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmentEndToEndLeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_end_to_end_lead, root, attachToRoot);
    }
}
