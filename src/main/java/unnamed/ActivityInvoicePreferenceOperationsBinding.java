/*
 * Binds an InvoicePreferenceViewModel to three nested item bindings, for e-invoice, printed
 * invoice and SMS invoice. Four observables, the two status texts, the SMS flag and the loaded
 * flag, are registered in slots 0 to 3. bind copies them into the nested views, selecting the SMS
 * switch and hiding it until loading finishes. A tap on the SMS switch goes to onSmsInvoiceClick.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obvevex.AveaOIM.R;

/** Binding of layout/activity_invoice_preference_operations.xml (stands in for the data-binding compiler's output). */
public class ActivityInvoicePreferenceOperationsBinding extends LayoutBinding {

    public final LayoutInvoiceSettingsSwitchBinding eInvoiceItem;
    public final ItemPrintedInvoiceSwitchBinding printedInvoiceItem;
    public final ItemSmsInvoiceSwitchBinding smsInvoiceItem;

    private InvoicePreferenceViewModel viewModel;

    public ActivityInvoicePreferenceOperationsBinding(DataBindingComponent component, View root) {
        // Four slots, one for each observable registered in bind.
        super(component, root, 4);
        eInvoiceItem = new LayoutInvoiceSettingsSwitchBinding(component, root.findViewById(R.id.e_invoice_item));
        printedInvoiceItem = new ItemPrintedInvoiceSwitchBinding(component, root.findViewById(R.id.printed_invoice_item));
        smsInvoiceItem = new ItemSmsInvoiceSwitchBinding(component, root.findViewById(R.id.sms_invoice_item));
        // The listener reads viewModel with no null check when tapped, so setViewModel must come
        // before the user can tap.
        smsInvoiceItem.getRoot().findViewById(R.id.settings_item_status).setOnClickListener(v -> viewModel.onSmsInvoiceClick());
        bindRoot(root);
    }

    public void setViewModel(InvoicePreferenceViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        if (viewModel == null) {
            return;
        }
        updateRegistration(0, viewModel.eInvoiceStatus);
        updateRegistration(1, viewModel.printedInvoiceStatus);
        updateRegistration(2, viewModel.smsInvoice);
        updateRegistration(3, viewModel.loaded);
        ((TextView) eInvoiceItem.getRoot().findViewById(R.id.invoice_status)).setText(viewModel.eInvoiceStatus.get());
        ((TextView) printedInvoiceItem.getRoot().findViewById(R.id.invoice_status)).setText(viewModel.printedInvoiceStatus.get());
        View smsSwitch = smsInvoiceItem.getRoot().findViewById(R.id.settings_item_status);
        smsSwitch.setSelected(viewModel.smsInvoice.get());
        // INVISIBLE rather than GONE keeps the switch's space, so the row does not shift when
        // loading finishes.
        smsSwitch.setVisibility(viewModel.loaded.get() ? View.VISIBLE : View.INVISIBLE);
    }
}
