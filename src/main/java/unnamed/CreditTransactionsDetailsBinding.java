/*
 * Wires the credit share tab's detail layout to a CreditTransactionsViewModel. The constructor
 * finds the views, ties both text fields to the model's phone number and amount fields, and routes
 * the three buttons to the model's click handlers. setViewModel stores the model and schedules a
 * full rebind. bind then registers the two observable fields and copies their text, plus the tab's
 * send-or-request wording, into the views.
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

import com.obvevex.AveaOIM.R;

/** Binding of layout/network_services_credit_transaction_details.xml (stands in for the data-binding compiler's output). */
public class CreditTransactionsDetailsBinding extends LayoutBinding {

    public final TextView infoText;
    public final EditText numberEditText;
    public final EditText amountEditText;
    public final Button contactButton;
    public final Button submitButton;
    public final Button cancelServiceButton;

    private CreditTransactionsViewModel viewModel;

    public CreditTransactionsDetailsBinding(DataBindingComponent component, View root) {
        // The 2 is the count of observed fields, matching the registration slots 0 and 1 used in
        // bind.
        super(component, root, 2);
        infoText = root.findViewById(R.id.info_text);
        numberEditText = root.findViewById(R.id.number_edit_text);
        amountEditText = root.findViewById(R.id.amount_edit_text);
        contactButton = root.findViewById(R.id.contact_button);
        submitButton = root.findViewById(R.id.submit_button);
        cancelServiceButton = root.findViewById(R.id.cancel_service_button);
        // The supplier is read lazily, so the text fields can be tied up here before any model is
        // set; it yields null until setViewModel runs.
        TextBinding.twoWay(numberEditText, () -> viewModel == null ? null : viewModel.getPhoneNumber());
        TextBinding.twoWay(amountEditText, () -> viewModel == null ? null : viewModel.getAmount());
        // The listeners read viewModel when a button is clicked, not now, so a model set later is
        // the one that gets the click.
        contactButton.setOnClickListener(v -> viewModel.onContactsClicked());
        submitButton.setOnClickListener(v -> viewModel.onSubmitClicked());
        cancelServiceButton.setOnClickListener(v -> viewModel.onCancelServiceClicked());
        bindRoot(root);
    }

    public static CreditTransactionsDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.network_services_credit_transaction_details, parent, attach);
    }

    public void setViewModel(CreditTransactionsViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        // With no model set there is nothing to show, and the views keep whatever text they had.
        if (viewModel == null) {
            return;
        }
        // Registering the phone and amount fields in slots 0 and 1 makes a change to either one
        // trigger another bind.
        updateRegistration(0, viewModel.getPhoneNumber());
        updateRegistration(1, viewModel.getAmount());
        TextBinding.set(numberEditText, viewModel.getPhoneNumber().get());
        TextBinding.set(amountEditText, viewModel.getAmount().get());
        // A send tab shows the send info and button text; any other tab shows the request wording.
        boolean send = viewModel.isSendTab();
        infoText.setText(send ? R.string.network_services_share_credit_send_info : R.string.network_services_share_credit_request_info);
        submitButton.setText(send ? R.string.network_services_share_credit_send : R.string.network_services_share_credit_request);
    }
}
