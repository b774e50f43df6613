/*
 * Holds the gift data screen's number field, contact and submit buttons, hint text and package
 * list. The constructor wires the buttons and a two-way number binding, and all of these read the
 * viewModel field at event time. setViewModel stores the model and invalidates. bind then
 * registers the phone number and packages-visible observables under local ids 0 and 1, matching
 * the 2 given to the constructor, and writes the text, hint, button label, visibilities and
 * enabled state.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/network_services_gift_data_packages.xml (stands in for the data-binding compiler's output). */
public class GiftDataPackagesBinding extends LayoutBinding {

    public final EditText numberEditText;
    public final Button contactButton;
    public final TextView emptyView;
    public final RecyclerView packagesPager;
    public final Button submitButton;

    private GiftDataPackagesViewModel viewModel;

    public GiftDataPackagesBinding(DataBindingComponent component, View root) {
        super(component, root, 2);
        numberEditText = root.findViewById(R.id.number_edit_text);
        contactButton = root.findViewById(R.id.contact_button);
        emptyView = root.findViewById(R.id.empty_view);
        packagesPager = root.findViewById(R.id.packages_pager);
        submitButton = root.findViewById(R.id.submit_button);
        // The supplier reads the field on each use, so it follows a model set later; before that
        // it yields null.
        TextBinding.twoWay(numberEditText, () -> viewModel == null ? null : viewModel.getPhoneNumber());
        // setViewModel must run before either button can be tapped, because both listeners read
        // the field at tap time.
        contactButton.setOnClickListener(v -> viewModel.onContactClicked());
        submitButton.setOnClickListener(v -> viewModel.onSubmitClicked());
        bindRoot(root);
    }

    public static GiftDataPackagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.network_services_gift_data_packages, parent, attach);
    }

    public void setViewModel(GiftDataPackagesViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        if (viewModel == null) {
            return;
        }
        updateRegistration(0, viewModel.getPhoneNumber());
        updateRegistration(1, viewModel.getPackagesVisible());
        // A null number becomes "", so the empty check below treats it as nothing typed.
        String number = viewModel.getPhoneNumber().get() == null ? "" : viewModel.getPhoneNumber().get();
        TextBinding.set(numberEditText, number);
        // The hint and button label follow isSend, which is fixed for each model.
        numberEditText.setHint(viewModel.isSend() ? R.string.network_services_gift_data_send_hint : R.string.network_services_gift_data_request_hint);
        submitButton.setText(viewModel.isSend() ? R.string.network_services_gift_data_send : R.string.network_services_gift_data_request);
        // the hint under the field stays until a number is typed
        emptyView.setVisibility(number.isEmpty() ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the list's space in the layout while it is hidden, and
        // submit is enabled only while the packages are visible.
        packagesPager.setVisibility(viewModel.getPackagesVisible().get() ? View.VISIBLE : View.INVISIBLE);
        submitButton.setEnabled(viewModel.getPackagesVisible().get());
    }
}
