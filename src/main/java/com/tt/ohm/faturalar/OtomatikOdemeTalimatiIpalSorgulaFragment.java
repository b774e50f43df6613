package com.tt.ohm.faturalar;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;
import com.obvevex.AveaOIM.R;

import org.json.JSONObject;

import unnamed.RequestParams;
import unnamed.RestRequest;
import unnamed.ResponseListener;
import unnamed.FontProvider;
import unnamed.EditTextWatcher;
import unnamed.InputValidator;

/**
 * First step of the cancel flow: it queries an instruction by phone number and opens
 * OtomatikOdemeTalimatiIpalFragment when the answer is "5C".
 */
public class OtomatikOdemeTalimatiIpalSorgulaFragment extends BaseFragment {
    EditText numberInput;
    String serviceNumber;
    Button ownNumberButton;
    Button otherNumberButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_magaza_takibi_sorgula, container, false);


        try {

            numberInput = (EditText) v.findViewById(R.id.magaza_takibi_phone_number_textview);
            ownNumberButton = (Button) v.findViewById(R.id.magaza_takibi_own_number_button);
            // The screen starts in "own number" mode with the account's phone number filled in.
            ownNumberButton.setSelected(true);
            otherNumberButton = (Button) v.findViewById(R.id.magaza_takibi_other_number_button);
            ownNumberButton.setOnClickListener(buttonClickListener);
            otherNumberButton.setOnClickListener(buttonClickListener);
            numberInput.setText(MobileOhmApplication.getSession().getPhoneNumber());
            // The watcher is attached after the prefill, so the prefilled number is not checked
            // until the next edit. onStart refreshes the button state instead.
            attachInputWatcher(numberInput);
            numberInput.setTypeface(FontProvider.getTypeface(0));
        } catch (Exception e) {
            showLoadError();
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("EvTelefonuTalimatIptal");
    }

    View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isInputValid()) {
                queryInstruction();
            } else if (!InputValidator.isValidPhoneNumber(numberInput, true)) {
                showMessage(resources.getString(R.string.geyik_bir_telefon_numarasi_giriniz));
            }
        }
    };


    public void updateSubmitState() {

        if (isInputValid()) {
            actionView.setEnabled(true);
        } else {
            actionView.setEnabled(false);
        }

    }

    final boolean isInputValid() {
        return InputValidator.isValidPhoneNumber(numberInput, true);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs after the views exist and the header is set, so the prefilled number enables or
        // disables the button once before any typing.
        updateSubmitState();
    }

    @Override
    public void setHeader() {
        MenuName = getArguments().getString("MenuHeaderName");
        titleView.setText(MenuName);
        actionView.setVisibility(View.VISIBLE);
        actionView.setText(R.string.header_menu_tamam);
        actionView.setOnClickListener(submitClickListener);
    }

    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both buttons are cleared first so that exactly one stays selected after the switch.
            ownNumberButton.setSelected(false);
            otherNumberButton.setSelected(false);
            switch (v.getId()) {
                case R.id.magaza_takibi_other_number_button:
                    otherNumberButton.setSelected(true);
                    // Clearing the text fires the watcher, which disables the submit button until
                    // a valid number is typed.
                    numberInput.setText("");
                    break;

                case R.id.magaza_takibi_own_number_button:
                    ownNumberButton.setSelected(true);
                    numberInput.setText(MobileOhmApplication.getSession().getPhoneNumber());
                    break;

            }
        }
    };


    // Clears the field when the number starts with 0 or is an obviously invalid pattern
    public void attachInputWatcher(final EditText editText) {
        editText.addTextChangedListener(new EditTextWatcher(editText) {
            @Override
            public void onTextChanged(EditText editText, String text) {
                // The button state is updated before any clearing. Clearing calls setText(""),
                // which fires this watcher again and updates it a second time.
                updateSubmitState();
                if (!TextUtils.isEmpty(text)) {
                    // A number with a leading 0 is rejected while the user types, so the 0 can
                    // never stay as the first character.
                    if (("" + text.charAt(0)).equals("0")) {
                        showMessage(resources.getString(R.string.geyik_bir_telefon_numarasi_giriniz));
                        numberInput.setText("");
                    }
                    // Any input whose first three digits are "111" is cleared as soon as the third
                    // digit is typed.
                    if (text.length() > 2 && text.substring(0, 3).equals("111")) {
                        showMessage(resources.getString(R.string.geyik_bir_telefon_numarasi_giriniz));
                        numberInput.setText("");
                    }

                    // A 10-digit number whose last seven digits are all 1 is rejected. For
                    // example, "2121111111" is cleared.
                    if (text.length() == 10 && text.substring(3, 10).equals("1111111")) {
                        showMessage(resources.getString(R.string.geyik_bir_telefon_numarasi_giriniz));
                        numberInput.setText("");
                    }
                }

            }
        });
    }

    public void queryInstruction() {


        serviceNumber = numberInput.getText().toString().trim();
        // This only shows a message. The request below is still sent. charAt(0) expects a
        // non-empty value, which the validity check before this call is relied on to ensure.
        if (serviceNumber.charAt(0) == '0') {
            showMessage(resources.getString(R.string.geyik_bir_telefon_numarasi_giriniz));
        }
        RestRequest request = new RestRequest(activity, responseCallback);
        request.setParams(RequestParams.buildInstructionQuery(serviceNumber));
        request.setPath("/rest/talimatSorgu");
        request.setShowProgress(true);
        String labelProcess = resources.getString(R.string.lbl_process);
        request.setProgressMessage(labelProcess);
        request.start(new Integer[]{0});
    }

    ResponseListener responseCallback = new ResponseListener() {
        @Override
        public void onResponse(String txnRecord) {
            if (txnRecord != null) {
                try {
                    JSONObject jsonObject = new JSONObject(txnRecord);
                    jsonObject.getBoolean("success");
                    JSONObject data = jsonObject.getJSONObject("data");
                    String code = data.getString("code");
                    if (code.equals("5C")) {
                        Fragment nextFragment = new OtomatikOdemeTalimatiIpalFragment();
                        // The fragment's own arguments Bundle is passed on with "HIZMETNO" added,
                        // so "MenuHeaderName" carries over to the next screen.
                        Bundle args = getArguments();
                        args.putString("HIZMETNO", serviceNumber);
                        nextFragment.setArguments(args);
                        activity.replaceFragment(R.id.contentlayout, nextFragment, true);
                    } else if (code.equals("5D")) {
                        // "5D" and any other code besides "5C" keep the user on this screen with a
                        // message.
                        showMessage(getString(R.string.ek_sifre_hatali));
                    } else {
                        showMessage(getString(R.string.islem_sonucu_alinamadi));

                    }

                } catch (Exception e) {
                    showMessage(resources.getString(R.string.islem_hatasi));
                }
            } else {
                showMessage(resources.getString(R.string.islem_hatasi));

            }

        }
    };
}
