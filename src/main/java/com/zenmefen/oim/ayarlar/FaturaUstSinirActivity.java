package com.zenmefen.oim.ayarlar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.ServiceResult;
import com.zenmefen.oim.models.User;
import com.google.gson.annotations.SerializedName;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.ErrorLogger;
import unnamed.RequestTask;
import unnamed.ResponseListener;

public class FaturaUstSinirActivity extends BaseMobileActivity {

    private static final String TAG = FaturaUstSinirActivity.class.getCanonicalName();
    /**
     * errorCode value that marks a successful invoice-limit response.
     */
    private static final String SUCCESS_CODE = "9999";
    /**
     * Display text of the default amount button. It must match the "₺" prefix plus formatAmount
     * output used in populateRadioButtons.
     */
    private static final String DEFAULT_LIMIT_TEXT = "₺100";

    private ActionBar actionBar;
    private String activeStatus = "A";
    private String defaultFlagValue = "Y";
    private String msisdn;

    private FrameLayout settingsFrame;
    private LinearLayout corporateLayout;
    private Spinner customerCodeSpinner;
    private ArrayAdapter spinnerAdapter;
    private List<String> customerCodes;
    private TextView customerCodeText;
    private String selectedCustomerCode;
    private ImageButton infoButton;
    private ImageButton settingsStatusButton;
    private ProgressBar progressBar;
    private LinearLayout limitLayout;
    private RadioGroup limitRadioGroup;
    private List<RadioButton> radioButtons;
    private List<ThresholdValue> thresholdValues;
    private int selectedThresholdId;
    private int activeThresholdId;
    private String activeThresholdAmount;
    private String selectedAmount;
    private String pendingAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fatura_ust_sinir);

        actionBar = getSupportActionBar();

        setupActionBar();

        msisdn = User.getInstance().getCustomerBean().getFirstLoggedInMsisdn();
        thresholdValues = new ArrayList<>();
        customerCodes = new ArrayList<>();
        // -1 means no active limit. It is reset here and again after a successful deactivation.
        activeThresholdId = -1;
        activeThresholdAmount = null;

        bindViews();

        // Individual customers load thresholds at once. Corporate customers load them only after a
        // customer code is picked from the stored user JSON, inside handleCustomerCodes.
        if (!User.getInstance().getCustomerBean().isFirmResponsible()) {
            // bireysel müsterilerin istekleri.
            loadThresholds();

        } else {
            // kurumsal müsterilerin istekleri.
            corporateLayout.setVisibility(View.VISIBLE);
            try {
                JSONObject jobjectStatus = new JSONObject(sessionPreferences.getLoginResponse()).getJSONObject("customerBean");
                handleCustomerCodes(jobjectStatus);
                // This runs after handleCustomerCodes so that selectedCustomerCode is already set.
                // If code parsing failed, it shows null.
                customerCodeText.setText(selectedCustomerCode);
            } catch (Exception e) {
                ErrorLogger.log(TAG, e.getMessage());
            }
        }
    }

    public void setupActionBar() {
        setActionBarLayout(R.layout.actionbar_navback_faturaustsinir);
        View actionBarView = actionBar.getCustomView();

        LinearLayout backNavigationButton = actionBarView.findViewById(R.id.layout_back);
        backNavigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ImageButton infoNavigationButton = actionBarView.findViewById(R.id.ibtn_info);
        infoNavigationButton.setVisibility(View.GONE);
    }

    private void bindViews() {
        View viewSettings = findViewById(R.id.view_fatura_ust_sinir_ayarlari);
        infoButton = viewSettings.findViewById(R.id.ibtn_ayarlar_info);
        settingsStatusButton = viewSettings.findViewById(R.id.ibtn_settings_status);
        progressBar = viewSettings.findViewById(R.id.pb_settings_status);
        progressBar.setVisibility(View.GONE);

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FaturaUstSinirActivity.this, FUSInfoActivity.class);
                intent.putExtra("title", getString(R.string.FaturaUstSinir_Info_Title));
                intent.putExtra("content", getString(R.string.FaturaUstSinir_Info_Content));
                startActivity(intent);
            }
        });

        settingsStatusButton.setOnTouchListener(settingsStatusTouchListener);

        settingsFrame = findViewById(R.id.layout_ayarlar_fatura_ust_sinir_ayarlari);
        settingsFrame.setOnClickListener(settingsFrameClickListener);

        corporateLayout = findViewById(R.id.layout_ayarlar_fatura_ust_sinir_kurumsal_layout);
        customerCodeText = findViewById(R.id.tv_fus_current_customer_code);
        customerCodeSpinner = findViewById(R.id.dropdownlist);

        spinnerAdapter = new ArrayAdapter(this, R.layout.custom_spinner_only_text, R.id.tv_custom_spinner_name, customerCodes);
        customerCodeSpinner.setAdapter(spinnerAdapter);
        customerCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String code = customerCodes.get(position);
                if (code.equals(selectedCustomerCode)) {
                    return;
                }
                selectedCustomerCode = code;
                customerCodeText.setText(selectedCustomerCode);
                thresholdValues.clear();
                // The group keeps its checked id after its buttons are removed; a new button with that
                // id could then not be checked.
                if (limitRadioGroup.getCheckedRadioButtonId() != -1) {
                    limitRadioGroup.clearCheck();
                }
                limitRadioGroup.removeAllViews();
                activeThresholdId = -1;
                activeThresholdAmount = null;
                setLimitVisible(false);
                loadThresholds();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        limitLayout = findViewById(R.id.layout_ayarlar_fatura_ust_sinir_limit_layout);
        limitRadioGroup = findViewById(R.id.rg_ayarlar_fatura_ust_sinir_limitler);
        limitRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioId) {

                // Because view ids equal threshold ids (see populateRadioButtons), matching the
                // checked id gives both the threshold id and its display text.
                for (RadioButton radioButton : radioButtons) {
                    if (radioButton.getId() == radioId) {
                        selectedThresholdId = radioButton.getId();
                        selectedAmount = radioButton.getText().toString();
                    }
                }

                // The save frame is enabled only when the checked button differs from the active
                // threshold. When there is no active limit (id -1), any real button id enables it.
                if (activeThresholdId != selectedThresholdId) {
                    settingsFrame.setEnabled(true);
                } else {
                    settingsFrame.setEnabled(false);
                }
            }
        });
        limitLayout.setVisibility(View.GONE);
    }

    private void loadThresholds() {

        RequestTask deactive = new RequestTask(FaturaUstSinirActivity.this, thresholdValuesCallback);
        String gsmNumber = User.getInstance().getCustomerBean().getMsisdn();
        String token = User.getInstance().getUserToken();

        if (!User.getInstance().getCustomerBean().isFirmResponsible()) {
            // bireysel istek.
            deactive.setUrl(ApiUrls.BASE_URL + ApiUrls.API_PATH + gsmNumber + "/invoicelimit/thresholdValues");
            deactive.setParams(ApiUrls.buildParams(FaturaUstSinirActivity.this,
                    gsmNumber, token));

        } else {
            // kurumsal istek.
            deactive.setUrl(ApiUrls.BASE_URL + ApiUrls.API_PATH + msisdn + "/invoicelimit/thresholdValuesCorporate");
            deactive.setParams(ApiUrls.buildParams(
                    FaturaUstSinirActivity.this, msisdn, token, selectedCustomerCode));
        }

        deactive.setMethod(RequestTask.HttpMethod.GET);
        deactive.setShowProgress(true);
        deactive.execute();
    }

    private ResponseListener thresholdValuesCallback = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                if (!TextUtils.isEmpty(response)) {

                    JSONObject object = new JSONObject(response);
                    // getString throws when "errorCode" is missing, and the catch below only logs
                    // it, so the screen stays without any limits.
                    if (SUCCESS_CODE.equals(object.getString("errorCode"))) {
                        JSONArray carriers = object.optJSONArray("wrappedInvoiceLimitThreshold");
                        if (carriers != null) {
                            for (int i = 0; i < carriers.length(); i++) {
                                JSONObject serviceBeenObject = (JSONObject) carriers.get(i);
                                ThresholdValue valve =
                                        gson.fromJson(serviceBeenObject.toString(), ThresholdValue.class);
                                // Responses are appended to thresholdValues and never cleared, and
                                // populateRadioButtons adds views without removing old ones.
                                // Loading a second time would therefore duplicate the buttons.
                                thresholdValues.add(valve);
                            }
                            populateRadioButtons(thresholdValues);
                            selectDefaultThreshold(thresholdValues);
                            // The status request must wait until the buttons exist, because the
                            // status callback checks a radio by id and selectDefaultRadio iterates
                            // radioButtons.
                            loadStatus();
                        }
                    } else {
                        String descMessage = object.getString("errorMessage");
                        if (!TextUtils.isEmpty(descMessage)) {
                            OimAlertDialog.builder().setMessage(descMessage)
                                    .setOkButton(null, () -> {
                                        finish();
                                    })
                                    .show(FaturaUstSinirActivity.this);
                        } else {
                            OimAlertDialog.builder().setMessage(R.string.IslemGerceklesmiyor)
                                    .setOkButton(null, () -> {
                                        finish();
                                    })
                                    .show(FaturaUstSinirActivity.this);
                        }
                    }
                } else {
                    // An empty response is not treated as an error dialog. The save frame is just
                    // disabled.
                    settingsFrame.setEnabled(false);
                }

            } catch (Exception e) {
                ErrorLogger.log(TAG, e.getMessage());
            }
        }
    };

    private void selectDefaultThreshold(List<ThresholdValue> thresholdValues) {
        for (int i = 0; i < thresholdValues.size(); i++) {
            // The loop stops at the first entry that has the default flag or an amount of exactly
            // 100, so list order decides between the two. This only calls setSelected, not
            // setChecked, so the RadioGroup listener does not fire and selectedThresholdId and
            // selectedAmount stay unchanged.
            if (defaultFlagValue.equals(thresholdValues.get(i).getDefaultFlag())
                    || (thresholdValues.get(i).getAmount() == 100)) {
                // This assumes radioButtons is index-aligned with thresholdValues. That holds only
                // because populateRadioButtons is called on the same list just before this.
                radioButtons.get(i).setSelected(true);
                break;
            }
        }
    }

    private void loadStatus() {

        progressBar.setVisibility(View.VISIBLE);

        RequestTask settings = new RequestTask(FaturaUstSinirActivity.this, statusCallback);
        String gsmNumber = User.getInstance().getCustomerBean().getMsisdn();
        String token = User.getInstance().getUserToken();

        if (!User.getInstance().getCustomerBean().isFirmResponsible()) {
            // bireysel istek.
            settings.setUrl(ApiUrls.BASE_URL + ApiUrls.API_PATH + gsmNumber + "/invoicelimit/status");
            settings.setParams(ApiUrls.buildParams(FaturaUstSinirActivity.this,
                    gsmNumber, token));

        } else {
            // kurumsal istek.
            settings.setUrl(ApiUrls.BASE_URL + ApiUrls.API_PATH + msisdn + "/invoicelimit/statusCorporate");
            settings.setParams(ApiUrls.buildParams(
                    FaturaUstSinirActivity.this, msisdn, token, selectedCustomerCode));
        }

        settings.setMethod(RequestTask.HttpMethod.GET);
        // Progress here is shown by the inline progress bar instead of the request's own progress
        // indicator.
        settings.setShowProgress(false);
        settings.execute();
    }

    private ResponseListener statusCallback = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            // The progress bar is hidden before parsing so it also disappears when the response
            // cannot be parsed.
            progressBar.setVisibility(View.GONE);

            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("errorCode").equals(SUCCESS_CODE)) {

                    ErrorLogger.log(TAG, object.toString());
                    settingsStatusButton.setVisibility(View.VISIBLE);
                    // Only status "A" means an active limit. Any other value shows the toggle off
                    // with the default amount checked.
                    if (object.getString("status").equals(activeStatus)) {
                        settingsStatusButton.setSelected(true);
                        limitLayout.setVisibility(View.VISIBLE);
                        activeThresholdId = object.getInt("thresholdId");
                        activeThresholdAmount = object.getString("currentThresholdAmount");
                        checkRadioById(activeThresholdId);
                    } else {
                        settingsStatusButton.setSelected(false);
                        selectDefaultRadio();
                    }

                } else {
                    String descMessage = object.getString("errorMessage");
                    if (!TextUtils.isEmpty(descMessage)) {
                        OimAlertDialog.builder().setMessage(descMessage)
                                .setOkButton(null, () -> {
                                    finish();
                                })
                                .show(FaturaUstSinirActivity.this);
                    } else {
                        OimAlertDialog.builder().setMessage(R.string.IslemGerceklesmiyor)
                                .setOkButton(null, () -> {
                                    finish();
                                })
                                .show(FaturaUstSinirActivity.this);
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(TAG, e.getMessage());
            }
        }
    };

    public void handleCustomerCodes(final JSONObject status) {

        try {
            // custcodeList may be either a JSON array or a single string; the else branch handles
            // the single value.
            if (status.optJSONArray("custcodeList") != null) {
                JSONArray custCodeList = status.getJSONArray("custcodeList");
                if (custCodeList != null) {
                    for (int j = 0; j < custCodeList.length(); j++) {
                        String custCode = custCodeList.getString(j);
                        customerCodes.add(custCode);
                    }
                } else {
                    showGenericError();
                }

            } else {
                String custCode = status.getString("custcodeList");
                customerCodes.add(custCode);
            }
            spinnerAdapter.notifyDataSetChanged();
            // The first customer code is the default, and it must be set before loadThresholds
            // because the corporate request sends it. An empty array throws here, the exception is
            // logged, and no thresholds are loaded.
            selectedCustomerCode = customerCodes.get(0);
            loadThresholds();

        } catch (Exception e) {
            ErrorLogger.log(TAG, e.getMessage());
        }
    }


    View.OnClickListener settingsFrameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == settingsFrame) {
                // The toggle being off while a limit is active means the user wants to remove the
                // limit. Only the removal dialog is shown then, so confirming it removes the limit.
                if (!settingsStatusButton.isSelected() && activeThresholdAmount != null) {
                    String message = getString(R.string.XXFaturaUstSinirIptal);
                    pendingAction = "delete";
                    OimAlertDialog.builder().setMessage(message).setNegativeButton(R.string.Iptal, null).setPositiveButton(R.string.Onayla,
                            FaturaUstSinirActivity.this::onConfirm).show(FaturaUstSinirActivity.this);
                    return;
                }

                ErrorLogger.debug(TAG, "last limit = " + activeThresholdAmount + " checkedLimit = " + selectedAmount);

                if (activeThresholdAmount != null) {
                    // Active and selected amounts are compared as display text (for example
                    // "₺150"). This works only because activeThresholdAmount is set from
                    // selectedAmount after a successful activation. If the value comes from the
                    // status response in another format, the two will not match.
                    if (!activeThresholdAmount.equals(selectedAmount)) {
                        String message = getString(R.string.XXFaturaUstSinirOnay, selectedAmount);
                        pendingAction = "update";
                        OimAlertDialog.builder().setMessage(message).setNegativeButton(R.string.Iptal, null).setPositiveButton(R.string.Onayla,
                                FaturaUstSinirActivity.this::onConfirm).show(FaturaUstSinirActivity.this);
                    }
                } else {
                    String message = getString(R.string.XXFaturaUstSinirOnay, selectedAmount);
                    pendingAction = "update";
                    OimAlertDialog.builder().setMessage(message).setNegativeButton(R.string.Iptal, null).setPositiveButton(R.string.Onayla,
                            FaturaUstSinirActivity.this::onConfirm).show(FaturaUstSinirActivity.this);
                }
            }
        }
    };

    View.OnTouchListener settingsStatusTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Acting on ACTION_DOWN and returning false lets the button still receive its normal
            // click handling. The toggle decision reads isSelected() before anything else changes
            // it.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (v == settingsStatusButton) {
                    onSettingsToggle();
                }
            }
            return false;
        }
    };

    public void onConfirm() {
        // pendingAction is null until one of the dialogs sets it. Confirming is expected only
        // after the "delete" or "update" path has assigned it.
        if (pendingAction.equals("delete")) {
            deactivateLimit();
        } else if (pendingAction.equals("update")) {
            activateLimit();
        }
    }

    public void onSettingsToggle() {

        // Turning the toggle off while a limit is active needs confirmation and a server call.
        // When there is no active limit, only the limit list's visibility changes locally.
        if (settingsStatusButton.isSelected() && activeThresholdAmount != null) {
            String message = getString(R.string.XXFaturaUstSinirIptal);
            pendingAction = "delete";
            OimAlertDialog.builder().setMessage(message).setNegativeButton(R.string.Iptal, null).setPositiveButton(R.string.Onayla,
                    FaturaUstSinirActivity.this::onConfirm).show(FaturaUstSinirActivity.this);
        } else if (settingsStatusButton.isSelected()) {
            setLimitVisible(false);
        } else {
            setLimitVisible(true);
        }
    }

    public void deactivateLimit() {

        RequestTask deactive = new RequestTask(FaturaUstSinirActivity.this, deactivateCallback);
        String gsmNumber = User.getInstance().getCustomerBean().getMsisdn();
        String token = User.getInstance().getUserToken();

        if (!User.getInstance().getCustomerBean().isFirmResponsible()) {
            // bireysel istek.
            deactive.setUrl(ApiUrls.BASE_URL + ApiUrls.API_PATH + gsmNumber + "/invoicelimit/deactivateLimit");
            deactive.setParams(ApiUrls.buildParams(FaturaUstSinirActivity.this,
                    gsmNumber, token));

        } else {
            // kurumsal istek.
            deactive.setUrl(ApiUrls.BASE_URL + ApiUrls.API_PATH + msisdn + "/invoicelimit/deactivateLimitCorporate");
            deactive.setParams(ApiUrls.buildParams(
                FaturaUstSinirActivity.this, msisdn, token, selectedCustomerCode));
        }

        deactive.setMethod(RequestTask.HttpMethod.DELETE);
        deactive.setLoadingMessage(getString(R.string.GENEL_islemyapiliyor));
        deactive.setShowProgress(true);
        deactive.execute();
    }

    private ResponseListener deactivateCallback = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                ServiceResult result = gson.fromJson(response, ServiceResult.class);
                if (result.isSuccessFull()) {
                    String alertMsg = result.getMessage();
                    OimAlertDialog.builder().setMessage(alertMsg).show(FaturaUstSinirActivity.this);
                    // The toggle is left on when the server reports success but getResult() is
                    // false. In that case the limit state and the selection are left as they were.
                    settingsStatusButton.setSelected(!result.getResult());
                    if (result.getResult()) {
                        setLimitVisible(false);
                        activeThresholdAmount = null;
                        activeThresholdId = -1;
                        selectDefaultRadio();
                    }
                } else {
                    String alertMsg = result.getMessage();
                    OimAlertDialog.builder().setMessage(alertMsg).show(FaturaUstSinirActivity.this);
                }
            } catch (Exception e) {
                showGenericError();
            }
        }
    };

    public void activateLimit() {

        RequestTask getLimitStatus = new RequestTask(FaturaUstSinirActivity.this, activateCallback);

        String gsmNumber = User.getInstance().getCustomerBean().getMsisdn();
        String token = User.getInstance().getUserToken();

        if (!User.getInstance().getCustomerBean().isFirmResponsible()) {
            // bireysel istek.
            getLimitStatus.setUrl(ApiUrls.BASE_URL + ApiUrls.API_PATH + gsmNumber + "/invoicelimit/activateLimit");
            getLimitStatus.setParams(ApiUrls.buildParamsWithAmount(
                    FaturaUstSinirActivity.this, gsmNumber, token, Integer.toString(selectedThresholdId), selectedAmount, null));

        } else {
            // kurumsal istek.
            getLimitStatus.setUrl(ApiUrls.BASE_URL + ApiUrls.API_PATH + msisdn + "/invoicelimit/activateLimitCorporate");
            getLimitStatus.setParams(ApiUrls.buildParamsWithAmount(
                    FaturaUstSinirActivity.this, msisdn, token, Integer.toString(selectedThresholdId), selectedAmount, selectedCustomerCode));
        }

        getLimitStatus.setMethod(RequestTask.HttpMethod.PUT);
        getLimitStatus.setLoadingMessage(getString(R.string.GENEL_islemyapiliyor));
        getLimitStatus.setShowProgress(true);
        getLimitStatus.execute();
    }


    private ResponseListener activateCallback = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                ServiceResult result = gson.fromJson(response, ServiceResult.class);
                ErrorLogger.log(TAG, "update");
                if (result.isSuccessFull()) {
                    String alertMsg = result.getMessage();
                    OimAlertDialog.builder().setMessage(alertMsg).show(FaturaUstSinirActivity.this);
                    // The new active values are the ones the user picked. On failure, the else
                    // branch moves the radio selection back to the last active id instead.
                    activeThresholdAmount = selectedAmount;
                    activeThresholdId = selectedThresholdId;
                } else {
                    String alertMsg = result.getMessage();
                    OimAlertDialog.builder().setMessage(alertMsg).show(FaturaUstSinirActivity.this);
                    // checkRadioById also rewrites selectedThresholdId and selectedAmount, so a
                    // failed request does not leave a stale selection behind. When
                    // activeThresholdId is -1, every button is unchecked.
                    checkRadioById(activeThresholdId);
                }
            } catch (Exception e) {
                showGenericError();
            }
        }
    };

    private void setLimitVisible(boolean visible) {
        if (visible) {
            settingsStatusButton.setSelected(true);
            limitLayout.setVisibility(View.VISIBLE);
        } else {
            settingsStatusButton.setSelected(false);
            limitLayout.setVisibility(View.GONE);
        }
    }

    private void populateRadioButtons(List<ThresholdValue> thresholdsArray) {

        int size = thresholdsArray.size();
        radioButtons = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            RadioButton radioButton = new AppCompatRadioButton(this);
            // The server threshold id is used directly as the view id. The checked-change listener
            // and checkRadioById depend on this, because they map a checked view back to the
            // threshold by id.
            radioButton.setId(thresholdsArray.get(i).getId());
            // Float.toString renders, for example, 100 as "100.0", which formatAmount trims to
            // "100".
            String formattedAmount = formatAmount(Float.toString(thresholdsArray.get(i).getAmount()));
            radioButton.setText("\u20ba" + formattedAmount);
            radioButton.setPadding(2, 2, 2, 2);
            limitRadioGroup.addView(radioButton);
            radioButtons.add(radioButton);
        }
    }

    private String formatAmount(String amount) {
        // The dot in the pattern is unescaped, so it matches any character; for Float.toString
        // output such as "100.0" the effect is dropping a trailing ".0" to give "100". "99.5" is
        // left as it is, and large amounts that Float.toString writes in exponent form (e.g.
        // "1.0E7") do not match and are returned unchanged.
        if (amount.matches("[0-9]+.0")) {
            amount = amount.substring(0, amount.length() - 2);
        }
        return amount;
    }

    private void checkRadioById(int id) {
        if (radioButtons != null) {
            for (RadioButton radioButton : radioButtons) {
                if (radioButton.getId() != id) {
                    radioButton.setChecked(false);
                } else {
                    radioButton.setChecked(true);
                    selectedThresholdId = radioButton.getId();
                    selectedAmount = radioButton.getText().toString();
                }
            }
        }
    }

    private void selectDefaultRadio() {
        for (RadioButton radioButton : radioButtons) {
            // The match is on the button text, so it depends on the formatting in
            // populateRadioButtons: an amount of 100 becomes "₺100" only because formatAmount
            // strips the ".0". If the text format changes, no button matches and every button is
            // left unchecked.
            if (DEFAULT_LIMIT_TEXT.equals(radioButton.getText().toString())) {
                radioButton.setChecked(true);
                selectedThresholdId = radioButton.getId();
                selectedAmount = radioButton.getText().toString();
            } else {
                radioButton.setChecked(false);
            }
        }
    }

    /**
     * Gson model for one entry of wrappedInvoiceLimitThreshold. defaultFlag "Y" marks the default
     * entry.
     */
    public class ThresholdValue {

        @SerializedName("id")
        int id;

        @SerializedName("amount")
        float amount;

        @SerializedName("defaultFlag")
        String defaultFlag;

        public String getDefaultFlag() {
            return defaultFlag;
        }

        public void setDefaultFlag(String defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }
    }
}
