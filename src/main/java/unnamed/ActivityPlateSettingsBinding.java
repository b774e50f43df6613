/*
 * Holds the views of the plate settings screen, each found once by id in the constructor, and a
 * plate view model given through setViewModel or setVariable. Binding does no view work here.
 * invalidateAll marks the binding dirty and asks for a rebind, and executeBindings only clears
 * that flag. So hasPendingBindings is true from construction until the first rebind runs.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/activity_plate_settings.xml (stands in for the data-binding compiler's output). */
public class ActivityPlateSettingsBinding extends ViewDataBinding {

    public final TextView plateNameText;
    public final TextView registrationStatusText;
    public final EditText plateInput;
    public final Button addButton;
    public final RecyclerView plateList;
    public final TextView remainingUsageLabel;
    public final TextView remainingUsageValue;
    public final TextView usageDateText;
    public final RecyclerView usageHistoryList;

    private PlateViewModel viewModel;
    private boolean dirty;

    public ActivityPlateSettingsBinding(DataBindingComponent component, View root) {
        // The 0 tells the base class that this layout observes no fields, which is why
        // onFieldChange never has anything to handle.
        super(component, root, 0);
        plateNameText = root.findViewById(R.id.plate_name_text);
        registrationStatusText = root.findViewById(R.id.registration_status_text);
        plateInput = root.findViewById(R.id.plate_input);
        addButton = root.findViewById(R.id.add_button);
        plateList = root.findViewById(R.id.plate_list);
        remainingUsageLabel = root.findViewById(R.id.remaining_usage_label);
        remainingUsageValue = root.findViewById(R.id.remaining_usage_value);
        usageDateText = root.findViewById(R.id.usage_date_text);
        usageHistoryList = root.findViewById(R.id.usage_history_list);
        // Both lists get a vertical linear layout manager here, so a caller only has to attach
        // adapters for rows to show.
        plateList.setLayoutManager(new LinearLayoutManager(root.getContext()));
        usageHistoryList.setLayoutManager(new LinearLayoutManager(root.getContext()));
        // The root's tag is cleared before setRootTag stores this binding on it, so the binding
        // can be looked up from the root view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(PlateViewModel viewModel) {
        // Only stores the model; it neither requests a rebind nor touches any view.
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any PlateViewModel is taken whatever the variable id is; any other value returns false,
        // telling the caller the variable was not taken.
        if (value instanceof PlateViewModel) {
            setViewModel((PlateViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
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
