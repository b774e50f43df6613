package com.tt.ohm.fus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.tt.ohm.models.FusBilgiClass;
import com.tt.ohm.models.FusBilgiClass.FusBilgiData;
import com.tt.ohm.models.FusLimitClass;

import unnamed.DialogUtils;
import unnamed.ErrorLogger;
import unnamed.InputValidator;
import unnamed.Logger;
import unnamed.MessageDialog;
import unnamed.ParamBuilder;
import unnamed.ResponseListener;
import unnamed.ServiceRequest;
import unnamed.TextChangeListener;

public class FusBelirlemeFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = FusBelirlemeFragment.class.getSimpleName();
    private Button confirmButton;
    private View layoutFus;
    private ImageView nullIcon;
    private TextView limitText;
    private String selectedLimit = null;
    private Spinner limitSpinner;
    private LinearLayout optionsLayout;
    private TextView defaultEmailLabel;
    private TextView defaultSmsLabel;
    private TextView optOutLabel;
    private CheckBox defaultCheck;
    private CheckBox emailCheck;
    private CheckBox smsCheck;
    private CheckBox optOutCheck;
    private TextView sortedLabel;
    private TextView emailOption;
    private TextView smsOption;
    private EditTextWithDeleteButton emailEditText;
    private EditTextWithDeleteButton defaultEmailEditText;
    private EditTextWithDeleteButton gsmEditText;
    private EditTextWithDeleteButton defaultGsmEditText;
    private List<String> limits = new ArrayList<>();
    private LimitAdapter limitAdapter;
    private View defaultInputs;
    private int savedType;
    private String savedEmail;
    private String savedGsm;
    private String savedLimit;
    private boolean savedHasType;

    View.OnClickListener infoClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.img_default_option_info)
                showMessage(getString(R.string.FUS_default_option_info));
        }

    };

    CheckBox.OnCheckedChangeListener checkedListener = new CheckBox.OnCheckedChangeListener() {


        // The four boxes act as one radio group: checking one unchecks the others and shows only
        // that channel's inputs. Unchecking re-enters this listener with isChecked false, which
        // hides the matching inputs.
        public void onCheckedChanged(CompoundButton chkbox, boolean isChecked) {
            if (isChecked) {
                if (chkbox == defaultCheck) {
                    smsCheck.setChecked(false);
                    emailCheck.setChecked(false);
                    optOutCheck.setChecked(false);
                    defaultInputs.setVisibility(View.VISIBLE);
                    emailEditText.setVisibility(View.GONE);
                    gsmEditText.setVisibility(View.GONE);
                    smsOption.setSelected(false);
                    sortedLabel.setSelected(true);
                    emailOption.setSelected(false);
                    optOutLabel.setSelected(false);
                } else if (chkbox == emailCheck) {
                    defaultCheck.setChecked(false);
                    optOutCheck.setChecked(false);
                    smsCheck.setChecked(false);
                    defaultInputs.setVisibility(View.GONE);
                    emailEditText.setVisibility(View.VISIBLE);
                    gsmEditText.setVisibility(View.GONE);
                    sortedLabel.setSelected(false);
                    emailOption.setSelected(true);
                    optOutLabel.setSelected(false);
                    emailEditText.getEditText().setEnabled(true);
                } else if (chkbox == smsCheck) {
                    defaultCheck.setChecked(false);
                    optOutCheck.setChecked(false);
                    emailCheck.setChecked(false);
                    defaultInputs.setVisibility(View.GONE);
                    emailEditText.setVisibility(View.GONE);
                    gsmEditText.setVisibility(View.VISIBLE);
                    sortedLabel.setSelected(false);
                    optOutLabel.setSelected(false);
                    smsOption.setSelected(true);
                    gsmEditText.getEditText().setEnabled(true);
                } else if (chkbox == optOutCheck) {
                    defaultCheck.setChecked(false);
                    emailCheck.setChecked(false);
                    smsCheck.setChecked(false);
                    defaultInputs.setVisibility(View.GONE);
                    emailEditText.setVisibility(View.GONE);
                    gsmEditText.setVisibility(View.GONE);
                    sortedLabel.setSelected(false);
                    smsOption.setSelected(false);
                    emailOption.setSelected(false);
                    optOutLabel.setSelected(true);
                }
            } else {
                if (chkbox == emailCheck) {
                    emailOption.setSelected(false);
                    emailEditText.getEditText().setEnabled(false);
                    emailEditText.setVisibility(View.GONE);
                } else if (chkbox == smsCheck) {
                    smsOption.setSelected(false);
                    gsmEditText.getEditText().setEnabled(false);
                    gsmEditText.setVisibility(View.GONE);
                } else if (chkbox == defaultCheck) {
                    defaultCheck.setSelected(false);
                    defaultInputs.setVisibility(View.GONE);
                } else if (chkbox == optOutCheck) {
                    optOutCheck.setSelected(false);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fus_ekran, container, false);
        // A failed view lookup during setup is caught here and passed to handleInitError, and the
        // inflated view is still returned.
        try {
            initViews(view);
            loadLimits();
        } catch (NullPointerException e) {
            ErrorLogger.log(e, "Error initializing FusBelirlemeFragment");
            handleError();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("EvTelefonuFaturaUstSinirİslemlerim");
    }

    protected void initViews(View v) {

        confirmButton = (Button) v.findViewById(R.id.btn_confirm);
        layoutFus = v.findViewById(R.id.layout_fus);
        nullIcon = (ImageView) v.findViewById(R.id.img_fus_null_icon);
        limitText = (TextView) v.findViewById(R.id.txt_fus_limit);
        limitSpinner = (Spinner) v.findViewById(R.id.spinner_fus);
        optionsLayout = (LinearLayout) v.findViewById(R.id.layout_options);
        defaultInputs = v.findViewById(R.id.layout_default_inputs);
        v.findViewById(R.id.img_default_option_info).setOnClickListener(infoClickListener);
        v.findViewById(R.id.btn_info).setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        layoutFus.setVisibility(View.GONE);

        defaultCheck = (CheckBox) optionsLayout.findViewById(R.id.chk_default);
        emailCheck = (CheckBox) optionsLayout.findViewById(R.id.chk_email);
        smsCheck = (CheckBox) optionsLayout.findViewById(R.id.chk_sms);
        optOutCheck = (CheckBox) optionsLayout.findViewById(R.id.chk_opt_out);
        emailOption = (TextView) optionsLayout.findViewById(R.id.txt_option_email);
        smsOption = (TextView) optionsLayout.findViewById(R.id.txt_option_sms);
        defaultSmsLabel = (TextView) optionsLayout.findViewById(R.id.txtDefaultSms);
        defaultEmailLabel = (TextView) optionsLayout.findViewById(R.id.txtDefaultEmail);
        optOutLabel = (TextView) optionsLayout.findViewById(R.id.txtOptOut);
        sortedLabel = (TextView) optionsLayout.findViewById(R.id.txtSirali);

        defaultCheck.setOnCheckedChangeListener(checkedListener);
        emailCheck.setOnCheckedChangeListener(checkedListener);
        smsCheck.setOnCheckedChangeListener(checkedListener);
        optOutCheck.setOnCheckedChangeListener(checkedListener);

        gsmEditText = (EditTextWithDeleteButton) v.findViewById(R.id.et_fusGsm);

        defaultGsmEditText = (EditTextWithDeleteButton) v.findViewById(R.id.et_default_gsm);

        // A GSM must start with 5 and carry no leading 0; any other first digit clears the field
        // at once with a message.
        gsmEditText.addTextChangedListener(new TextChangeListener(gsmEditText) {
            @Override
            public void onTextChanged(EditText v, String str) {
                if (!TextUtils.isEmpty(str)) {
                    String firstZero = "" + str.charAt(0);
                    if (firstZero.equals("0")) {
                        showMessage("Lütfen GSM numarasını başında '0' olmadan 10 haneli olarak giriniz.");
                        gsmEditText.setText("");
                    } else if (!firstZero.equals("5")) {
                        showMessage("Lütfen GSM numarısını doğru giriniz.");
                        gsmEditText.setText("");
                    }
                }
            }
        });

        emailEditText = (EditTextWithDeleteButton) v.findViewById(R.id.et_fusEposta);

        emailEditText.addTextChangedListener(new TextChangeListener(emailEditText) {
            @Override
            public void onTextChanged(EditText v, String str) {
            }
        });
        defaultEmailEditText = (EditTextWithDeleteButton) v.findViewById(R.id.et_default_eposta);

        defaultEmailEditText.addTextChangedListener(new TextChangeListener(defaultEmailEditText, defaultEmailLabel, defaultSmsLabel) {
            @Override
            public void onTextChanged(EditText v, String str) {
            }
        });

        // Same first-digit rule as the SMS GSM field, applied to the default option's GSM.
        defaultGsmEditText.addTextChangedListener(new TextChangeListener(defaultGsmEditText, defaultSmsLabel, defaultEmailLabel) {
            @Override
            public void onTextChanged(EditText v, String str) {
                if (!TextUtils.isEmpty(str)) {
                    String firstZero = "" + str.charAt(0);
                    if (firstZero.equals("0")) {
                        showMessage("Lütfen GSM numarasını başında '0' olmadan 10 haneli olarak giriniz.");
                        defaultGsmEditText.setText("");
                    } else if (!firstZero.equals("5")) {
                        showMessage("Lütfen GSM numarısını doğru giriniz.");
                        defaultGsmEditText.setText("");
                    }
                }
            }
        });
    }

    @Override
    public void setupHeader() {
        Bundle bundle = this.getArguments();
        MenuName = bundle.getString("MenuHeaderName");
        titleView.setText(R.string.FUS_header);
    }

    /**
     * Returns null until getFUS has succeeded.
     */
    private FusBilgiData getSelection() {
        if (OHMFusFragment.fusInfo != null)
            return OHMFusFragment.fusInfo.returnData;
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_info:
                showMessage(getString(R.string.FUS_info));
                break;
            case R.id.btn_confirm:
                if (validateInput())
                    save();
                else {
                    showSelectionError();
                }
                break;
        }
    }

    /**
     * Opt-out needs no contact data. Every other channel needs its fields filled and well formed
     * and a real limit chosen; with nothing checked, the check fails.
     */
    private boolean validateInput() {
        if (optOutCheck.isChecked()) {
            return true;
        } else if (emailCheck.isChecked()) {
            if ((emailEditText.getText().isEmpty())) {
                showValidationError(getString(R.string.FUS_eposta_empty));
                return false;
            }
            if (!InputValidator.isValidEmail(emailEditText.getEditText(), true, false)) {
                showValidationError(getString(R.string.FUS_eposta_format));
                return false;
            }
            return isSpinnerValid();

        } else if (smsCheck.isChecked()) {
            if ((gsmEditText.getText().isEmpty())) {
                showValidationError(getString(R.string.FUS_GSM_empty));
                return false;
            }
            if (!InputValidator.isValidGsm(gsmEditText.getEditText(), true)) {
                showValidationError(getString(R.string.FUS_GSM_format));
                return false;
            }
            return isSpinnerValid();
        } else if (defaultCheck.isChecked()) {
            // The default option needs both a GSM and an email address.
            if ((defaultEmailEditText.getText().isEmpty() || defaultGsmEditText.getText().isEmpty())) {
                showValidationError(getString(R.string.FUS_mail_gsm_empty));
                return false;
            }
            if (!(InputValidator.isValidGsm(defaultGsmEditText.getEditText(), true) && InputValidator.isValidEmail(defaultEmailEditText.getEditText(), true, false))) {
                showValidationError(getString(R.string.FUS_uygun_format));
                return false;
            }
            return isSpinnerValid();
        } else {
            showValidationError(getString(R.string.FUS_enazbir));
            return false;
        }
    }

    /**
     * Fails when nothing is selected or when the title prompt is selected.
     */
    private boolean isSpinnerValid() {
        if (limitSpinner.getSelectedItem() == null)
            return false;
        if (limitSpinner.getSelectedItem() != null) {
            if (limitSpinner.getSelectedItem().toString().equals(getString(R.string.fus_spinner_title)))
                return false;
        } else if (selectedLimit == null)
            return false;
        return true;
    }

    private void showValidationError(String message) {
        showMessage(message);
    }

    private boolean isSuccess(FusBilgiData selection) {
        return selection.status;
    }

    /**
     * Makes the form visible and dismisses the progress dialog before filling it from the stored
     * selection; a null selection leaves the fields as they are.
     */
    public void applyResponse(FusBilgiData selection) {
        layoutFus.setVisibility(View.VISIBLE);
        setLoading(false, false);

        if (selection != null) {
            if (isSuccess(selection)) {
                String gsm = selection.sms;
                if (!TextUtils.isEmpty(gsm)) {
                    String rawPhone = normalizePhone(gsm);
                    // Type 2 is email-only, so an old GSM is not loaded into the fields; likewise
                    // type 1 skips the email below.
                    if (selection.channelInfo != 2) {
                        defaultGsmEditText.setText(rawPhone);
                        gsmEditText.setText(rawPhone);
                    }
                } else {
                    // With no stored GSM, both GSM fields are cleared so earlier input does not
                    // stay.
                    defaultGsmEditText.getEditText().getText().clear();
                    gsmEditText.getEditText().getText().clear();
                }

                String email = selection.email;
                if (!TextUtils.isEmpty(email)) {
                    if (selection.channelInfo != 1) {
                        defaultEmailEditText.setText(email);
                        emailEditText.setText(email);
                    }
                } else {
                    defaultEmailEditText.getEditText().getText().clear();
                    emailEditText.getEditText().getText().clear();
                }

                // Type is forced to 0 when the stored selection did not succeed, and written back
                // so later code sees the same value; 3 means default (email and GSM), 2 email, 1
                // SMS, anything else opt-out.
                int type = OHMFusFragment.fusInfo.returnData.status ? OHMFusFragment.fusInfo.returnData.channelInfo : 0;
                OHMFusFragment.fusInfo.returnData.channelInfo = type;
                if (type == 3)
                    defaultCheck.setChecked(true);
                else if (type == 2)
                    emailCheck.setChecked(true);
                else if (type == 1)
                    smsCheck.setChecked(true);
                else
                    optOutCheck.setChecked(true);

                selectedLimit = selection.limit;

                for (int i = 0; i < limits.size(); i++) {
                    Logger.debug(TAG, "fusLimitList = " + limits.get(i) + " - selected = " + selectedLimit);
                    // matches() treats selectedLimit as a regular expression, so a limit
                    // containing regex characters may not select its own row; a null selectedLimit
                    // throws here.
                    if (limits.get(i).matches(selectedLimit))
                        limitSpinner.setSelection(i);
                }

            } else {
                nullIcon.setVisibility(View.VISIBLE);
                optionsLayout.setVisibility(View.GONE);
                // Selects the hidden title element so no real limit appears chosen when the stored
                // selection reports failure.
                limitSpinner.setSelection(limitSpinner.getCount());
            }
        }
    }

    /**
     * Copies contact data into both the channel-specific and the default fields, normalizing the
     * phone number the same way as applyResponse.
     */
    public void fillInputs(FusBilgiData selection) {
        if (!TextUtils.isEmpty(selection.sms)) {
            gsmEditText.setText(normalizePhone(selection.sms));
            defaultGsmEditText.setText(normalizePhone(selection.sms));
        }
        if (!TextUtils.isEmpty(selection.email)) {
            defaultEmailEditText.setText(selection.email);
            emailEditText.setText(selection.email);
        }
    }

    public void loadLimits() {
        ServiceRequest request = new ServiceRequest(activity, limitListener);
        request.setHeaders(ParamBuilder.build(MobileOhmApplication.getSession().getMsisdn()));
        request.setUrl("/rest/fusLimit");
        request.setShowProgress(true);
        request.setCancelable(false);
        request.execute(0);
    }

    private void setLimits(List<String> limits) {
        this.limits = limits;
        try {
            // The title string is appended as the last element so the spinner can show it as a
            // prompt; LimitAdapter.getCount hides this element from the list, and isSpinnerValid
            // rejects it as a selection.
            this.limits.add(activity.getString(R.string.fus_spinner_title));
        } catch (Exception e) {
        }
        limitSpinner
                .setOnItemSelectedListener(limitSelectedListener);
        limitAdapter = new LimitAdapter();
        limitSpinner.setAdapter(limitAdapter);
        if (selectedLimit != null) {
            for (int i = 0; i < this.limits.size(); i++) {
                if (this.limits.get(i).matches(selectedLimit))
                    limitSpinner.setSelection(i);
            }
        } else {
            // Position getCount() is the hidden title element, so with no stored limit the spinner
            // opens on the prompt rather than on a real limit.
            limitSpinner.setSelection(limitAdapter.getCount());
        }
    }

    public void loadFus() {
        ServiceRequest request = new ServiceRequest(activity, fusListener);
        request.setHeaders(ParamBuilder.build(MobileOhmApplication.getSession().getMsisdn()));
        request.setUrl("/rest/getFUS");
        request.setShowProgress(true);
        request.setCancelable(false);
        request.execute(0);
    }


    public void save() {

        ServiceRequest request = new ServiceRequest(activity, saveListener);
        String accountId = MobileOhmApplication.getSession().getUserId() + "";
        String msisdn = MobileOhmApplication.getSession().getMsisdn();
        int type = getSelectedType();
        boolean hasType = type != 0;
        // Both lines dereference getSelection(), so save must only run after getFUS has filled
        // OHMFusFragment.fusInfo.
        boolean unchangedLimit = TextUtils.equals(getSelection().limit, selectedLimit);
        // True when the chosen channel differs from the stored one, despite the name; it is passed
        // to the save call as the channel-changed flag.
        boolean unchangedChannel = getSelection().channelInfo != type;
        // The chosen values are kept so saveListener can copy them into the shared response once
        // the server confirms, without re-reading the fields.
        savedType = getSelectedType();
        savedHasType = type != 0;
        savedEmail = readEmail();
        savedGsm = getGsm();
        savedLimit = selectedLimit;
        request.setHeaders(ParamBuilder.buildSave(accountId, msisdn, MobileOhmApplication.getSession().getToken(), hasType + "", selectedLimit, getGsm(), readEmail(), type, !unchangedLimit, unchangedChannel));
        request.setUrl("/rest/setFUS");
        request.setShowProgress(true);
        request.setCancelable(false);
        request.execute(0);
    }


    /**
     * Maps the checked box to the service type code: 3 default, 1 SMS, 2 email, 0 opt-out or
     * nothing checked.
     */
    private int getSelectedType() {
        if (defaultCheck.isChecked())
            return 3;
        else if (smsCheck.isChecked())
            return 1;
        else if (emailCheck.isChecked())
            return 2;
        else if (optOutCheck.isChecked())
            return 0;
        else
            return 0;
    }

    /**
     * Several of these conditions can hold at once, so the same warning dialog may be shown more
     * than once.
     */
    private void showSelectionError() {
        if (limitSpinner.getSelectedItem() == null)
            showMessage("Lütfen fatura üst sınırınızı belirleyiniz.", MessageDialog.TYPE_WARNING);
        else if (limitSpinner.getSelectedItem() != null && limitSpinner.getSelectedItem().toString().equals(getString(R.string.fus_spinner_title)))
            showMessage("Lütfen fatura üst sınırınızı belirleyiniz.", MessageDialog.TYPE_WARNING);

        if (selectedLimit == null)
            showMessage("Lütfen fatura üst sınırınızı belirleyiniz.", MessageDialog.TYPE_WARNING);
    }


    /**
     * Returns null for channels that carry no GSM; the value is sent as is to the save request.
     */
    public String getGsm() {
        if (defaultCheck.isChecked())
            return defaultGsmEditText.getText().toString();
        else if (smsCheck.isChecked())
            return gsmEditText.getText().toString();
        else
            return null;

    }


    /**
     * Returns null for channels that carry no email address.
     */
    public String readEmail() {
        if (defaultCheck.isChecked())
            return defaultEmailEditText.getText().toString();
        else if (emailCheck.isChecked())
            return emailEditText.getText().toString();
        else
            return null;
    }


    private AdapterView.OnItemSelectedListener limitSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            selectedLimit = limits.get(position);
            // The title element (last position) is treated specially here: choosing it leaves the
            // options hidden, while any other choice reveals them once and defaults to opt-out
            // when the stored type is 0.
            if (optionsLayout.getVisibility() == View.GONE && position != limits.size() - 1) {
                nullIcon.setVisibility(View.GONE);
                optionsLayout.setVisibility(View.VISIBLE);
                if (OHMFusFragment.fusInfo.returnData.channelInfo == 0)
                    optOutCheck.setChecked(true);
            }
        }

    };

    ResponseListener limitListener = new ResponseListener() {

        @Override
        public void onResponse(String response) {
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getBoolean("success")) {
                        FusLimitClass limitResponse = new Gson().fromJson(response, FusLimitClass.class);
                        if (limitResponse != null) {
                            setLimits(limitResponse.returnData);
                        }
                        // The selection is fetched only after the limits are known, so
                        // applyResponse can select the stored limit in an already filled spinner.
                        loadFus();

                    } else {
                        String description = obj.getString("description");
                        showMessageAndClose(description);
                    }

                } catch (JSONException e) {
                    DialogUtils.showDialog("", activity, DialogUtils.TYPE_ERROR, handler);
                }
            } else {
                DialogUtils.showDialog("", activity, DialogUtils.TYPE_ERROR, handler);
            }
        }
    };

    ResponseListener fusListener = new ResponseListener() {

        @Override
        public void onResponse(String response) {
            try {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getBoolean("success")) {
                        // The parsed response is stored in a static field of OHMFusFragment, which
                        // this screen and that one both read.
                        OHMFusFragment.fusInfo = gson.fromJson(response, FusBilgiClass.class);
                        applyResponse(getSelection());

                    } else {
                        String description = obj.getString("description");
                        showMessageAndClose(description);
                    }
                } else {
                    DialogUtils.showDialog("", activity, DialogUtils.TYPE_ERROR, handler);
                }
            } catch (JSONException e) {
                DialogUtils.showDialog("", activity, DialogUtils.TYPE_ERROR, handler);
            }
        }
    };

    ResponseListener saveListener = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getBoolean("success")) {

                        // On success the shared response is updated from the values captured in
                        // save, so this screen and OHMFusFragment show the new setting without
                        // reloading; success is set from whether a type other than opt-out was
                        // chosen.
                        OHMFusFragment.fusInfo.returnData.channelInfo = savedType;
                        OHMFusFragment.fusInfo.returnData.status = savedHasType;
                        OHMFusFragment.fusInfo.returnData.limit = savedLimit;
                        OHMFusFragment.fusInfo.returnData.sms = savedGsm;
                        OHMFusFragment.fusInfo.returnData.email = savedEmail;
                        showMessageAndClose(obj.getString("description"));
                    } else {
                        String description = obj.getString("description");
                        showMessageAndClose(description);
                    }
                } catch (JSONException e) {
                    DialogUtils.showDialog("", activity, DialogUtils.TYPE_ERROR, handler);
                }
            }
        }
    };

    private String normalizePhone(String gsm) {
        // Strips everything except digits and plus. A leading 9 drops two characters and a leading
        // 0 drops one, e.g. "0532 111 22 33" becomes "5321112233". A value that starts with "+" is
        // left with the plus in place.
        gsm = gsm.replaceAll("[^+0-9]", "");
        if (gsm.startsWith("9")) {
            gsm = gsm.substring(2);
        } else if (gsm.startsWith("0")) {
            gsm = gsm.substring(1);
        }
        return gsm;
    }

    class LimitAdapter extends BaseAdapter {

        private LimitAdapter() {
        }

        @Override
        public Object getItem(int position) {
            return getLimit(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getCount() {
            // The adapter reports one fewer row than the list holds, so the title string appended
            // last in setLimits is kept out of the dropdown; selecting position getCount() shows
            // it as a placeholder without making it a choosable row.
            return limits.size() - 1;
        }

        public String getLimit(int position) {
            return limits.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater flater = LayoutInflater.from(activity);
            View rowview = flater.inflate(R.layout.spinner_rows3, parent, false);

            TextView label = (TextView) rowview.findViewById(R.id.textView1);
            if (!limits.get(position).equalsIgnoreCase(getString(R.string.fus_spinner_title))) {
                label.setText(limits.get(position) + " TL");
            } else {
                label.setText(limits.get(position));
            }
            if (!limits.get(position).equals(getString(R.string.fus_spinner_title))) {
                int color = activity.getResources().getColor(R.color.et_color);
                label.setTextColor(color);
                label.setTextSize(16);
            } else {
                label.setTextColor(ContextCompat.getColor(getActivity(), R.color.et_hintcolor));
                label.setTextSize(14);
            }

            return rowview;
        }

    }

}
