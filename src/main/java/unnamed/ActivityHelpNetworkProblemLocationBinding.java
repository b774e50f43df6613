/*
 * The date and time texts come from a LocationViewModel's observables in slots 0 and 1, and a
 * change in either marks the binding dirty so that executeBindings copies both again. Taps on the
 * date, time and send views go to the view model and are dropped while none is set. setViewModel
 * and setVariable both force a full rebind.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/**
 * Binding of layout/activity_help_network_problem_location.xml (stands in for the data-binding
 * compiler's output): the chosen date and time, and the date, time and send buttons.
 */
public class ActivityHelpNetworkProblemLocationBinding extends ViewDataBinding {

    /**
     * Slot ids; both must stay below the count 2 passed to super.
     */
    private static final int FIELD_DATE = 0;
    private static final int FIELD_TIME = 1;

    public final TextView dateField;
    public final TextView timeField;
    public final Button submitButton;

    private LocationViewModel mViewModel;
    private boolean dirty;

    public ActivityHelpNetworkProblemLocationBinding(DataBindingComponent component, View root) {
        super(component, root, 2);
        dateField = root.findViewById(R.id.tv_problem_date);
        timeField = root.findViewById(R.id.tv_problem_time);
        submitButton = root.findViewById(R.id.btn_problem_submit);
        // The listeners read mViewModel at tap time, so a model set later is used without
        // registering them again.
        dateField.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.onDateClick();
            }
        });
        timeField.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.onTimeClick();
            }
        });
        submitButton.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.onSubmitClick();
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(LocationViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Type alone decides; variableId is not checked.
        if (value instanceof LocationViewModel) {
            setViewModel((LocationViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        LocationViewModel vm = mViewModel;
        if (vm == null) {
            return;
        }
        updateRegistration(FIELD_DATE, vm.getDateText());
        updateRegistration(FIELD_TIME, vm.getTimeText());
        // Both texts are rewritten on each pass even when only one changed; TextView shows a null
        // value as empty text.
        dateField.setText(vm.getDateText().get());
        timeField.setText(vm.getTimeText().get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot id counts as a change, and returning true makes the framework schedule a
        // rebind.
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
