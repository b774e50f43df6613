package com.tt.ohm.fus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.InputValidator;
import unnamed.InputWatcher;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServiceRequest;
import unnamed.UsageInfoResponse;

/**
 * Lets the user pick one usage-notification channel (default e-mail plus SMS, e-mail, SMS or
 * opt-out), loads the current choice and saves the new one. Channel codes used throughout: 3
 * default, 2 e-mail, 1 SMS, 0 opt-out.
 */
public class KullanimAyarlariBelirlemeFragment extends BaseFragment {
    private CheckBox defaultCheckBox;
    private CheckBox emailCheckBox;
    private CheckBox smsCheckBox;
    private CheckBox optOutCheckBox;
    private TextView emailOptionText;
    private TextView smsOptionText;
    private TextView orderText;
    private TextView defaultEmailText;
    private TextView defaultSmsText;
    private TextView optOutText;
    private EditTextWithDeleteButton fusEmailField;
    private EditTextWithDeleteButton fusGsmField;
    private EditTextWithDeleteButton defaultGsmField;
    private EditTextWithDeleteButton defaultEmailField;
    private View defaultInputsLayout;
    /**
     * Last settings returned by the load call; saveSettings compares its type with the new
     * selection, and it stays null until a load has succeeded.
     */
    private UsageInfoResponse.UsageSettings savedSettings;

    View.OnClickListener infoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.img_default_option_info:
                    showMessage(getString(R.string.FUS_default_option_info));
                    break;
            }
        }
    };

    ResponseListener loadResponseListener = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            // Uses reference comparison with "", so an empty string built at runtime still passes
            // and then fails in the JSON parser, ending in the error dialog. A null response does
            // nothing at all.
            if(response != null && response != ""){
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.getBoolean("success")){
                        Gson gson = new Gson();
                        // Parses the same body a second time with Gson, this time into the typed
                        // response; the JSONObject above is used only for the success flag.
                        UsageInfoResponse con = gson.fromJson(response, UsageInfoResponse.class);
                        if(con != null){
                            savedSettings = con.settings;
                            // applySettings reads con.active at once, so a success response
                            // without a settings object would throw here.
                            applySettings(con.settings);
                        }

                    }else {
                        String description = jsonObject.getString("description");
                        showMessageAndClose(description);
                    }
                }catch (JSONException e){
                    DialogUtils.showDialog("", activity, DialogUtils.TYPE_ERROR, backHandler);
                }
            }
        }
    };

    /**
     * On failure the description is shown and loadSettings runs again, so the checkboxes return to
     * the server's stored state and do not keep the rejected choice.
     */
    ResponseListener saveResponseListener = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            if(response != null && response != ""){
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.getBoolean("success")){
                        String description = jsonObject.getString("description");
                        showMessageAndClose(description);
                    } else {
                        String description = jsonObject.getString("description");
                        showMessageAndClose(description);
                        loadSettings();
                    }
                }catch (JSONException e){
                    DialogUtils.showDialog("", activity, DialogUtils.TYPE_ERROR, backHandler);
                }
            }
        }
    };

    ResponseListener connectResponseListener = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            if (response != null && response != "") {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.getBoolean("success")){
                        String description = jsonObject.getString("description");
                        showMessage(description);
                    } else {
                        String description = jsonObject.getString("description");
                        showMessage(description);
                    }
                }catch (JSONException e){
                    DialogUtils.showDialog("", activity, DialogUtils.TYPE_ERROR, backHandler);
                }
            }
        }
    };

    /**
     * Makes the four checkboxes act as one radio group: checking one clears the other three. Each
     * cleared box calls back into this listener with isChecked false, and the else branch hides
     * that box's inputs.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                if(buttonView == defaultCheckBox){
                    smsCheckBox.setChecked(false);
                    emailCheckBox.setChecked(false);
                    optOutCheckBox.setChecked(false);

                    defaultInputsLayout.setVisibility(View.VISIBLE);
                    fusEmailField.setVisibility(View.GONE);
                    fusGsmField.setVisibility(View.GONE);

                    orderText.setSelected(true);
                    optOutText.setSelected(false);
                    smsOptionText.setSelected(false);
                    emailOptionText.setSelected(false);

                } else if(buttonView == emailCheckBox){
                    defaultCheckBox.setChecked(false);
                    optOutCheckBox.setChecked(false);
                    smsCheckBox.setChecked(false);

                    defaultInputsLayout.setVisibility(View.GONE);
                    fusEmailField.setVisibility(View.VISIBLE);
                    fusGsmField.setVisibility(View.GONE);

                    orderText.setSelected(false);
                    optOutText.setSelected(false);
                    emailOptionText.setSelected(true);
                    fusEmailField.getEditText().setEnabled(true);
                } else if(buttonView == smsCheckBox){
                    defaultCheckBox.setChecked(false);
                    optOutCheckBox.setChecked(false);
                    emailCheckBox.setChecked(false);

                    defaultInputsLayout.setVisibility(View.GONE);
                    fusEmailField.setVisibility(View.GONE);
                    fusGsmField.setVisibility(View.VISIBLE);

                    orderText.setSelected(false);
                    optOutText.setSelected(false);
                    smsOptionText.setSelected(true);
                    fusGsmField.getEditText().setEnabled(true);
                } else if(buttonView == optOutCheckBox){
                    defaultCheckBox.setChecked(false);
                    emailCheckBox.setChecked(false);
                    smsCheckBox.setChecked(false);

                    defaultInputsLayout.setVisibility(View.GONE);
                    fusEmailField.setVisibility(View.GONE);
                    fusGsmField.setVisibility(View.GONE);

                    orderText.setSelected(false);
                    optOutText.setSelected(true);
                    smsOptionText.setSelected(false);
                    emailOptionText.setSelected(false);
                }
            }else {
                if(buttonView == emailCheckBox){
                    emailOptionText.setSelected(false);
                    fusEmailField.getEditText().setEnabled(false);
                    fusEmailField.setVisibility(View.GONE);
                } else if(buttonView == smsCheckBox){
                    smsOptionText.setSelected(false);
                    fusGsmField.getEditText().setEnabled(false);
                    fusGsmField.setVisibility(View.GONE);
                } else if(buttonView == defaultCheckBox){
                    // Clears the box's own selected state, which is a different flag from the
                    // checked state; orderText and optOutText are never deselected in this branch.
                    defaultCheckBox.setSelected(false);
                    defaultInputsLayout.setVisibility(View.GONE);
                } else if(buttonView == optOutCheckBox){
                    optOutCheckBox.setSelected(false);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kullanim_ayarlari_belirleme, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Settings load on every view creation, so coming back to the fragment re-reads them from
        // the server.
        loadSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("EvTelefonuBilgilendirmeAyarlari");
    }

    protected void initViews(View view){
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        defaultInputsLayout = view.findViewById(R.id.layout_default_inputs);

        view.findViewById(R.id.img_default_option_info).setOnClickListener(infoClickListener);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateSelection()) {
                    saveSettings();
                }
            }
        });

        defaultCheckBox = view.findViewById(R.id.chk_default);
        emailCheckBox = view.findViewById(R.id.chk_email);
        smsCheckBox = view.findViewById(R.id.chk_sms);
        optOutCheckBox = view.findViewById(R.id.chk_opt_out);

        emailOptionText = view.findViewById(R.id.txt_option_email);
        smsOptionText = view.findViewById(R.id.txt_option_sms);
        defaultEmailText = view.findViewById(R.id.default_eposta_tx);
        defaultSmsText = view.findViewById(R.id.default_sms_tx);
        optOutText = view.findViewById(R.id.txtOptOut);
        orderText = view.findViewById(R.id.txtSirali);


        defaultCheckBox.setOnCheckedChangeListener(checkedListener);
        emailCheckBox.setOnCheckedChangeListener(checkedListener);
        smsCheckBox.setOnCheckedChangeListener(checkedListener);
        optOutCheckBox.setOnCheckedChangeListener(checkedListener);

        fusGsmField = view.findViewById(R.id.et_fusGsm);
        fusGsmField.addTextChangedListener(new InputWatcher(fusGsmField) {

            @Override
            public void onTextChanged(EditText editText, String num) {
                // Checks only the first character. A leading 0 or any digit other than 5 clears
                // the whole field, so numbers must be typed in the 10-digit 5XXXXXXXXX form.
                if (!TextUtils.isEmpty(num)){
                    String val = num.charAt(0) + "";
                    if (val.equals("0")){
                        showMessage("Lütfen GSM numarasını başında '0' olmadan 10 haneli olarak giriniz.");
                        fusGsmField.setText("");
                    } else if (!val.equals("5")){
                        showMessage("Lütfen GSM numarısını doğru giriniz.");
                        fusGsmField.setText("");
                    }
                }

            }
        });
        fusEmailField = view.findViewById(R.id.et_fusEposta);


        defaultGsmField = view.findViewById(R.id.et_default_gsm);


        defaultGsmField.addTextChangedListener(new InputWatcher(defaultGsmField, defaultSmsText, defaultEmailText) {
            @Override
            public void onTextChanged(EditText editText, String num) {
                if (!TextUtils.isEmpty(num)){
                    String val = num.charAt(0) + "";
                    if (val.equals("0")){
                        showMessage("Lütfen GSM numarasını başında '0' olmadan 10 haneli olarak giriniz.");
                        defaultGsmField.setText("");
                    } else if (!val.equals("5")){
                        showMessage("Lütfen GSM numarısını doğru giriniz.");
                        defaultGsmField.setText("");
                    }
                }
            }
        });
        defaultEmailField = view.findViewById(R.id.et_default_eposta);

        // Has no per-keystroke check; e-mail format is checked only in validateSelection.
        defaultEmailField.addTextChangedListener(new InputWatcher(defaultEmailField, defaultEmailText, defaultSmsText) {
            @Override
            public void onTextChanged(EditText editText, String num) {

            }
        });
    }



    @Override
    public void setupHeader() {
        titleView.setText(R.string.FUS_kullanim_detaylarim_header);
        actionView.setVisibility(View.GONE);
    }

    private void loadSettings() {
        ServiceRequest loadRequest = new ServiceRequest(activity, loadResponseListener);
        loadRequest.setParams(RequestParams.getUsageInfo(MobileOhmApplication.getSession().getServiceNumber()));
        loadRequest.setPath("/rest/getKullanimBilgilendirme");
        loadRequest.setShowProgress(true);
        loadRequest.setCancelable(false);
        // The call blocks the UI: a progress indicator shows and the user cannot cancel it.
        loadRequest.execute(0);
    }
    /**
     * Checking a box here fires checkedListener, which sets field visibility and enabled state
     * before the fields are filled. Both default and channel-specific fields are filled, so
     * switching channels later keeps the stored values.
     */
    private void applySettings(UsageInfoResponse.UsageSettings con){
        if (con.active) { // checking whether fus is active or not
            int type = con.type;
            if(type == 3) { // default: e-mail and SMS
                defaultCheckBox.setChecked(true);
                defaultEmailField.setText(con.email);
                defaultGsmField.setText( normalizePhone(con.gsm));
                fusEmailField.setText(con.email);
                fusGsmField.setText(normalizePhone(con.gsm));
            } else if(type == 2) { // e-mail
                emailCheckBox.setChecked(true);
                fusEmailField.setText(con.email);
                defaultEmailField.setText(con.email);
                if(!TextUtils.isEmpty(con.gsm)){
                    defaultGsmField.setText(normalizePhone(con.gsm));
                    fusGsmField.setText(normalizePhone(con.gsm));
                }

            } else if(type == 1) { // SMS
                smsCheckBox.setChecked(true);
                fusGsmField.setText(normalizePhone(con.gsm));
                defaultGsmField.setText(normalizePhone(con.gsm));
                if(!TextUtils.isEmpty(con.email)){
                    defaultEmailField.setText(con.email);
                    fusEmailField.setText(con.email);
                }
            } else if(type == 0) { // opt-out
                // When active with type 0, the e-mail and GSM fields are left empty, unlike the
                // inactive branch below.
                optOutCheckBox.setChecked(true);
            }

        } else{
            // fus is off
            optOutCheckBox.setChecked(true);
            if(!TextUtils.isEmpty(con.email)){
                defaultEmailField.setText(con.email);
                fusEmailField.setText(con.email);
            }
            // normalizePhone would throw on a null gsm. TextUtils.isEmpty already returns true for
            // null, so the extra null test changes nothing.
            if(!TextUtils.isEmpty(con.gsm) && con.gsm != null){
                defaultGsmField.setText(normalizePhone(con.gsm));
                fusGsmField.setText(normalizePhone(con.gsm));
            }

        }
    }

    private void saveSettings() {
        ServiceRequest saveRequest = new ServiceRequest(activity, saveResponseListener);
        // The service number and the user id are the first two parameters. The last flag is true only
        // when a load has succeeded and the channel differs from the loaded type; with no loaded
        // settings it is always false.
        saveRequest.setParams(RequestParams.setUsageInfo(
                MobileOhmApplication.getSession().getServiceNumber(),
                MobileOhmApplication.getSession().getUserId(),
                !optOutCheckBox.isChecked(),
                getSelectedChannel(),
                getGsmValue(),
                getEmailValue(),
                (savedSettings!=null) ? (savedSettings.type != getSelectedChannel()) : false));
        saveRequest.setPath("/rest/setKullanimBilgilendirme");
        saveRequest.setShowProgress(true);
        saveRequest.setCancelable(false);
        saveRequest.execute(0);
    }

    /**
     * Sends a request to the same endpoint as saveSettings, but with the account number and user
     * id only.
     */
    private void connect() {
        ServiceRequest loadRequest = new ServiceRequest(activity, connectResponseListener);
        loadRequest.setParams(RequestParams.setUsageInfoForAccount(
                MobileOhmApplication.getSession().getServiceNumber(),
                MobileOhmApplication.getSession().getUserId()
        ));
        loadRequest.setPath("/rest/setKullanimBilgilendirme");
        loadRequest.setShowProgress(true);
        loadRequest.setCancelable(false);
        loadRequest.execute(0);
    }

    /**
     * Copies the active field's value into the matching field of the other group, so both stay the
     * same after a save. Returns null for e-mail-only or opt-out, and that null goes straight into
     * the request.
     */
    public String getGsmValue() {
        if(defaultCheckBox.isChecked()){
            fusGsmField.setText(defaultGsmField.getText().toString());
            return defaultGsmField.getText().toString();
        } else if (smsCheckBox.isChecked()){
            defaultGsmField.setText(fusGsmField.getText().toString());
            return fusGsmField.getText().toString();
        }

        return null;
    }

    /**
     * Same pattern as getGsmValue for e-mail. Returns null for SMS-only or opt-out.
     */
    public String getEmailValue(){
        if(defaultCheckBox.isChecked()){
            fusEmailField.setText(defaultEmailField.getText().toString());
            return defaultEmailField.getText().toString();
        } else if (emailCheckBox.isChecked()){
            defaultEmailField.setText(fusEmailField.getText().toString());
            return fusEmailField.getText().toString();
        }

        return null;
    }

    /**
     * The order of checks matters only if more than one box is checked at once, which the
     * checkedListener prevents. No selection returns 0, the same code as opt-out.
     */
    private int getSelectedChannel() {
        if (defaultCheckBox.isChecked()) {
            return 3; // default: e-mail and SMS
        } else if (smsCheckBox.isChecked()) {
            return 1; // SMS
        } else if (emailCheckBox.isChecked()) {
            return 2; // e-mail
        } else if (optOutCheckBox.isChecked()) {
            return 0; // opt-out
        }
        return 0;
    }

    /**
     * Opt-out needs no input. Each channel checks its own fields for emptiness first and then for
     * format, so the user gets the more specific message. The default option needs both e-mail and
     * GSM to be valid.
     */
    private boolean validateSelection() {
        if (optOutCheckBox.isChecked()) {
            return true;
        }

        if (emailCheckBox.isChecked()) {
            if (fusEmailField.getText().isEmpty()) {
                showValidationError("E-posta adresinizi yazınız.");
                return false;
            }
            if (!InputValidator.isValidEmail(fusEmailField.getEditText(), true, false)) {
                showValidationError("E-posta formatı uygun değil.");
                return false;
            }
            return true;
        }

        if (smsCheckBox.isChecked()) {
            if (fusGsmField.getText().isEmpty()) {
                showValidationError("GSM numaranızı yazınız.");
                return false;
            }
            if (!InputValidator.isValidGsm(fusGsmField.getEditText(), true)) {
                showValidationError("GSM formatı uygun değil.");
                return false;
            }
            return true;
        }

        if (defaultCheckBox.isChecked()) {
            if (defaultEmailField.getText().isEmpty() || defaultGsmField.getText().isEmpty()) {
                showValidationError("Email veya Gsm boş olamaz.");
                return false;
            }
            if(!InputValidator.isValidGsm(defaultGsmField.getEditText(), true) || !InputValidator.isValidEmail(defaultEmailField.getEditText(), true, false)){
                showValidationError("Email veya Gsm formatı uygun değil.");
                return false;
            } else {
                return true;
            }
        }

        // Reached only when no checkbox is checked, for example after the user unchecks the
        // current choice.
        showValidationError("En az bir bilgilendirme tercihi seçmelisiniz.");
        return false;
    }

    private void showValidationError(String msg) {
        showMessage(msg);
    }

    /**
     * Keeps only digits and '+', then drops one known prefix. Examples: "+90 532 111 22 33"
     * becomes "5321112233", "0532..." becomes "532...", and "90532..." becomes "532...". Throws on
     * null.
     */
    private String normalizePhone(String phone) {
        // Telefon numarası parse edilir.
        String res = phone.replaceAll("[^+0-9]", "");
        // eğer numara +90 ile başlıyorsa baştaki "+90" kırpılır.
        if (res.startsWith("+90")) {
            res = res.substring(3);
            // Eğer numara "9" ile başlıyorsa baştaki iki hane ("90") kırpılır.
        } else if (res.startsWith("9")) {
            // Any number starting with 9 loses its first two characters, even when the next
            // character is not 0.
            res = res.substring(2);
            // Eğer numara "0" ile başlıyorsa baştaki "0" kırpılır.
        } else if (res.startsWith("0")) {
            res = res.substring(1);
        }

        return res;
    }
}
