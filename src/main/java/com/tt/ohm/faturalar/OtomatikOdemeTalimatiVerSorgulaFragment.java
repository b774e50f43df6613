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
 * Query step before giving an automatic payment instruction. It opens
 * OtomatikOdemeTalimatiVerFragment only when the server answers with code "00".
 */
public class OtomatikOdemeTalimatiVerSorgulaFragment extends BaseFragment {
    Button ownNumberButton;
    Button otherNumberButton;
    EditText numberInput;
    String serviceNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_magaza_takibi_sorgula, container, false);

        try {
            numberInput = (EditText) v.findViewById(R.id.magaza_takibi_phone_number_textview);
            ownNumberButton = (Button) v.findViewById(R.id.magaza_takibi_own_number_button);
            ownNumberButton.setSelected(true);
            otherNumberButton = (Button) v.findViewById(R.id.magaza_takibi_other_number_button);
            ownNumberButton.setOnClickListener(buttonClickListener);
            otherNumberButton.setOnClickListener(buttonClickListener);
            // Prefilled before the watcher is attached, so this text is not run through the
            // leading-0 and "111" checks.
            numberInput.setText(MobileOhmApplication.getSession().getPhoneNumber());
            attachInputWatcher(numberInput);
            numberInput.setTypeface(FontProvider.getTypeface(0));
        } catch (Exception e) {
            showLoadError();
        }

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the submit button for the prefilled number, since no text change has fired yet.
        updateSubmitState();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("EvTelefonuTalimatVer");
    }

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

    // Clears the field when the number starts with 0 or is an obviously invalid pattern
    public void attachInputWatcher(final EditText editText) {
        editText.addTextChangedListener(new EditTextWatcher(editText) {
            @Override
            public void onTextChanged(EditText editText, String text) {
                updateSubmitState();
                if (!TextUtils.isEmpty(text)) {
                    // A leading 0 clears the field and shows the invalid-number message.
                    if (("" + text.charAt(0)).equals("0")) {
                        showMessage(resources.getString(R.string.geyik_bir_telefon_numarasi_giriniz));
                        numberInput.setText("");
                    }
                    if (text.length() > 2 && text.substring(0, 3).equals("111")) {
                        showMessage(resources.getString(R.string.geyik_bir_telefon_numarasi_giriniz));
                        numberInput.setText("");
                    }

                    // For example, "2121111111" (10 digits ending in seven 1s) is cleared.
                    if (text.length() == 10 && text.substring(3, 10).equals("1111111")) {
                        showMessage(resources.getString(R.string.geyik_bir_telefon_numarasi_giriniz));
                        numberInput.setText("");
                    }
                }

            }
        });
    }

    @Override
    public void setHeader() {
        MenuName = getArguments().getString("MenuHeaderName");
        titleView.setText(MenuName);
        actionView.setVisibility(View.VISIBLE);
        actionView.setText(R.string.header_menu_tamam);
        actionView.setOnClickListener(submitClickListener);
    }

    public void queryInstruction() {
        serviceNumber = numberInput.getText().toString().trim();
        // Only a message is shown. The query is still sent afterward.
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
                    // Description is read before the code is checked, so a response without a
                    // description fails into the catch even when the code is "00".
                    String description = data.getString("description");
                    String code = data.getString("code");
                    if (code.equals("00")) {
                        Fragment nextFragment = new PaymentOrderSetUpFragment();
                        // The same arguments Bundle is reused and gets "HIZMETNO" added for the
                        // next screen.
                        Bundle args = getArguments();
                        args.putString("service_no", serviceNumber);
                        nextFragment.setArguments(args);
                        activity.replaceFragment(R.id.contentlayout, nextFragment, true);
                    } else {
                        // For any code other than "00", the server's description is shown as the
                        // message.
                        showMessage(description);
                    }

                } catch (Exception e) {
                    showMessage(resources.getString(R.string.islem_hatasi));
                }
            } else {
                showMessage(resources.getString(R.string.islem_hatasi));

            }
        }
    };

    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ownNumberButton.setSelected(false);
            otherNumberButton.setSelected(false);
            switch (v.getId()) {
                case R.id.magaza_takibi_other_number_button:
                    otherNumberButton.setSelected(true);
                    // Clearing the text fires the watcher, which disables the submit button.
                    numberInput.setText("");
                    break;
                case R.id.magaza_takibi_own_number_button:
                    ownNumberButton.setSelected(true);
                    numberInput.setText(MobileOhmApplication.getSession().getPhoneNumber());
                    break;
            }
        }
    };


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
}
