/*
 * Fills a personal info form from a PersonalInfoViewModel and sends the name back when accept is
 * tapped. executeBindings registers six observables in slots 0 to 5 and copies them to the views,
 * and a change to any of them reaches onFieldChange and triggers a rebind. Typed text stays only
 * in the input until accept copies it into the model's name and calls update.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/activity_personal_info.xml (stands in for the data-binding compiler's output). */
public class ActivityPersonalInfoBinding extends ViewDataBinding {

    public final TextView info;
    public final EditText nameInput;
    public final TextView birthDate;
    public final Button accept;
    public final Button cancel;

    private PersonalInfoViewModel viewModel;
    private boolean dirty;

    public ActivityPersonalInfoBinding(DataBindingComponent component, View root) {
        // Six observed slots, one per entry of the array in executeBindings.
        super(component, root, 6);
        info = root.findViewById(R.id.info);
        nameInput = root.findViewById(R.id.name_input);
        birthDate = root.findViewById(R.id.birth_date);
        accept = root.findViewById(R.id.accept);
        cancel = root.findViewById(R.id.cancel);
        accept.setOnClickListener(v -> {
            if (viewModel != null) {
                // The name is written just before update so the model works with what is currently
                // typed.
                viewModel.name.set(nameInput.getText().toString());
                viewModel.update();
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(PersonalInfoViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof PersonalInfoViewModel) {
            setViewModel((PersonalInfoViewModel) value);
            return true;
        }
        return false;
    }

    /** The form shows the view model's texts; the name field takes the read name. */
    @Override
    protected void executeBindings() {
        dirty = false;
        PersonalInfoViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        // The array order sets the slot numbers: info is 0, name 1, hint 2, birthDate 3,
        // acceptText 4 and cancelText 5.
        Observable[] fields = {vm.info, vm.name, vm.hint, vm.birthDate, vm.acceptText, vm.cancelText};
        for (int i = 0; i < fields.length; i++) {
            updateRegistration(i, fields[i]);
        }
        info.setText(vm.info.get());
        // A null name leaves the input as it is, and an equal name is not set again, so the cursor
        // and typed text stay.
        if (vm.name.get() != null && !vm.name.get().contentEquals(nameInput.getText())) {
            nameInput.setText(vm.name.get());
        }
        nameInput.setHint(vm.hint.get());
        birthDate.setText(vm.birthDate.get());
        accept.setText(vm.acceptText.get());
        cancel.setText(vm.cancelText.get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any of the six slots marks the binding dirty and asks for a rebind.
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
