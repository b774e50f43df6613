package com.tt.ohm.faturalar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;
import com.obvevex.AveaOIM.R;

import unnamed.FontProvider;
import unnamed.InputValidator;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServiceRequest;
import unnamed.SimpleTextWatcher;
import unnamed.UserSession;

import androidx.fragment.app.Fragment;
import org.json.JSONObject;

/**
 * Checks an automatic-payment instruction for a subscription number; only code "5C" opens the
 * update screen.
 */
public class OtomatikOdemeTalimatiGuncelleSorgulaFragment extends BaseFragment {
    EditText inputField;
    String serviceNo;

    Button activeTypeButton, clearButton;

    View.OnClickListener typeButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both buttons are cleared first so exactly one ends up selected, or none when another
            // view shares this listener.
            activeTypeButton.setSelected(false);
            clearButton.setSelected(false);

            switch (v.getId()) {
                case R.id.b_electricity_type_clear:
                    clearButton.setSelected(true);
                    inputField.setText("");
                    break;
                case R.id.b_electricity_type_active:
                    activeTypeButton.setSelected(true);
                    UserSession session = MobileOhmApplication.getSession();
                    inputField.setText(session.getServiceNo());
                    break;
            }
        }
    };

    View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isInputValid()) {
                querySchedule();
            } else if (!InputValidator.isValidServiceNo(inputField, true)) {
                showMessage(activity.getString(R.string.prompt_input_subscription_no));
            }
        }
    };
    ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(String jsonString) {
            if (jsonString != null) {
                try {
                    JSONObject json = new JSONObject(jsonString);
                    // success is read only so a missing key throws and reaches the server-error
                    // message; the result is decided by data.code alone.
                    boolean success = json.getBoolean("success");
                    JSONObject jsonObject = json.getJSONObject("data");
                    String code = jsonObject.getString("code");
                    if (code.equals("5C")) {
                        Fragment fragment = new PaymentOrderUpdateFragment();
                        // The screen's own arguments Bundle is reused and changed in place, so
                        // HIZMETNO is also added to this fragment's arguments.
                        Bundle args = getArguments();
                        args.putString("service_no", serviceNo);
                        fragment.setArguments(args);
                        activity.replaceFragment(R.id.contentlayout, fragment, true);
                    } else if (code.equals("5D")) {
                        showMessage(getString(R.string.error_9935));
                    } else {
                        showMessage(getString(R.string.error_9934));
                    }
                } catch (Exception e) {
                    showMessage(activity.getString(R.string.prompt_server_error));
                }
            } else {
                showMessage(activity.getString(R.string.prompt_server_error));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_otomatik_odeme_talimat_guncelle_sorgu, container, false);

        try {
            inputField = ((EditText) view.findViewById(R.id.et_subscription_no));
            UserSession session = MobileOhmApplication.getSession();
            inputField.setText(session.getServiceNo());
            activeTypeButton = (Button) view.findViewById(R.id.b_electricity_type_active);
            activeTypeButton.setSelected(true);
            clearButton = (Button) view.findViewById(R.id.b_electricity_type_clear);
            activeTypeButton.setOnClickListener(typeButtonClickListener);
            clearButton.setOnClickListener(typeButtonClickListener);
            addTextWatcher(inputField);
            inputField.setTypeface(FontProvider.getTypeface(0));
        } catch (Exception e) {
            handleViewError();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("EvTelefonuTalimatGuncelle");
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart so the header button matches the text already filled in from the
        // session, which was set before the watcher saw any change.
        updateSubmitState();
    }

    @Override
    public void setupHeader() {
        Bundle args = getArguments();
        MenuName = args.getString("MenuHeaderName");
        titleView.setText(MenuName);
        headerButton.setVisibility(View.VISIBLE);
        headerButton.setText(R.string.menu_quick_pay);
        headerButton.setOnClickListener(submitClickListener);
    }

    public void addTextWatcher(EditText _editText) {
        _editText.addTextChangedListener(new SimpleTextWatcher(_editText) {
            @Override
            public void onTextChanged(EditText v, String text) {
                updateSubmitState();

                // Rejects numbers starting with 0, starting with 111 or ending in 1111111
                if (!TextUtils.isEmpty(text)) {
                    // Each rule clears the field, and that clearing fires this watcher again with
                    // empty text, which does nothing; later rules still test the old text, so one
                    // input can show the message twice.
                    if (("" + (text.charAt(0))).equals("0")) {
                        showMessage(activity.getString(R.string.prompt_input_subscription_no));
                        inputField.setText("");
                    }

                    if (text.length() > 2) {
                        if (text.substring(0, 3).equals("111")) {
                            showMessage(activity.getString(R.string.prompt_input_subscription_no));
                            inputField.setText("");
                        }
                    }

                    if (text.length() == 10) {
                        // For a 10-digit number this tests positions 3 to 9; for example
                        // "2121111111" is rejected.
                        if (text.substring(3, 10).equals("1111111")) {
                            showMessage(activity.getString(R.string.prompt_input_subscription_no));
                            inputField.setText("");
                        }
                    }
                }
            }
        });
    }

    public void updateSubmitState() {
        if (isInputValid())
            headerButton.setEnabled(true);
        else
            headerButton.setEnabled(false);
    }

    final boolean isInputValid() {
        return InputValidator.isValidServiceNo(inputField, true);
    }

    public void querySchedule() {
        serviceNo = inputField.getText().toString().trim();

        // The message is shown but the request is still sent; trim() can bring back a leading zero
        // that the watcher missed, for example " 0…".
        if (serviceNo.charAt(0) == '0') {
            showMessage(activity.getString(R.string.prompt_input_subscription_no));
        }

        ServiceRequest request = new ServiceRequest(activity, responseListener);
        request.setParams(RequestParams.buildInstructionQuery(serviceNo));
        request.setPath("/rest/talimatSorgu");
        request.setShowProgress(true);
        // The progress text reuses an installation-number prompt string.
        request.setProgressMessage(activity.getString(R.string.prompt_input_installation_no));
        request.send(new Integer[]{0});
    }
}
