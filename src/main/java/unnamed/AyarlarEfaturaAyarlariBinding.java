/*
 * Wires the e-invoice settings layout to EInvoiceSettingsViewModel by hand. The constructor finds
 * the switch and the e-mail field, hides the parts this screen does not use, and sends clicks and
 * typed text to the model. bind() copies the model's eInvoice and email into the views. The e-mail
 * syncs both ways without looping because every write compares first. setViewModel must be called
 * before the switch can be clicked.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.obvevex.AveaOIM.R;

/** Binding of layout/ayarlar_efatura_ayarlari.xml (stands in for the data-binding compiler's output). */
public class AyarlarEfaturaAyarlariBinding extends LayoutBinding {

    public final View eInvoiceSwitch;
    public final EditText emailInput;

    private EInvoiceSettingsViewModel viewModel;

    public AyarlarEfaturaAyarlariBinding(DataBindingComponent component, View root) {
        // The 2 matches the two registration slots, 0 and 1, that bind() uses.
        super(component, root, 2);
        View row = root.findViewById(R.id.view_efatura_ayarlari);
        // The switch is looked up inside the row view, not in the root.
        eInvoiceSwitch = row.findViewById(R.id.ibtn_settings_status);
        emailInput = root.findViewById(R.id.et_ayarlar_efatura_ayarlari);
        // the address goes with the switch here; the separate address update is the older screen's
        root.findViewById(R.id.layout_ayarlar_efatura_ayarlari).setVisibility(View.GONE);
        row.findViewById(R.id.ibtn_ayarlar_info).setVisibility(View.GONE);
        row.findViewById(R.id.pb_settings_status).setVisibility(View.GONE);
        // viewModel is read at click time, so a click before setViewModel throws
        // NullPointerException.
        eInvoiceSwitch.setOnClickListener(v -> viewModel.onSwitchClick());
        emailInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes only when the text differs, so the setText in bind() does not echo back
                // into the model.
                if (viewModel != null && !s.toString().equals(viewModel.email.get())) {
                    viewModel.email.set(s.toString());
                }
            }
        });
        // Called only after all views are found and listeners set.
        bindRoot(root);
    }

    public void setViewModel(EInvoiceSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        if (viewModel == null) {
            return;
        }
        updateRegistration(0, viewModel.eInvoice);
        updateRegistration(1, viewModel.email);
        eInvoiceSwitch.setSelected(viewModel.eInvoice.get());
        // Skipping an equal value avoids resetting the field while the user types and ends the
        // round trip with the text watcher.
        if (!emailInput.getText().toString().equals(viewModel.email.get())) {
            emailInput.setText(viewModel.email.get());
        }
    }
}
