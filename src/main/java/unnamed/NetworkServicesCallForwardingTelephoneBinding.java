/*
 * Binds the call forwarding phone form. The number field is two-way bound to the model's phone
 * number field, three buttons go to the model, and bind redraws from the phone number and
 * forwarded number fields. A null forwarded number means forwarding is off: the off text shows and
 * cancel is hidden. Otherwise the on text is shown with the number filled in.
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

/** Binding of layout/network_services_call_forwarding_telephone.xml (stands in for the data-binding compiler's output). */
public class NetworkServicesCallForwardingTelephoneBinding extends LayoutBinding {

    public final TextView statusText;
    public final EditText numberEditText;
    public final Button contactButton;
    public final Button forwardButton;
    public final Button cancelButton;

    private CallForwardingTelephoneViewModel viewModel;

    public NetworkServicesCallForwardingTelephoneBinding(DataBindingComponent component, View root) {
        super(component, root, 2);
        statusText = root.findViewById(R.id.status_text);
        numberEditText = root.findViewById(R.id.number_edit_text);
        contactButton = root.findViewById(R.id.contact_button);
        forwardButton = root.findViewById(R.id.forward_button);
        cancelButton = root.findViewById(R.id.cancel_button);
        // The supplier is read on each use, so it can run before setViewModel and then returns
        // null.
        TextBinding.twoWay(numberEditText, () -> viewModel == null ? null : viewModel.getPhoneNumber());
        // These listeners use viewModel without a null check, so setViewModel must run before the
        // buttons can be tapped.
        contactButton.setOnClickListener(v -> viewModel.onContactsClicked());
        forwardButton.setOnClickListener(v -> viewModel.onForwardClicked());
        cancelButton.setOnClickListener(v -> viewModel.onCancelClicked());
        bindRoot(root);
    }

    public static NetworkServicesCallForwardingTelephoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.network_services_call_forwarding_telephone, parent, attach);
    }

    public void setViewModel(CallForwardingTelephoneViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        if (viewModel == null) {
            return;
        }
        // Slots 0 and 1 match the count of 2 passed to super, and a change in either field leads
        // to a rebind.
        updateRegistration(0, viewModel.getPhoneNumber());
        updateRegistration(1, viewModel.getForwardedNumber());
        TextBinding.set(numberEditText, viewModel.getPhoneNumber().get());
        String forwarded = viewModel.getForwardedNumber().get();
        // A null forwarded number shows the off text; otherwise the number fills the on string's
        // argument.
        statusText.setText(forwarded == null ? text(R.string.network_services_call_forwarding_off)
                : getRoot().getContext().getString(R.string.network_services_call_forwarding_on, forwarded));
        cancelButton.setVisibility(forwarded == null ? View.GONE : View.VISIBLE);
    }
}
