package com.zenmefen.oim.ayarlar;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.FiveGStatus;
import com.zenmefen.oim.models.LTEStatus;
import com.zenmefen.oim.models.OperaSettingsCatalog;
import com.zenmefen.oim.models.Response;
import com.zenmefen.oim.models.ServiceResult;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.models.VoLteStatusResponse;
import com.zenmefen.oim.models.VoWifiStatusResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvevex.AveaOIM.R;

import org.json.JSONObject;

import unnamed.ApiConstants;
import unnamed.ErrorLogger;
import unnamed.ErrorMessageResolver;
import unnamed.OperaServiceManager;
import unnamed.ResponseListener;
import unnamed.ServiceAsyncTask;
import unnamed.ServiceWarningMessages;
import unnamed.TextHelper;

/**
 * Settings screen for the 3G, 4G, 5G, VoLTE and Wi-Fi calling services. Each service has a status
 * toggle, an info button and support labels. Every toggle starts hidden and is shown only once its
 * status is known, from a service response or, in opera mode, from the passed catalog.
 */
public class InternetServiceSettingsActivity extends BaseMobileActivity {

    public static final String OPERA_EXTRA = "opera";
    public static final String CATALOG_EXTRA = "catalog";
    private TextView fiveGSupportText;
    private ImageButton fourGStatusButton;
    private ImageButton volteInfoButton;
    private ImageButton threeGStatusButton;
    private TextView volteStatusTitle;
    private ProgressBar fiveGStatusProgress;
    private TextView volteDeviceSupportText;
    private ProgressBar threeGSupportProgress;
    private TextView threeGStatusText;
    private ImageButton fiveGStatusButton;
    private TextView volteSimSupportText;
    private TextView volteStatusText;
    private TextView wifiCallStatusTitle;
    private ProgressBar fourGStatusProgress;
    private ProgressBar fourGSimSupportProgress;
    private TextView fourGDeviceSupportText;
    private TextView modelText;
    private ImageButton wifiCallStatusButton;
    private TextView volteSimSupportTitle;
    private ProgressBar fiveGSupportProgress;
    private ProgressBar wifiCallProgress;
    private TextView volteDeviceSupportTitle;
    private TextView fourGSimSupportText;
    private ProgressBar volteSimSupportProgress;
    private TextView wifiCallSupportTitle;
    private TextView threeGSupportText;
    private ProgressBar threeGStatusProgress;
    private ProgressBar volteProgress;
    private ImageButton volteStatusButton;
    private ProgressBar volteDeviceSupportProgress;
    private TextView fourGStatusText;
    private ImageButton threeGInfoButton;
    private ImageButton fourGInfoButton;
    private TextView fiveGStatusText;
    private ImageButton fiveGInfoButton;
    private TextView wifiCallDeviceSupportText;
    private TextView statusTextWifiCall;
    private TextView brandText;
    private ProgressBar fourGDeviceSupportProgress;
    private ProgressBar wifiCallDeviceSupportProgress;
    private ImageButton wifiCallInfoButton;

    private static final String SIM_NOT_VOLTE_KEY = "sim_not_volte_compatible";
    private static final String DEVICE_NOT_VOLTE_KEY = "device_not_volte_compatible";
    private static final String BOTH_NOT_VOLTE_KEY = "both_not_volte_compatible";

    /**
     * Set when a 4G change waits for 3G to be turned on first: threeGChangeCallback then sends the
     * 4G request instead of showing the 3G message. It always resets the flag to false when done.
     */
    private boolean pendingChange = false;
    // In opera mode the service states come from the passed catalog and changes go through the opera service
    private boolean operaMode = false;
    private OperaSettingsCatalog operaSettings = null;

    /**
     * Fills the brand, model and 3G support label from the device status call. Only errorCode
     * "9999" counts as success, and only the exact string "Yes" counts as supported.
     */
    ResponseListener threeGSupportCallback = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            threeGSupportProgress.setVisibility(View.GONE);
            try {
                JSONObject jObject = new JSONObject(response);
                String errorCode = jObject.getString("errorCode");
                // Reading errorMessage makes a response without that key throw, so it goes down
                // the failure path.
                jObject.getString("errorMessage");
                if (errorCode.equals("9999")) {
                    JSONObject deviceStatus = jObject.getJSONObject("deviceStatus");
                    brandText.setText(deviceStatus.getString("brand"));
                    modelText.setText(deviceStatus.getString("model"));
                    complianceState.threeGSupported = deviceStatus.getString("supports3G").equals("Yes");
                    setSupportText(threeGSupportText, complianceState.threeGSupported);
                } else {
                    threeGStatusText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
                complianceState.threeGSupported = false;
                setSupportText(threeGSupportText, complianceState.threeGSupported);
                threeGStatusText.setVisibility(View.VISIBLE);
            } finally {
                threeGSupportText.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Used only outside opera mode, where the 3G toggle state comes from the service. On failure
     * the toggle stays hidden and nothing else is shown.
     */
    ResponseListener threeGStatusCallback = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            threeGStatusProgress.setVisibility(View.GONE);
            try {
                ServiceResult result = gson.fromJson(response, ServiceResult.class);
                if (result.isSuccessFull()) {
                    threeGStatusButton.setVisibility(View.VISIBLE);
                    threeGStatusButton.setSelected(result.getResult());
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    };


    /**
     * One LTE response drives the 4G toggle and both 4G support labels. Device and SIM flags are
     * true only for the exact string "true".
     */
    ResponseListener fourGStatusCallback = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            fourGStatusProgress.setVisibility(View.GONE);
            fourGSimSupportProgress.setVisibility(View.GONE);
            fourGDeviceSupportProgress.setVisibility(View.GONE);
            try {
                LTEStatus status = gson.fromJson(response, LTEStatus.class);
                if (status.isSuccessFull()) {
                    // In opera mode the 4G toggle already holds the catalog state, so only the
                    // support flags are taken from this response.
                    if (!operaMode) {
                        fourGStatusButton.setVisibility(View.VISIBLE);
                        if (status.getResult().equals("true")) {
                            fourGStatusButton.setSelected(true);
                        } else {
                            fourGStatusButton.setSelected(false);
                        }
                    }
                    complianceState.lteDeviceActive = status.getDeviceStatus().equals("true");
                    complianceState.lteSimActive = status.getUsimStatus().equals("true");
                    setSupportText(fourGDeviceSupportText, complianceState.lteDeviceActive);
                    setSupportText(fourGSimSupportText, complianceState.lteSimActive);
                } else {
                    fourGStatusText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
                complianceState.lteDeviceActive = false;
                complianceState.lteSimActive = false;
                setSupportText(fourGDeviceSupportText, complianceState.lteDeviceActive);
                setSupportText(fourGSimSupportText, complianceState.lteSimActive);
                fourGStatusText.setVisibility(View.VISIBLE);
            } finally {
                fourGDeviceSupportText.setVisibility(View.VISIBLE);
                fourGSimSupportText.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Fills the 5G toggle and the 5G device support label. In opera mode the toggle keeps the
     * catalog value.
     */
    ResponseListener fiveGStatusCallback = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            fiveGStatusProgress.setVisibility(View.GONE);
            fiveGSupportProgress.setVisibility(View.GONE);

            try {
                FiveGStatus status = gson.fromJson(response, FiveGStatus.class);
                if (status.isSuccessFull()) {
                    if (!operaMode) {
                        fiveGStatusButton.setVisibility(View.VISIBLE);
                        fiveGStatusButton.setSelected(status.getResult().equals("true"));
                    }
                    complianceState.fiveGDeviceActive = status.getDeviceStatus().equals("true");
                    setSupportText(fiveGSupportText, complianceState.fiveGDeviceActive);
                } else {
                    fiveGStatusText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
                complianceState.fiveGDeviceActive = false;
                setSupportText(fiveGSupportText, complianceState.fiveGDeviceActive);
                fiveGStatusText.setVisibility(View.VISIBLE);
            } finally {
                fiveGSupportText.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Fills the VoLTE toggle and the SIM and device support labels. checkVolteCompatibility later
     * reads these two flags to decide whether a VoLTE change may start.
     */
    ResponseListener volteStatusCallback = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            volteProgress.setVisibility(View.GONE);
            volteSimSupportProgress.setVisibility(View.GONE);
            volteDeviceSupportProgress.setVisibility(View.GONE);

            try {
                boolean status;
                Response<VoLteStatusResponse> responseObject = new Gson().fromJson(response, new TypeToken<Response<VoLteStatusResponse>>() {
                }.getType());
                if (responseObject.isSuccessful()) {
                    status = responseObject.data.getStatus();
                    volteStatusButton.setSelected(status);
                    volteStatusButton.setVisibility(View.VISIBLE);
                    // Device status is stored in simVolteSupported and SIM status in
                    // deviceVolteSupported. The labels below are paired the same way, so each
                    // label shows the status its service field names.
                    complianceState.simVolteSupported = responseObject.data.getDeviceStatus();
                    complianceState.deviceVolteSupported = responseObject.data.getSimStatus();
                    setSupportText(volteDeviceSupportText, complianceState.simVolteSupported);
                    setSupportText(volteSimSupportText, complianceState.deviceVolteSupported);
                } else {
                    volteStatusText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
                complianceState.simVolteSupported = false;
                complianceState.deviceVolteSupported = false;
                setSupportText(volteDeviceSupportText, complianceState.simVolteSupported);
                setSupportText(volteSimSupportText, complianceState.deviceVolteSupported);
                volteStatusText.setVisibility(View.VISIBLE);
            } finally {
                volteDeviceSupportText.setVisibility(View.VISIBLE);
                volteSimSupportText.setVisibility(View.VISIBLE);
            }
        }

    };
    /**
     * Fills the Wi-Fi calling toggle and the device support flag. onWifiCallToggle refuses to
     * proceed while that flag is false.
     */
    ResponseListener wifiCallStatusCallback = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            wifiCallProgress.setVisibility(View.GONE);
            wifiCallDeviceSupportProgress.setVisibility(View.GONE);
            try {
                Response<VoWifiStatusResponse> responseObject = new Gson().fromJson(response, new TypeToken<Response<VoWifiStatusResponse>>() {
                }.getType());
                if (responseObject.isSuccessful()) {
                    boolean deviceStatus = responseObject.data.isDeviceStatus();
                    complianceState.voWifiDeviceSupported = deviceStatus;
                    setSupportText(wifiCallDeviceSupportText, complianceState.voWifiDeviceSupported);
                    wifiCallStatusButton.setSelected(responseObject.data.isStatus());
                    wifiCallStatusButton.setVisibility(View.VISIBLE);
                } else {
                    statusTextWifiCall.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
                complianceState.voWifiDeviceSupported = false;
                setSupportText(wifiCallDeviceSupportText, complianceState.voWifiDeviceSupported);
                statusTextWifiCall.setVisibility(View.VISIBLE);
            } finally {
                wifiCallDeviceSupportText.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Info buttons show only a resolved message. The 5G text depends on whether 5G is currently
     * selected.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == threeGInfoButton) {
                String message = ErrorMessageResolver.resolve(InternetServiceSettingsActivity.this, R.string.AYARLAR_3GSERVISI, "3000");
                OimAlertDialog.newBuilder().setMessage(message).show(InternetServiceSettingsActivity.this);

            } else if (v == fourGInfoButton) {
                String message = ErrorMessageResolver.resolve(InternetServiceSettingsActivity.this, R.string.AYARLAR_4GSERVISI, "3215");
                OimAlertDialog.newBuilder().setMessage(message).show(InternetServiceSettingsActivity.this);
            } else if (v == fiveGInfoButton) {
                String message;
                if (fiveGStatusButton.isSelected())
                    message = ErrorMessageResolver.resolve(InternetServiceSettingsActivity.this, R.string.FiveGServisIptalOnay, "9522");
                else
                    message = ErrorMessageResolver.resolve(InternetServiceSettingsActivity.this, R.string.FiveGServisAbonelikOnay, "9525");


                OimAlertDialog.newBuilder().setMessage(message).show(InternetServiceSettingsActivity.this);
            } else if (v == volteInfoButton) {
                String message = ErrorMessageResolver.resolve(InternetServiceSettingsActivity.this, R.string.AYARLAR_VOLTESERVISI, "3133");
                OimAlertDialog.newBuilder().setMessage(message).show(InternetServiceSettingsActivity.this);

            } else if (v == wifiCallInfoButton) {
                String message = ErrorMessageResolver.resolve(InternetServiceSettingsActivity.this, R.string.SETTINGS_VO_WIFI_SERVICE_INFO, "1204");
                OimAlertDialog.newBuilder().setMessage(message).show(InternetServiceSettingsActivity.this);

            }
        }

    };

    /**
     * Acts on ACTION_DOWN only. Returning false leaves the event unconsumed, so the view's normal
     * touch handling still runs.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 3G cannot be changed while 4G or 5G is selected. The user gets a message instead
                // of the confirmation dialog.
                if (v == threeGStatusButton) {
                    if (fourGStatusButton.isSelected()) {
                        String message = ErrorMessageResolver.resolve(InternetServiceSettingsActivity.this, R.string.AYARLAR_LTE_MSG, "3");
                        OimAlertDialog.newBuilder().setMessage(message).show(InternetServiceSettingsActivity.this);
                    } else if (fiveGStatusButton.isSelected()) {
                        String message = ErrorMessageResolver.resolve(InternetServiceSettingsActivity.this, R.string.FiveGServisIptalOnay, "9518");
                        OimAlertDialog.newBuilder().setMessage(message).show(InternetServiceSettingsActivity.this);
                    } else
                        subscribe();
                } else if (v == fourGStatusButton) {
                    // 4G cannot be changed while 5G is selected.
                    if (fiveGStatusButton.isSelected()) {
                        String message = ErrorMessageResolver.resolve(InternetServiceSettingsActivity.this, R.string.FiveGServisIptalOnay, "9518");
                        OimAlertDialog.newBuilder().setMessage(message).show(InternetServiceSettingsActivity.this);
                    } else
                        show4GWarning();
                } else if (v == fiveGStatusButton) {
                    show5GDialog();
                } else if (v == volteStatusButton) {
                    requestVolteChange();
                } else if (v == wifiCallStatusButton) {
                    onWifiCallToggle();
                }
            }
            return false;
        }
    };

    /**
     * Opera mode takes the 3G, 4G and 5G toggle states from the intent catalog and skips the 3G
     * status call. A missing catalog falls back to a default OperaSettingsCatalog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.settings));
        setContentView(R.layout.ayarlar_threeg_ayarlari);
        bindViews();
        operaMode = getIntent().getBooleanExtra(OPERA_EXTRA, false);
        if (operaMode) {
            operaSettings = getIntent().getParcelableExtra(CATALOG_EXTRA);
            if (operaSettings == null)
                operaSettings = new OperaSettingsCatalog();
            applyOperaSettings();

        } else
            loadThreeGStatus();
        // Must be created before any load starts: every response callback writes into
        // complianceState, and the toggle handlers read it.
        complianceState = new ComplianceState();
        loadThreeGSupport();
        load4GStatus();
        load5GStatus();
        loadVolteStatus();
        loadWifiCallStatus();
    }

    /**
     * Each service section reuses the same child ids, so lookups run on the section container to
     * reach that section's own views. Toggles and progress bars start hidden.
     */
    private void bindViews() {
        View view = findViewById(R.id.view_threeg_ayarlari);
        threeGInfoButton = view.findViewById(R.id.ibtn_ayarlar_info);
        threeGStatusButton = view.findViewById(R.id.ibtn_settings_status);
        threeGStatusProgress = view.findViewById(R.id.pb_settings_status);
        threeGStatusText = view.findViewById(R.id.txt_status_not_response);
        threeGStatusButton.setVisibility(View.GONE);
        threeGStatusProgress.setVisibility(View.GONE);
        threeGInfoButton.setOnClickListener(clickListener);
        threeGStatusButton.setOnTouchListener(touchListener);

        view = findViewById(R.id.view_fourg_ayarlari);
        fourGInfoButton = view.findViewById(R.id.ibtn_ayarlar_info);
        fourGStatusButton = view.findViewById(R.id.ibtn_settings_status);
        fourGStatusProgress = view.findViewById(R.id.pb_settings_status);
        fourGStatusText = view.findViewById(R.id.txt_status_not_response);
        fourGStatusButton.setVisibility(View.GONE);
        fourGStatusProgress.setVisibility(View.GONE);
        fourGInfoButton.setOnClickListener(clickListener);
        fourGStatusButton.setOnTouchListener(touchListener);

        view = findViewById(R.id.view_fiveg_ayarlari);

        fiveGInfoButton = view.findViewById(R.id.ibtn_ayarlar_info);
        fiveGStatusButton = view.findViewById(R.id.ibtn_settings_status);
        fiveGStatusProgress = view.findViewById(R.id.pb_settings_status);
        fiveGStatusText = view.findViewById(R.id.txt_status_not_response);
        fiveGStatusButton.setVisibility(View.GONE);
        fiveGStatusProgress.setVisibility(View.GONE);
        fiveGInfoButton.setOnClickListener(clickListener);
        fiveGStatusButton.setOnTouchListener(touchListener);

        view = findViewById(R.id.view_volte_ayarlari);

        volteInfoButton = view.findViewById(R.id.ibtn_ayarlar_info);
        volteStatusButton = view.findViewById(R.id.ibtn_settings_status);
        volteProgress = view.findViewById(R.id.pb_settings_status);

        volteStatusText = view.findViewById(R.id.txt_status_not_response);
        volteSimSupportTitle = findViewById(R.id.txt_volte_sim_support_title);
        volteSimSupportTitle.setText(ErrorMessageResolver.resolve(this, R.string.volte_sim_support, "1202"));
        volteDeviceSupportTitle = findViewById(R.id.txt_volte_device_support_title);
        volteDeviceSupportTitle.setText(ErrorMessageResolver.resolve(this, R.string.volte_device_support, "1201"));
        volteStatusTitle = findViewById(R.id.txt_volte_status_title);
        volteStatusTitle.setText(ErrorMessageResolver.resolve(this, R.string.volte_service, "1200"));
        volteStatusButton.setVisibility(View.GONE);
        volteProgress.setVisibility(View.GONE);
        volteInfoButton.setOnClickListener(clickListener);
        volteStatusButton.setOnTouchListener(touchListener);
        brandText = findViewById(R.id.tv_ayarlar_threeg_marka);
        modelText = findViewById(R.id.tv_ayarlar_threeg_model);
        View supportView = findViewById(R.id.view_ayarlar_threeg_threeg_destek);
        threeGSupportText = supportView.findViewById(R.id.tv_ayarlar_destek);
        threeGSupportProgress = supportView.findViewById(R.id.pb_ayarlar_destek);
        threeGSupportProgress.setVisibility(View.GONE);

        supportView = findViewById(R.id.view_ayarlar_threeg_fourgsim_destek);
        fourGSimSupportText = supportView.findViewById(R.id.tv_ayarlar_destek);
        fourGSimSupportProgress = supportView.findViewById(R.id.pb_ayarlar_destek);
        fourGSimSupportProgress.setVisibility(View.GONE);

        supportView = findViewById(R.id.view_ayarlar_threeg_fourgcihaz_destek);
        fourGDeviceSupportText = supportView.findViewById(R.id.tv_ayarlar_destek);
        fourGDeviceSupportProgress = supportView.findViewById(R.id.pb_ayarlar_destek);
        fourGDeviceSupportProgress.setVisibility(View.GONE);

        supportView = findViewById(R.id.view_ayarlar_fiveg_device_support);
        fiveGSupportText = supportView.findViewById(R.id.tv_ayarlar_destek);
        fiveGSupportProgress = supportView.findViewById(R.id.pb_ayarlar_destek);
        fiveGSupportProgress.setVisibility(View.GONE);

        supportView = findViewById(R.id.view_wifi_call_device_support);
        wifiCallDeviceSupportText = supportView.findViewById(R.id.tv_ayarlar_destek);
        wifiCallDeviceSupportProgress = supportView.findViewById(R.id.pb_ayarlar_destek);
        wifiCallDeviceSupportProgress.setVisibility(View.GONE);

        wifiCallSupportTitle = findViewById(R.id.txt_wifi_call_support_title);
        wifiCallSupportTitle.setText(ErrorMessageResolver.resolve(this, R.string.wifi_call_device_support, "1205"));

        view = findViewById(R.id.view_wifi_call);
        wifiCallInfoButton = view.findViewById(R.id.ibtn_ayarlar_info);
        wifiCallStatusButton = view.findViewById(R.id.ibtn_settings_status);
        statusTextWifiCall = view.findViewById(R.id.txt_status_not_response);
        wifiCallInfoButton.setOnClickListener(clickListener);
        wifiCallStatusButton.setOnTouchListener(touchListener);
        wifiCallProgress = view.findViewById(R.id.pb_settings_status);
        wifiCallStatusButton.setVisibility(View.GONE);
        wifiCallProgress.setVisibility(View.GONE);
        wifiCallStatusTitle = findViewById(R.id.txt_wifi_call_status_title);
        wifiCallStatusTitle.setText(ErrorMessageResolver.resolve(this, R.string.wifi_call, "1203"));

        supportView = findViewById(R.id.view_ayarlar_threeg_voltesim_destek);
        volteSimSupportText = supportView.findViewById(R.id.tv_ayarlar_destek);
        volteSimSupportProgress = supportView.findViewById(R.id.pb_ayarlar_destek);
        volteSimSupportProgress.setVisibility(View.GONE);

        supportView = findViewById(R.id.view_ayarlar_threeg_voltecihaz_destek);
        volteDeviceSupportText = supportView.findViewById(R.id.tv_ayarlar_destek);
        volteDeviceSupportProgress = supportView.findViewById(R.id.pb_ayarlar_destek);
        volteDeviceSupportProgress.setVisibility(View.GONE);
    }

    /**
     * Shows the three toggles at once with the catalog values. The 4G and 5G status callbacks then
     * leave these buttons untouched.
     */
    private void applyOperaSettings() {
        threeGStatusButton.setVisibility(View.VISIBLE);
        threeGStatusButton.setSelected(operaSettings.isThreeGActive());
        fourGStatusButton.setVisibility(View.VISIBLE);
        fourGStatusButton.setSelected(operaSettings.isLteActive());
        fiveGStatusButton.setVisibility(View.VISIBLE);
        fiveGStatusButton.setSelected(operaSettings.isFiveGActive());
    }

    public void loadThreeGSupport() {
        threeGSupportProgress.setVisibility(View.VISIBLE);
        ServiceAsyncTask asyncTask = new ServiceAsyncTask(this, threeGSupportCallback);
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String userToken = User.getInstance().getUserToken();
        asyncTask.setUrl(ApiConstants.BASE_URL + ApiConstants.CUSTOMER_PATH + msisdn + ApiConstants.DEVICE_STATUS_PATH);
        asyncTask.setParams(ApiConstants.buildParams(this, msisdn, userToken));
        asyncTask.setMethod(ServiceAsyncTask.HttpMethod.GET);
        asyncTask.setShowLoading(false);
        asyncTask.start();
    }

    public void loadThreeGStatus() {
        threeGStatusProgress.setVisibility(View.VISIBLE);
        ServiceAsyncTask asyncTask = new ServiceAsyncTask(this, threeGStatusCallback);
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String userToken = User.getInstance().getUserToken();
        asyncTask.setUrl(ApiConstants.BASE_URL + ApiConstants.CUSTOMER_PATH + msisdn + ApiConstants.THREEG_PATH);
        asyncTask.setParams(ApiConstants.buildParams(this, msisdn, userToken));
        asyncTask.setMethod(ServiceAsyncTask.HttpMethod.GET);
        asyncTask.setShowLoading(false);
        asyncTask.start();
    }

    /**
     * In opera mode the 4G toggle is already shown, so only the support spinners appear.
     */
    public void load4GStatus() {
        fourGStatusProgress.setVisibility(operaMode ? View.GONE : View.VISIBLE);
        fourGSimSupportProgress.setVisibility(View.VISIBLE);
        fourGDeviceSupportProgress.setVisibility(View.VISIBLE);

        ServiceAsyncTask asyncTask = new ServiceAsyncTask(this, fourGStatusCallback);
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String userToken = User.getInstance().getUserToken();
        asyncTask.setUrl(ApiConstants.BASE_URL + ApiConstants.CUSTOMER_PATH + msisdn + ApiConstants.LTE_PATH);
        asyncTask.setParams(ApiConstants.buildLteParams(this, msisdn, userToken));
        asyncTask.setMethod(ServiceAsyncTask.HttpMethod.GET);
        asyncTask.setShowLoading(false);
        asyncTask.start();
    }

    public void load5GStatus() {
        fiveGSupportProgress.setVisibility(View.VISIBLE);

        ServiceAsyncTask asyncTask = new ServiceAsyncTask(this, fiveGStatusCallback);
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String userToken = User.getInstance().getUserToken();
        // The 5G status URL is the LTE path plus FIVEG_SUFFIX.
        asyncTask.setUrl(ApiConstants.BASE_URL + ApiConstants.CUSTOMER_PATH
                + msisdn + ApiConstants.LTE_PATH + ApiConstants.FIVEG_SUFFIX);
        asyncTask.setParams(ApiConstants.buildParams(this, msisdn, userToken));
        asyncTask.setMethod(ServiceAsyncTask.HttpMethod.GET);
        asyncTask.setShowLoading(false);
        asyncTask.start();
    }

    /**
     * Built without user token params, unlike the 3G and 4G calls.
     */
    public void loadVolteStatus() {
        volteProgress.setVisibility(View.VISIBLE);
        volteSimSupportProgress.setVisibility(View.VISIBLE);
        volteDeviceSupportProgress.setVisibility(View.VISIBLE);

        ServiceAsyncTask asyncTask = new ServiceAsyncTask(this, volteStatusCallback);
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        asyncTask.setUrl(ApiConstants.BASE_URL + ApiConstants.CUSTOMER_PATH + msisdn + ApiConstants.VOLTE_STATUS_PATH);
        asyncTask.setParams(ApiConstants.buildDefaultParams(new String[0]));
        asyncTask.setMethod(ServiceAsyncTask.HttpMethod.GET);
        asyncTask.setShowLoading(false);
        asyncTask.start();
    }


    public void loadWifiCallStatus() {
        wifiCallDeviceSupportProgress.setVisibility(View.VISIBLE);
        wifiCallProgress.setVisibility(View.VISIBLE);
        ServiceAsyncTask asyncTask = new ServiceAsyncTask(this, wifiCallStatusCallback);
        asyncTask.setUrl(ApiConstants.BASE_URL + ApiConstants.VOWIFI_PATH);
        asyncTask.setParams(ApiConstants.buildDefaultParams(new String[0]));
        asyncTask.setMethod(ServiceAsyncTask.HttpMethod.GET);
        asyncTask.setShowLoading(false);
        asyncTask.start();

    }

    /**
     * Sends an opera status action. On success it flips the tapped toggle, then overrides the
     * toggles that depend on it.
     */
    private void sendStatusChange(View toggleView, String action) {
        OperaServiceManager.changeServiceStatus(this, action, new OperaServiceManager.Callback() {
            @Override
            public void onSuccess(Object object) {
                showResult((BaseModel) object);
            }

            public void showResult(BaseModel object) {
                // Example: LTE_DEA on a selected 4G toggle flips it off, then also clears VoLTE
                // and Wi-Fi calling. LTE_ACT sets both 3G and 4G on.
                toggleView.setSelected(!toggleView.isSelected());
                if (toggleView == fourGStatusButton && action.equals("LTE_ACT")) {
                    threeGStatusButton.setSelected(true);
                    fourGStatusButton.setSelected(true);

                } else if (toggleView == fourGStatusButton && action.equals("LTE_DEA")) {
                    fourGStatusButton.setSelected(false);
                    volteStatusButton.setSelected(false);
                    wifiCallStatusButton.setSelected(false);
                } else if (toggleView == threeGStatusButton && action.equals("THREEG_DEA")) {
                    threeGStatusButton.setSelected(false);
                    fourGStatusButton.setSelected(false);
                    volteStatusButton.setSelected(false);
                    wifiCallStatusButton.setSelected(false);
                }
                // The dialog appears after the toggles are updated, with the message from the
                // returned model.
                OimAlertDialog.newBuilder().setMessage(object.getMessage()).show(InternetServiceSettingsActivity.this);
            }

            @Override
            public void onError(String message) {
                OimAlertDialog.newBuilder().setMessage(message).show(InternetServiceSettingsActivity.this);
            }

            @Override
            public void onFailure() {
                OimAlertDialog.newBuilder().setMessage(getResources().getString(R.string.errormessage)).show(InternetServiceSettingsActivity.this);
            }
        });
    }

    /**
     * Asks for confirmation before a 3G change. The text is the cancel prompt when 3G is on and
     * the subscribe prompt otherwise.
     */
    public void subscribe() {
        String message;
        if (threeGStatusButton.isSelected())
            message = "\"3G\" " + ErrorMessageResolver.resolve(this, R.string.XXXServisIptalOnay, "2206");
        else
            message = "\"3G\" " + ErrorMessageResolver.resolve(this, R.string.XXXServisAbonelikOnay, "2205");

        OimAlertDialog.newBuilder().setMessage(message).setPositiveButton(R.string.Onayla, (OimAlertDialog.OnButtonClickListener) this::onThreeGToggle).setNegativeButton(R.string.AlertDialog_IptalButton, null).show(this);
    }

    /**
     * The action is chosen from the current selection: on maps to THREEG_DEA, off to THREEG_ACT.
     */
    public void onThreeGToggle() {
        if (operaMode) {
            String action = threeGStatusButton.isSelected() ? "THREEG_DEA" : "THREEG_ACT";
            sendStatusChange(threeGStatusButton, action);
        } else
            request3GChange();
    }

    /**
     * DELETE when 3G is currently selected and PUT otherwise. The toggle flips only in the
     * callback, so it reads the pre-change state here.
     */
    public void request3GChange() {

        ServiceAsyncTask.HttpMethod asyncTaskType = threeGStatusButton.isSelected() ? ServiceAsyncTask.HttpMethod.DELETE : ServiceAsyncTask.HttpMethod.PUT;
        ServiceAsyncTask asyncTask = new ServiceAsyncTask(this, threeGChangeCallback);
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String userToken = User.getInstance().getUserToken();
        asyncTask.setUrl(ApiConstants.BASE_URL + ApiConstants.CUSTOMER_PATH + msisdn + ApiConstants.THREEG_PATH);
        asyncTask.setParams(ApiConstants.buildParams(this, msisdn, userToken));
        asyncTask.setMethod(asyncTaskType);
        asyncTask.setLoadingMessage(getString(R.string.GENEL_islemyapiliyor));
        asyncTask.setShowLoading(true);
        asyncTask.setLoadingCancelable(false);
        asyncTask.start();

    }

    /**
     * Support flags filled by the status callbacks. All stay false until their response arrives,
     * so early taps act as if the service is unsupported.
     */
    class ComplianceState {
        boolean threeGSupported;
        boolean simVolteSupported;
        boolean deviceVolteSupported;
        boolean lteDeviceActive;
        boolean lteSimActive;
        boolean fiveGDeviceActive;
        boolean voWifiDeviceSupported;

        private ComplianceState() {
        }
    }

    private ComplianceState complianceState;

    /**
     * Handles the 3G change result. The toggle flips only on success, and pendingChange is cleared
     * in every case, including exceptions.
     */
    ResponseListener threeGChangeCallback = new ResponseListener() {

        @Override
        public void onResponse(String response) {
            try {
                ServiceResult result = gson.fromJson(response, ServiceResult.class);
                String message;
                    if (result.isSuccessFull()) {
                        message = ErrorMessageResolver.resolve(InternetServiceSettingsActivity.this, R.string.AYARLAR_3Gdegisiklikmsg, "2365");

                        if (pendingChange)
                            request4GChange();
                        else
                            OimAlertDialog.newBuilder().setMessage(message).show(InternetServiceSettingsActivity.this);

                        // The toggle flips after the follow-up request has been sent.
                        threeGStatusButton.setSelected(!threeGStatusButton.isSelected());
                    } else {
                        message = result.getMessage();
                        OimAlertDialog.newBuilder().setMessage(message).show(InternetServiceSettingsActivity.this);
                    }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            pendingChange = false;
        }
    };

    /**
     * On success flips Wi-Fi calling. Turning it on also marks 3G, 4G and VoLTE as on. The service
     * message is shown in both outcomes.
     */
    ResponseListener wifiCallChangeCallback = response -> {
        try {
            Response<VoWifiStatusResponse> responseObject = new Gson().fromJson(response, new TypeToken<Response<VoWifiStatusResponse>>() {
            }.getType());
            if (responseObject.isSuccessful()) {
                boolean status = !wifiCallStatusButton.isSelected();
                wifiCallStatusButton.setSelected(status);
                if (status) {
                    threeGStatusButton.setSelected(true);
                    fourGStatusButton.setSelected(true);
                    volteStatusButton.setSelected(true);
                }
                OimAlertDialog.newBuilder().setMessage(responseObject.message).show(this);

            } else {
                OimAlertDialog.newBuilder().setMessage(responseObject.message).show(this);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    };

    /**
     * Flips 4G only when the result is "true". Turning 4G off also clears VoLTE. The service
     * message is shown whatever the result.
     */
    ResponseListener fourGChangeCallback = new ResponseListener() {

        @Override
        public void onResponse(String response) {
            try {
                LTEStatus lteStatus = gson.fromJson(response, LTEStatus.class);
                String message;
                if (lteStatus.isSuccessFull()) {
                    if (lteStatus.getResult().equals("true")) {
                        boolean isSelected = fourGStatusButton.isSelected();
                        fourGStatusButton.setSelected(!isSelected);
                        if (isSelected)
                            volteStatusButton.setSelected(false);
                    }
                    message = lteStatus.getMessage();
                    OimAlertDialog.newBuilder().setMessage(message).show(InternetServiceSettingsActivity.this);
                } else {
                    message = lteStatus.getMessage();
                    OimAlertDialog.newBuilder().setMessage(message).show(InternetServiceSettingsActivity.this);
                }

            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    };

    /**
     * Handles the VoLTE change sent by request5GChange. Turning VoLTE on marks 3G and 4G on, and
     * turning it off clears Wi-Fi calling.
     */
    ResponseListener fiveGChangeCallback = new ResponseListener() {

        @Override
        public void onResponse(String response) {
            try {
                Response<VoLteStatusResponse> responseObject = new Gson().fromJson(response, new TypeToken<Response<VoLteStatusResponse>>() {
                }.getType());
                if (responseObject.isSuccessful()) {
                    boolean status = !volteStatusButton.isSelected();
                    volteStatusButton.setSelected(status);
                    if (status) {
                        threeGStatusButton.setSelected(true);
                        fourGStatusButton.setSelected(true);
                    } else {
                        wifiCallStatusButton.setSelected(false);
                    }

                    OimAlertDialog.newBuilder().setMessage(responseObject.message).show(InternetServiceSettingsActivity.this);
                } else {
                    OimAlertDialog.newBuilder().setMessage(responseObject.message).show(InternetServiceSettingsActivity.this);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    };

    /**
     * DELETE when 4G is selected and PUT otherwise. The current VoLTE selection is sent as the
     * string "true" or "false" with the customer group and GPO.
     */
    public void request4GChange() {

        ServiceAsyncTask.HttpMethod asyncTaskType = fourGStatusButton.isSelected() ? ServiceAsyncTask.HttpMethod.DELETE : ServiceAsyncTask.HttpMethod.PUT;
        ServiceAsyncTask asyncTask = new ServiceAsyncTask(this, fourGChangeCallback);
        User user = User.getInstance();
        String msisdn = user.getCustomerBean().getMsisdn();
        String userToken = user.getUserToken();
        asyncTask.setUrl(ApiConstants.BASE_URL + ApiConstants.CUSTOMER_PATH + msisdn + ApiConstants.LTE_PATH);
        int groupId = user.getCustomerBean().getCustomerGroup();
        String gpoId = user.getCustomerBean().getGpo();
        boolean voLtePreview = volteStatusButton.isSelected();
        asyncTask.setParams(ApiConstants.buildLteChangeParams(this, msisdn, userToken, String.valueOf(groupId), gpoId, String.valueOf(voLtePreview)));
        asyncTask.setMethod(asyncTaskType);
        asyncTask.setLoadingMessage(getString(R.string.GENEL_islemyapiliyor));
        asyncTask.setShowLoading(true);
        asyncTask.setLoadingCancelable(false);
        asyncTask.start();

    }

    /**
     * Despite the name this changes VoLTE. The deactivate path with DELETE is used when VoLTE is
     * selected, and the activate path with PUT otherwise.
     */
    public void request5GChange() {

        boolean voLtePreview = volteStatusButton.isSelected();
        ServiceAsyncTask.HttpMethod asyncTaskType = voLtePreview ? ServiceAsyncTask.HttpMethod.DELETE : ServiceAsyncTask.HttpMethod.PUT;
        String path = voLtePreview ? ApiConstants.VOLTE_DEACTIVATE_PATH : ApiConstants.VOLTE_ACTIVATE_PATH;
        ServiceAsyncTask asyncTask = new ServiceAsyncTask(this, fiveGChangeCallback);
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        asyncTask.setUrl(ApiConstants.BASE_URL + ApiConstants.CUSTOMER_PATH + msisdn + path);
        asyncTask.setParams(ApiConstants.buildDefaultParams(new String[0]));
        asyncTask.setMethod(asyncTaskType);
        asyncTask.setLoadingMessage(getString(R.string.GENEL_islemyapiliyor));
        asyncTask.setShowLoading(true);
        asyncTask.setLoadingCancelable(false);
        asyncTask.start();

    }

    /**
     * Shows the support text and matching color for the given flag.
     */
    private void setSupportText(TextView supportText, boolean isSupported) {
        if (isSupported) {
            supportText.setText(getString(R.string.destek_var));
            supportText.setTextColor(ContextCompat.getColor(this, R.color.destek_var));
        } else {
            supportText.setText(getString(R.string.destek_yok));
            supportText.setTextColor(ContextCompat.getColor(this, R.color.destek_yok));
        }
    }

    /**
     * Stops early with a message when the device lacks Wi-Fi calling support. Otherwise the
     * confirmation text reflects the current 4G, VoLTE and Wi-Fi calling toggles.
     */
    private void onWifiCallToggle() {
        if (!complianceState.voWifiDeviceSupported) {
            showMessage(ErrorMessageResolver.resolve(this, R.string.vo_wifi_not_supported, "1216"));
            return;
        }
        String message = ServiceWarningMessages.getVoWifiMessage(this, fourGStatusButton.isSelected(), volteStatusButton.isSelected(), wifiCallStatusButton.isSelected());
        OimAlertDialog.newBuilder().setMessage(message).setCancelable(true).setPositiveButton(R.string.Onayla, this::requestWifiCallChange).setNegativeButton(R.string.AlertDialog_IptalButton, null).show(this);

    }

    public void requestWifiCallChange() {
        ServiceAsyncTask.HttpMethod asyncTaskType = wifiCallStatusButton.isSelected() ? ServiceAsyncTask.HttpMethod.DELETE : ServiceAsyncTask.HttpMethod.PUT;
        ServiceAsyncTask asyncTask = new ServiceAsyncTask(this, wifiCallChangeCallback);
        asyncTask.setUrl(ApiConstants.BASE_URL + ApiConstants.VOWIFI_PATH);
        asyncTask.setParams(ApiConstants.buildDefaultParams(new String[0]));
        asyncTask.setMethod(asyncTaskType);
        asyncTask.setLoadingMessage(getString(R.string.GENEL_islemyapiliyor));
        asyncTask.setShowLoading(true);
        asyncTask.setLoadingCancelable(false);
        asyncTask.start();
    }

    /**
     * The warning text depends on the current 4G, VoLTE and Wi-Fi calling toggles. Confirming
     * calls onFourGToggle.
     */
    public void show4GWarning() {
        String message = ServiceWarningMessages.getLteMessage(this, fourGStatusButton.isSelected(), volteStatusButton.isSelected(), wifiCallStatusButton.isSelected());

        OimAlertDialog.newBuilder().setMessage(message).setCancelable(true).setPositiveButton(R.string.Onayla, this::onFourGToggle).setNegativeButton(R.string.AlertDialog_IptalButton, null).show(this);
    }

    /**
     * Shows only an informational message. No 5G change request is sent from here.
     */
    public void show5GDialog() {
        String message;
        if (fiveGStatusButton.isSelected())
            message = ErrorMessageResolver.resolve(InternetServiceSettingsActivity.this, R.string.FiveGServisIptalOnay, "9518");
        else
            message = ErrorMessageResolver.resolve(InternetServiceSettingsActivity.this, R.string.FiveGServisAbonelikOnay, "9520");
        OimAlertDialog.newBuilder().setMessage(message).show(InternetServiceSettingsActivity.this);

    }

    /**
     * The confirmation dialog opens only when SIM and device both support VoLTE. Otherwise
     * checkVolteCompatibility has already shown why not.
     */
    public void requestVolteChange() {
        if (checkVolteCompatibility()) {
            String message = ServiceWarningMessages.getVolteMessage(this, fourGStatusButton.isSelected(), volteStatusButton.isSelected(), wifiCallStatusButton.isSelected());


            OimAlertDialog.newBuilder().setMessage(message).setCancelable(true).setPositiveButton(R.string.AlertDialog_OKButton, this::request5GChange).setNegativeButton(R.string.AlertDialog_IptalButton, null).show(this);

        }
    }


    /**
     * Outside opera mode, turning on 4G while 3G is off sends the 3G request instead of the LTE
     * request.
     */
    public void onFourGToggle() {
        if (operaMode) {
            String action = fourGStatusButton.isSelected() ? "LTE_DEA" : "LTE_ACT";
            sendStatusChange(fourGStatusButton, action);
        } else if (threeGStatusButton.isSelected())
            request4GChange();
        else {
            pendingChange = true;
            request3GChange();
        }
    }

    // Shows the matching incompatibility message and returns false when SIM or device lacks VoLTE support
    private boolean checkVolteCompatibility() {
        // Users with a GPO value get the "_gpo" variant of each message. Only the both-true case
        // returns true and shows nothing.
        User user = User.getInstance();
        boolean userHasGPO = !TextHelper.isEmpty(user.getCustomerBean().getGpo());
        String errorMessage = null;
        if (complianceState.simVolteSupported && !complianceState.deviceVolteSupported) {
            errorMessage = getCompatibilityMessage(SIM_NOT_VOLTE_KEY, userHasGPO);
        } else if (!complianceState.simVolteSupported && complianceState.deviceVolteSupported) {
            errorMessage = getCompatibilityMessage(DEVICE_NOT_VOLTE_KEY, userHasGPO);
        } else if (!complianceState.simVolteSupported && !complianceState.deviceVolteSupported) {
            errorMessage = getCompatibilityMessage(BOTH_NOT_VOLTE_KEY, userHasGPO);
        }
        boolean compatible = errorMessage == null;
        if (!compatible)
            showMessage(errorMessage);
        return compatible;

    }

    /**
     * Only the three VoLTE keys are passed in. Any other key falls through and returns "err".
     */
    private String getCompatibilityMessage(String key, boolean userHasGPO) {
        switch (key) {
            case SIM_NOT_VOLTE_KEY:
                if (userHasGPO) {
                    return ErrorMessageResolver.resolve(InternetServiceSettingsActivity.this, R.string.volte_sim_not_compatible_gpo, "1239");
                } else {
                    return ErrorMessageResolver.resolve(InternetServiceSettingsActivity.this, R.string.volte_sim_not_compatible, "1237");
                }

            case DEVICE_NOT_VOLTE_KEY:
                if (userHasGPO) {
                    return ErrorMessageResolver.resolve(InternetServiceSettingsActivity.this, R.string.volte_device_not_compatible_gpo, "1243");
                } else {
                    return ErrorMessageResolver.resolve(InternetServiceSettingsActivity.this, R.string.volte_device_not_compatible, "1241");
                }

            case BOTH_NOT_VOLTE_KEY:
                if (userHasGPO) {
                    return ErrorMessageResolver.resolve(InternetServiceSettingsActivity.this, R.string.volte_both_not_compatible_gpo, "1247");
                } else {
                    return ErrorMessageResolver.resolve(InternetServiceSettingsActivity.this, R.string.volte_both_not_compatible, "1245");
                }
        }
        return "err";
    }

}
