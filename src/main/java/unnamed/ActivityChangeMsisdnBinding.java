/*
 * Connects a number-change screen to a ChangeMsisdnViewModel. The info and summary texts are
 * observed in slots 0 and 1 and copied into their views in bind, while radio selections and the
 * continue tap are forwarded to the view model. Setting a view model invalidates the binding so
 * that bind runs against it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obvevex.AveaOIM.R;

/** Binding of layout/network_services_change_msisdn.xml (stands in for the data-binding compiler's output). */
public class ActivityChangeMsisdnBinding extends LayoutBinding {

    public final TextView infoText;
    public final Spinner msisdnSpinner;
    public final RadioGroup msisdnRadioGroup;
    public final TextView summaryText;
    public final Button continueButton;

    private ChangeMsisdnViewModel viewModel;

    public ActivityChangeMsisdnBinding(DataBindingComponent component, View root) {
        super(component, root, 2);
        infoText = root.findViewById(R.id.info_text);
        msisdnSpinner = root.findViewById(R.id.msisdn_spinner);
        msisdnRadioGroup = root.findViewById(R.id.msisdn_radio_group);
        summaryText = root.findViewById(R.id.summary_text);
        continueButton = root.findViewById(R.id.continue_button);
        // The checked radio button's view id goes straight to selectNumber. These listeners
        // dereference viewModel when they fire, so a view model must be set before the first check
        // or tap.
        msisdnRadioGroup.setOnCheckedChangeListener((group, checkedId) -> viewModel.selectNumber(checkedId));
        continueButton.setOnClickListener(v -> viewModel.onContinueClicked());
        bindRoot(root);
    }

    public void setViewModel(ChangeMsisdnViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        if (viewModel != null) {
            // Slots 0 and 1 fall within the count 2 passed to super.
            updateRegistration(0, viewModel.getInfoText());
            updateRegistration(1, viewModel.getSummaryText());
            infoText.setText(viewModel.getInfoText().get());
            summaryText.setText(viewModel.getSummaryText().get());
        }
    }
}
