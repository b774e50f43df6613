/*
 * Abstract binding for the credentials screen that holds the identity, birth-date and continue
 * views, found by id in the root, and the view model a subclass installs. inflate goes through
 * DataBindingUtil, which returns whichever concrete binding the mapper registers for this layout,
 * so callers get the subclass without naming it. localFieldCount is passed up so the subclass
 * decides how many LiveData slots it observes.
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

/** Binding of layout/fragment_end_to_end_credentials.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentEndToEndCredentialsBinding extends ViewDataBinding {

    /** The identity number. */
    public final EditText input;
    /** The birth date (chosen with a date picker). */
    public final EditText dateInput;
    public final Button continueButton;

    /**
     * Left null until the subclass's setViewModel stores one; getViewModel returns it as is.
     */
    protected CredentialsViewModel mViewModel;

    protected FragmentEndToEndCredentialsBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        input = root.findViewById(R.id.input);
        dateInput = root.findViewById(R.id.date_input);
        continueButton = root.findViewById(R.id.continue_button);
    }

    public abstract void setViewModel(CredentialsViewModel viewModel);

    public CredentialsViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmentEndToEndCredentialsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the inflated view is not added to root, and root only supplies
        // layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_end_to_end_credentials, root, attachToRoot);
    }
}
