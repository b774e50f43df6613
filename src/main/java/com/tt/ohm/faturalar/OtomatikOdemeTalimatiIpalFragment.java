package com.tt.ohm.faturalar;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;
import com.obvevex.AveaOIM.R;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import org.json.JSONObject;

import unnamed.RequestParams;
import unnamed.RestRequest;
import unnamed.ResponseListener;
import unnamed.DialogUtils;
import unnamed.FontProvider;
import unnamed.InputValidator;

/**
 * Screen that cancels an automatic payment instruction for the service number it receives as
 * "HIZMETNO", after the user enters or scans a card number.
 */
public class OtomatikOdemeTalimatiIpalFragment extends BaseFragment {

    EditText numberInput;
    String serviceNumber;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // isInputValid runs the same check as the else-if, so the message branch is only
            // reached when the card number fails validation.
            if (isInputValid()) {
                cancelInstruction();
            } else if (!InputValidator.isValidCardNumber(numberInput, true)) {
                showMessage(resources.getString(R.string.giris_kriterlerinize_uygun_degil));
            }
        }
    };

    // Inserts a space after every fourth digit while the card number is typed
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Lengths 5, 10 and 15 are the moments just after the first digit of the second, third
            // and fourth group is typed. For example "12345" becomes "1234 5".
            if (numberInput.getText().length() == 5 || numberInput.getText().length() == 10 || numberInput.getText().length() == 15) {
                // The trailing space lets the last two characters be swapped, so the new digit
                // moves after the inserted space.
                String text = numberInput.getText().toString() + " ";
                char c = text.charAt(text.length() - 2);
                // If a space is already in that spot, as after pasted or formatted text, nothing
                // is changed.
                if (c != ' ') {
                    char[] ch = text.toCharArray();

                    ch[text.length() - 2] = ch[text.length() - 1];
                    ch[text.length() - 1] = c;
                    text = new String(ch);
                    // setText fires this watcher again with the new length (6, 11 or 16), which
                    // falls outside the trigger lengths, so it does not loop.
                    numberInput.setText(text);
                    numberInput.setSelection(text.length());
                }
            }
            // This runs after any reformatting, so the button state matches the final text.
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ipal_iptal, container, false);

        try {
            numberInput = (EditText) v.findViewById(R.id.otomatik_odeme_ipal_iptal_kart_no_edittext);
            numberInput.addTextChangedListener(textWatcher);
            numberInput.setTypeface(FontProvider.getTypeface(0));

            ImageView driverCardShowButton = (ImageView) v.findViewById(R.id.iptal_confirmation_driver_card_show_imageview);
            driverCardShowButton.setOnClickListener(cardioClickListener);
        } catch (Exception e) {
            // If any view is missing, numberInput can stay null, and later callbacks that read it
            // would fail.
            showLoadError();
        }

        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a card.io scan result fills the field. The formatted number already has spaces, so
        // the watcher's swap is skipped.
        if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            numberInput.setText(scanResult.getFormattedCardNumber());

            trackEvent("366", MobileOhmApplication.getSession().getPhoneNumber() + "," + MobileOhmApplication.getSession().getCustomerNo() + ",otomatikOdemeIptal");
        }

        if (data == null) {
            // A result with no data and this result code clears the field.
            if (resultCode == 13274385) {
                numberInput.setText("");
            }
        }
    }

    @Override
    public void setHeader() {
        MenuName = getArguments().getString("MenuHeaderName");
        titleView.setText(MenuName);
        actionView.setVisibility(View.VISIBLE);
        actionView.setText(R.string.header_menu_tamam);
        actionView.setOnClickListener(clickListener);
    }

    public void updateSubmitState() {
        if (isInputValid()) {
            actionView.setEnabled(true);
        } else {
            actionView.setEnabled(false);
        }
    }

    final boolean isInputValid() {
        return InputValidator.isValidCardNumber(numberInput, true);
    }

    /**
     * The spaces added while typing are removed before the number is sent, so the server gets
     * digits only.
     */
    public void cancelInstruction() {
        String menuId = getArguments().getString("HIZMETNO");
        serviceNumber = numberInput.getText().toString().trim().replace(" ", "");
        RestRequest request = new RestRequest(activity, responseCallback);
        request.setParams(RequestParams.cancelInstructionParams(menuId, serviceNumber));
        request.setPath("/rest/talimatIptal");
        request.setShowProgress(true);
        String labelProcess = resources.getString(R.string.lbl_process);
        request.setProgressMessage(labelProcess);
        // The passed "HIZMETNO" is sent as menuId next to the digit-only card number.
        request.start(new Integer[]{0});
    }

    ResponseListener responseCallback = new ResponseListener() {
        @Override
        public void onResponse(String txnRecord) {
            if (txnRecord != null) {
                try {
                    JSONObject jsonObject = new JSONObject(txnRecord);
                    // The returned value is ignored, but a missing "success" key still throws and
                    // lands in the catch.
                    jsonObject.getBoolean("success");
                    JSONObject data = jsonObject.getJSONObject("data");
                    // getString throws when the key is missing, so the null check below cannot
                    // cover a missing description. That case goes to the catch instead.
                    String description = data.getString("description");
                    String code = data.getString("code");
                    if (description != null) {
                        showMessage(description);
                    } else {
                        // "5D" gets its own message. Every other code gets the generic one.
                        if (code.equals("5D"))
                            showMessage(getString(R.string.ek_sifre_hatali));
                        else
                            showMessage(getString(R.string.islem_sonucu_alinamadi));
                    }
                } catch (Exception e) {
                    DialogUtils.showDialog("", activity, DialogUtils.TYPE_ERROR, backHandler);
                }
            }
        }
    };
}
