/*
 * Loads the current printed-bill setting and address through InvoiceApi when created, and lets the
 * user toggle the setting and edit the address. It looks up a postal code from the city and
 * district fields, then saves the toggle, address and postal code back. Each request answers
 * through a callback that either updates the views or shows an error. The toggle view's selected
 * state is the only record of the setting, and it is read again when saving.
 */
package com.zenmefen.oim.ayarlar.invoice_preference_operations.printed_invoice_settings;

import android.os.Bundle;
import android.widget.EditText;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.ayarlar.invoice_preference_operations.models.InvoicePreferencesResponse;
import com.zenmefen.oim.ayarlar.invoice_preference_operations.models.ZipCodeResponse;
import com.zenmefen.oim.models.BaseModel;

import unnamed.InvoiceApi;

/**
 * The printed bill: whether it is sent, and the address it is sent to, with the postal code looked
 * up from the city and district.
 */
public class PrintedInvoiceSettingsActivity extends BaseMobileActivity {

    private InvoiceApi api;
    private android.view.View printedSwitch;
    private EditText addressInput;
    private EditText cityInput;
    private EditText districtInput;
    private EditText zipCodeInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle(getString(R.string.invoice_printed_invoice));
        setContentView(R.layout.activity_printed_invoice_settings);
        api = new InvoiceApi(this);
        printedSwitch = findViewById(R.id.settings_item_status);
        addressInput = findViewById(R.id.printed_invoice_address);
        cityInput = findViewById(R.id.printed_invoice_city);
        districtInput = findViewById(R.id.printed_invoice_district);
        zipCodeInput = findViewById(R.id.printed_invoice_zip_code);
        // The selected state stands for printed bills being on; each tap flips it.
        printedSwitch.setOnClickListener(v -> v.setSelected(!v.isSelected()));
        findViewById(R.id.printed_invoice_find_zip_code).setOnClickListener(v -> findZipCode());
        findViewById(R.id.printed_invoice_save).setOnClickListener(v -> save());
        // Only the switch and the full address are filled from the reply; city, district and
        // postal code start empty.
        api.getPreferences(new InvoiceApi.Callback<InvoicePreferencesResponse>() {
            @Override
            public void onSuccess(InvoicePreferencesResponse model, String message) {
                printedSwitch.setSelected(model.getPrintedBill());
                addressInput.setText(model.getFullAddress());
            }

            @Override
            public void onFailure(String message) {
                showErrorAndFinish();
            }
        });
    }

    private void findZipCode() {
        // City and district are trimmed and sent as typed, even when empty; the code found
        // replaces whatever the postal code field held.
        api.getZipCode(cityInput.getText().toString().trim(), districtInput.getText().toString().trim(),
                new InvoiceApi.Callback<ZipCodeResponse>() {
                    @Override
                    public void onSuccess(ZipCodeResponse model, String message) {
                        zipCodeInput.setText(model.getZipCode());
                    }

                    @Override
                    public void onFailure(String message) {
                        // A null message from the server falls back to the generic error text.
                        showError(message != null ? message : getString(R.string.GENERIC_ERROR_MESSAGE));
                    }
                });
    }

    private void save() {
        // Sends the field values as they are at tap time; the postal code is whatever the field
        // holds, whether looked up or typed.
        api.updateAddress(printedSwitch.isSelected(), addressInput.getText().toString().trim(),
                zipCodeInput.getText().toString().trim(), new InvoiceApi.Callback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel model, String message) {
                        // Shows the server's message on success, and the screen stays open.
                        showMessage(message);
                    }

                    @Override
                    public void onFailure(String message) {
                        showError(message != null ? message : getString(R.string.GENERIC_ERROR_MESSAGE));
                    }
                });
    }
}
