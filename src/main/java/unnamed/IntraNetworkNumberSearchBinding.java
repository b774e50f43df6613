/*
 * Wires the number search layout to its view model by hand. The constructor finds the field and
 * the buttons, links the text field both ways to the model's phone number, and routes the buttons
 * to the model. setViewModel triggers a rebind, and bind registers the phone number observable
 * under id 0 and copies its value into the field.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.obvevex.AveaOIM.R;

/** Binding of layout/network_services_intra_network_number_search.xml (stands in for the data-binding compiler's output). */
public class IntraNetworkNumberSearchBinding extends LayoutBinding {

    public final EditText numberEditText;
    public final Button contactButton;
    public final Button searchButton;

    private IntraNetworkNumberSearchViewModel viewModel;

    public IntraNetworkNumberSearchBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        numberEditText = root.findViewById(R.id.number_edit_text);
        contactButton = root.findViewById(R.id.contact_button);
        searchButton = root.findViewById(R.id.search_button);
        // The lambda reads viewModel each time it is invoked, so it picks up a model set after
        // construction; until then it supplies null.
        TextBinding.twoWay(numberEditText, () -> viewModel == null ? null : viewModel.getPhoneNumber());
        contactButton.setOnClickListener(v -> viewModel.onContactClicked());
        searchButton.setOnClickListener(v -> viewModel.search());
        bindRoot(root);
    }

    public void setViewModel(IntraNetworkNumberSearchViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        if (viewModel != null) {
            updateRegistration(0, viewModel.getPhoneNumber());
            TextBinding.set(numberEditText, viewModel.getPhoneNumber().get());
        }
    }
}
