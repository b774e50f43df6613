package com.zenmefen.oim.ayarlar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.json.JSONObject;

import androidx.core.content.ContextCompat;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.R;
import com.zenmefen.oim.models.CustomerBean;
import com.zenmefen.oim.models.LTEStatus;
import com.zenmefen.oim.models.ServiceResult;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.models.VoLTEStatus;

import unnamed.ErrorMessageResolver;
import unnamed.DialogHelper;
import unnamed.HttpMethod;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServiceRequest;

/**
 * Shows and changes the subscriber's 3G, LTE and VoLTE settings. Each change is sent to the
 * server, and the toggles flip only after a successful response.
 */
public class ThreeGAyarlariActivity extends BaseMobileActivity {

    ImageButton threeGInfoButton;

    ImageButton threeGToggle;

    ImageButton lteInfoButton;

    ImageButton lteToggle;

    ImageButton volteInfoButton;

    ImageButton volteToggle;

    TextView threeGSupportText;

    TextView usimStatusText;

    TextView deviceStatusText;

    TextView volteUsimStatusText;

    TextView volteDeviceStatusText;

    ProgressBar threeGProgress;

    ProgressBar deviceInfoProgress;

    ProgressBar lteProgress;

    ProgressBar usimProgress;

    ProgressBar deviceProgress;

    ProgressBar volteProgress;

    ProgressBar volteUsimProgress;

    ProgressBar volteDeviceProgress;

    TextView brandText;

    TextView modelText;

    /**
     * Set only by onLteToggleConfirmed() when LTE is requested while 3G is off. It is read and
     * cleared by threeGToggleListener, which then continues with setLte().
     */
    boolean pendingLteUpdate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.side_menu_3g_lte_button));
        setContentView(R.layout.activity_3g_lte_settings);

        initViews();
        loadDeviceInfo();
        load3GStatus();
        loadLteStatus();
        // The VoLTE progress bars and labels are bound only when VoLTE is available. Without this
        // guard, loadVolteStatus would hit null views.
        if (isVolteAvailable()) {
            loadVolteStatus();
        }

    }

    /**
     * All rows share the same child ids, so each child is looked up inside its own row view, not
     * the activity.
     */
    private void initViews() {

        View threeGRow = findViewById(R.id.row_3g);
        threeGInfoButton = (ImageButton) threeGRow.findViewById(R.id.row_settings_information_image_button);
        threeGToggle = (ImageButton) threeGRow.findViewById(R.id.row_settings_toggle_image_button);
        threeGProgress = (ProgressBar) threeGRow.findViewById(R.id.row_settings_progress_bar);
        // Toggles stay hidden until a status response with code "9999" arrives, so the user cannot
        // act on an unknown state.
        threeGToggle.setVisibility(View.GONE);
        threeGProgress.setVisibility(View.GONE);
        threeGInfoButton.setOnClickListener(infoClickListener);
        threeGToggle.setOnTouchListener(toggleTouchListener);

        View lteRow = findViewById(R.id.row_lte);
        lteInfoButton = (ImageButton) lteRow.findViewById(R.id.row_settings_information_image_button);
        lteToggle = (ImageButton) lteRow.findViewById(R.id.row_settings_toggle_image_button);
        lteProgress = (ProgressBar) lteRow.findViewById(R.id.row_settings_progress_bar);
        lteToggle.setVisibility(View.GONE);
        lteProgress.setVisibility(View.GONE);
        lteInfoButton.setOnClickListener(infoClickListener);
        lteToggle.setOnTouchListener(toggleTouchListener);

        LinearLayout volteRowRootLayout = (LinearLayout) findViewById(R.id.layout_volte_root);
        View volteRow = findViewById(R.id.row_volte);
        volteInfoButton = (ImageButton) volteRow.findViewById(R.id.row_settings_information_image_button);
        volteToggle = (ImageButton) volteRow.findViewById(R.id.row_settings_toggle_image_button);
        volteProgress = (ProgressBar) volteRow.findViewById(R.id.row_settings_progress_bar);
        // When VoLTE is unavailable, the whole section is hidden, and volteUsimStatusText,
        // volteDeviceStatusText and their progress bars stay null.
        if (!isVolteAvailable()) {
            volteRowRootLayout.setVisibility(View.GONE);
        } else {
            volteToggle.setVisibility(View.GONE);
            volteProgress.setVisibility(View.GONE);
            volteInfoButton.setOnClickListener(infoClickListener);
            volteToggle.setOnTouchListener(toggleTouchListener);
        }

        brandText = (TextView) findViewById(R.id.device_brand_name);
        modelText = (TextView) findViewById(R.id.device_model);

        View threeGSupportRow = findViewById(R.id.row_3g_device_support);
        threeGSupportText = (TextView) threeGSupportRow.findViewById(R.id.row_3g_settings_value_label);
        deviceInfoProgress = (ProgressBar) threeGSupportRow.findViewById(R.id.row_3g_settings_progress_bar);
        deviceInfoProgress.setVisibility(View.GONE);

        View usimStatusRow = findViewById(R.id.row_lte_usim_status);
        usimStatusText = (TextView) usimStatusRow.findViewById(R.id.row_3g_settings_value_label);
        usimProgress = (ProgressBar) usimStatusRow.findViewById(R.id.row_3g_settings_progress_bar);
        usimProgress.setVisibility(View.GONE);

        View deviceStatusRow = findViewById(R.id.row_lte_device_status);
        deviceStatusText = (TextView) deviceStatusRow.findViewById(R.id.row_3g_settings_value_label);
        deviceProgress = (ProgressBar) deviceStatusRow.findViewById(R.id.row_3g_settings_progress_bar);
        deviceProgress.setVisibility(View.GONE);

        LinearLayout volteStatusRootLayout = (LinearLayout) findViewById(R.id.layout_volte_status_root);
        if (!isVolteAvailable()) {
            volteStatusRootLayout.setVisibility(View.GONE);
        } else {
            View usimVolteRow = findViewById(R.id.row_volte_usim_status);
            volteUsimStatusText = (TextView) usimVolteRow.findViewById(R.id.row_3g_settings_value_label);
            volteUsimProgress = (ProgressBar) usimVolteRow.findViewById(R.id.row_3g_settings_progress_bar);
            volteUsimProgress.setVisibility(View.GONE);

            View deviceVolteRow = findViewById(R.id.row_volte_device_status);
            volteDeviceStatusText = (TextView) deviceVolteRow.findViewById(R.id.row_3g_settings_value_label);
            volteDeviceProgress = (ProgressBar) deviceVolteRow.findViewById(R.id.row_3g_settings_progress_bar);
            volteDeviceProgress.setVisibility(View.GONE);
        }
    }

    public void loadDeviceInfo() {
        deviceInfoProgress.setVisibility(View.VISIBLE);
        final ResponseListener listener = deviceInfoListener;
        final ServiceRequest r = new ServiceRequest(this, listener);

        // The subscriber number is a path segment of the request URL, between SUBSCRIBER_PATH and
        // the service path.
        final String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        final String token = User.getInstance().getUserToken();
        r.setUrl(RequestParams.BASE_URL + RequestParams.SUBSCRIBER_PATH + msisdn + RequestParams.DEVICE_INFO_PATH);
        r.setParams(RequestParams.tokenParams(this, msisdn, token));

        r.setMethod(HttpMethod.GET);
        // Status loads show only the row progress bars. Change requests below use a blocking,
        // non-cancelable dialog instead.
        r.setShowProgress(false);
        r.send(new Integer[0]);
    }

    ResponseListener deviceInfoListener = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            // The progress bar is hidden before parsing, so it disappears even when the response
            // cannot be parsed.
            deviceInfoProgress.setVisibility(View.GONE);
            try {
                JSONObject j = new JSONObject(response);
                // Each getString throws if its key is missing. The exception goes to the empty
                // catch, which leaves the labels unchanged.
                String errorCode = j.getString("errorCode");
                String errorMessage = j.getString("errorMessage");
                if (errorCode.equals("9999")) {
                    JSONObject dSt = j.getJSONObject("deviceStatus");
                    String brand = dSt.getString("brand");
                    brandText.setText(brand);
                    String model = dSt.getString("model");
                    modelText.setText(model);
                    threeGSupportText.setVisibility(View.VISIBLE);
                    String supports3g = dSt.getString("supports3G");
                    // Only the exact, case-sensitive "Yes" shows the device as supporting 3G. Any
                    // other value shows it as unavailable.
                    setStatusText(threeGSupportText, supports3g.equals("Yes"));
                } else if (errorCode.equals("7777") || errorCode.equals("7788")) {
                    handleSessionError(errorMessage);
                } else {
                    DialogHelper.showMessage(ThreeGAyarlariActivity.this, errorMessage);
                }
            } catch (Exception e) {
            }
        }
    };

    public void load3GStatus() {
        threeGProgress.setVisibility(View.VISIBLE);
        final ResponseListener listener = this.threeGStatusListener;
        final ServiceRequest r = new ServiceRequest(this, listener);

        final String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        final String token = User.getInstance().getUserToken();
        r.setUrl(RequestParams.BASE_URL + RequestParams.SUBSCRIBER_PATH + msisdn + RequestParams.THREE_G_PATH);
        r.setParams(RequestParams.tokenParams(this, msisdn, token));

        r.setMethod(HttpMethod.GET);
        r.setShowProgress(false);
        r.send(new Integer[0]);
    }

    ResponseListener threeGStatusListener = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            threeGProgress.setVisibility(View.GONE);
            try {
                ServiceResult r = jsonParser.parse(response, ServiceResult.class);
                if (r.getErrorCode().equals("9999")) {
                    threeGToggle.setVisibility(View.VISIBLE);
                    // Here the result is passed straight to setSelected. The LTE and VoLTE status
                    // responses instead compare a "true" string.
                    threeGToggle.setSelected(r.getResult());
                } else if (r.getErrorCode().equals("7777") || r.getErrorCode().equals("7788")) {
                    // Only session codes are handled here. Any other code leaves the 3G toggle
                    // hidden and shows no message.
                    String error = r.getErrorMessage();
                    handleSessionError(error);
                }
            } catch (Exception e) {
            }
        }
    };

    public void loadLteStatus() {
        lteProgress.setVisibility(View.VISIBLE);
        usimProgress.setVisibility(View.VISIBLE);
        deviceProgress.setVisibility(View.VISIBLE);
        final ResponseListener listener = lteStatusListener;
        final ServiceRequest r = new ServiceRequest(this, listener);

        final String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        final String token = User.getInstance().getUserToken();
        r.setUrl(RequestParams.BASE_URL + RequestParams.SUBSCRIBER_PATH + msisdn + RequestParams.LTE_PATH);
        r.setParams(RequestParams.lteQueryParams(this, msisdn, token));

        r.setMethod(HttpMethod.GET);
        r.setShowProgress(false);
        r.send(new Integer[0]);
    }

    ResponseListener lteStatusListener = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            lteProgress.setVisibility(View.GONE);
            usimProgress.setVisibility(View.GONE);
            deviceProgress.setVisibility(View.GONE);
            try {
                LTEStatus r = jsonParser.parse(response, LTEStatus.class);
                if (r.getErrorCode().equals("9999")) {
                    lteToggle.setVisibility(View.VISIBLE);
                    if (r.getResult().equals("true")) {
                        lteToggle.setSelected(true);
                    } else {
                        lteToggle.setSelected(false);
                    }
                    deviceStatusText.setVisibility(View.VISIBLE);
                    setStatusText(deviceStatusText, r.getDeviceStatus().equals("true"));
                    usimStatusText.setVisibility(View.VISIBLE);
                    setStatusText(usimStatusText, r.getUsimStatus().equals("true"));
                } else if (r.getErrorCode().equals("7777") || r.getErrorCode().equals("7788")) {
                    String error = r.getErrorMessage();
                    handleSessionError(error);
                }
            } catch (Exception e) {
            }
        }
    };

    public void loadVolteStatus() {
        volteProgress.setVisibility(View.VISIBLE);
        volteUsimProgress.setVisibility(View.VISIBLE);
        volteDeviceProgress.setVisibility(View.VISIBLE);
        final ResponseListener listener = volteStatusListener;
        final ServiceRequest r = new ServiceRequest(this, listener);

        final String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        final String token = User.getInstance().getUserToken();
        r.setUrl(RequestParams.BASE_URL + RequestParams.SUBSCRIBER_PATH + msisdn + RequestParams.VOLTE_PATH);
        r.setParams(RequestParams.volteQueryParams(this, msisdn, token));

        r.setMethod(HttpMethod.GET);
        r.setShowProgress(false);
        r.send(new Integer[0]);
    }

    ResponseListener volteStatusListener = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            volteProgress.setVisibility(View.GONE);
            volteUsimProgress.setVisibility(View.GONE);
            volteDeviceProgress.setVisibility(View.GONE);
            try {
                VoLTEStatus r = jsonParser.parse(response, VoLTEStatus.class);
                if (r.getErrorCode().equals("9999")) {
                    volteToggle.setVisibility(View.VISIBLE);
                    if (r.getResult().equals("true")) {
                        volteToggle.setSelected(true);
                    } else {
                        volteToggle.setSelected(false);
                    }
                    volteDeviceStatusText.setVisibility(View.VISIBLE);
                    setStatusText(volteDeviceStatusText, r.getDeviceStatus().equals("true"));
                    volteUsimStatusText.setVisibility(View.VISIBLE);
                    setStatusText(volteUsimStatusText, r.getUsimStatus().equals("true"));
                } else if (r.getErrorCode().equals("7777") || r.getErrorCode().equals("7788")) {
                    String error = r.getErrorMessage();
                    handleSessionError(error);
                }
            } catch (Exception e) {
            }
        }
    };


    View.OnClickListener infoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == threeGInfoButton) {
                String message = ErrorMessageResolver.resolve(ThreeGAyarlariActivity.this, R.string.info_text_3g, "3000");
                DialogHelper.showMessage(ThreeGAyarlariActivity.this, message);
            } else if (v == lteInfoButton) {
                String message = ErrorMessageResolver.resolve(ThreeGAyarlariActivity.this, R.string.info_text_lte, "3215");
                DialogHelper.showMessage(ThreeGAyarlariActivity.this, message);
            } else if (v == volteInfoButton) {
                String message = ErrorMessageResolver.resolve(ThreeGAyarlariActivity.this, R.string.info_text_volte, "3133");
                DialogHelper.showMessage(ThreeGAyarlariActivity.this, message);
            }
        }
    };


    View.OnTouchListener toggleTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                if (v == threeGToggle) {
                    // While LTE is selected, the 3G toggle only explains that it is locked, and no
                    // request is sent.
                    if (lteToggle.isSelected()) {
                        String dialogText = ErrorMessageResolver.resolve(getApplicationContext(), R.string.info_3g_disabled_for_lte, "3");
                        DialogHelper.showMessage(ThreeGAyarlariActivity.this, dialogText);
                    } else {
                        show3GInfoDialog();
                    }
                } else if (v == lteToggle) {
                    showLteInfoDialog();
                } else if (v == volteToggle) {
                    showVolteInfoDialog();
                }
            }
            // Returning false leaves the event unconsumed. Only ACTION_DOWN opens a dialog, so one
            // touch opens at most one dialog. The selected state changes only in the response
            // listeners.
            return false;
        }
    };

    /**
     * This runs only when the confirmation's positive button is chosen. The negative button has no
     * handler, so nothing is sent.
     */
    Handler threeGConfirmHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            toggle3G();
        }
    };

    public void show3GInfoDialog() {
        String message;
        if (threeGToggle.isSelected()) {
            // The quoted "3G" is prefixed to the fetched activation or deactivation text.
            message = "\"3G\" " + ErrorMessageResolver.resolve(getApplicationContext(), R.string.msg_deactivate_3g, "2206");
        } else {
            message = "\"3G\" " + ErrorMessageResolver.resolve(getApplicationContext(), R.string.msg_activate_3g, "2205");
        }

        DialogHelper.showConfirm(this, null, message, true, getString(R.string.button_yes), getString(R.string.button_no), threeGConfirmHandler, null);
    }

    public void toggle3G() {
        final HttpMethod method;
        // The HTTP method follows the current toggle state. A selected toggle sends DELETE to
        // switch the service off, and an unselected one sends PUT to switch it on.
        if (threeGToggle.isSelected())
            method = HttpMethod.DELETE;
        else
            method = HttpMethod.PUT;

        final ResponseListener listener = threeGToggleListener;
        final ServiceRequest r = new ServiceRequest(this, listener);

        final String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        final String token = User.getInstance().getUserToken();
        r.setUrl(RequestParams.BASE_URL + RequestParams.SUBSCRIBER_PATH + msisdn + RequestParams.THREE_G_PATH);
        r.setParams(RequestParams.tokenParams(this, msisdn, token));

        r.setMethod(method);
        r.setProgressMessage(getString(R.string.message_transaction_started));
        r.setShowProgress(true);
        // The non-cancelable progress dialog keeps the user from starting a second change while
        // one is still pending.
        r.setCancelable(false);
        r.send(new Integer[0]);
    }

    ResponseListener threeGToggleListener = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                final ServiceResult r = jsonParser.parse(response, ServiceResult.class);
                if (r.getErrorCode().equals("9999")) {
                    String message = ErrorMessageResolver.resolve(ThreeGAyarlariActivity.this, R.string.success_text_setting_transaction, "2365");
                    if (pendingLteUpdate) {
                        setLte();
                    } else {
                        DialogHelper.showMessage(ThreeGAyarlariActivity.this, message);
                    }
                    // The 3G toggle flips only after the server confirms, so isSelected() always
                    // reflects the last confirmed state. setLte() above does not read the 3G
                    // toggle, so calling it before this flip does not change what it sends.
                    threeGToggle.setSelected(!threeGToggle.isSelected());
                } else if (r.getErrorCode().equals("7777") || r.getErrorCode().equals("7788")) {
                    String error = r.getErrorMessage();
                    handleSessionError(error);
                } else {
                    String error = r.getErrorMessage();
                    DialogHelper.showMessage(ThreeGAyarlariActivity.this, error);
                }
            } catch (Exception e) {
                showGenericError();
            }
            // This flag is cleared after every 3G response, including failures and parse errors. A
            // 3G switch-on that fails therefore drops the queued LTE change instead of retrying
            // it.
            pendingLteUpdate = false;
        }
    };

    public void showLteInfoDialog() {

        String message;
        if (lteToggle.isSelected()) {
            // The off message depends on VoLTE, because switching LTE off also clears VoLTE (see
            // lteSetListener).
            if (volteToggle.isSelected()) {
                message = ErrorMessageResolver.resolve(getApplicationContext(), R.string.msg_deactivate_lte_3, "3216");
            } else {
                message = ErrorMessageResolver.resolve(getApplicationContext(), R.string.msg_deactivate_lte_2, "3120");
            }
        } else {
            message = ErrorMessageResolver.resolve(getApplicationContext(), R.string.msg_activate_lte, "3121");
        }

        DialogHelper.showConfirm(this, null, message, true, getString(R.string.button_yes), getString(R.string.button_no), lteConfirmHandler, null);
    }

    Handler lteConfirmHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onLteToggleConfirmed();
        }
    };

    public void onLteToggleConfirmed() {
        // LTE is only sent once 3G is selected. Otherwise 3G is switched first and the LTE request
        // is chained from the 3G response.
        if (threeGToggle.isSelected()) {
            setLte();
        } else {
            // LTE needs 3G: turn 3G on first, the 3G response then continues with LTE
            pendingLteUpdate = true;
            toggle3G();
        }
    }

    public void setLte() {
        final HttpMethod method;
        if (lteToggle.isSelected())
            method = HttpMethod.DELETE;
        else
            method = HttpMethod.PUT;

        final ResponseListener listener = lteSetListener;
        final ServiceRequest r = new ServiceRequest(this, listener);

        User u = User.getInstance();
        final String msisdn = u.getCustomerBean().getMsisdn();
        // The customer group is sent as its string form, for example 1 becomes "1".
        String grup = String.valueOf(u.getCustomerBean().getCustomerGroup());
        String gpo = u.getCustomerBean().getGpo();
        final String token = u.getUserToken();
        r.setUrl(RequestParams.BASE_URL + RequestParams.SUBSCRIBER_PATH + msisdn + RequestParams.LTE_PATH);
        // The current VoLTE selection is sent along with the LTE change.
        r.setParams(RequestParams.lteUpdateParams(this, msisdn, token, grup, gpo, String.valueOf(volteToggle.isSelected())));

        r.setMethod(method);
        r.setProgressMessage(getString(R.string.message_transaction_started));
        r.setShowProgress(true);
        r.setCancelable(false);
        r.send(new Integer[0]);
    }

    ResponseListener lteSetListener = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                LTEStatus r = jsonParser.parse(response, LTEStatus.class);
                // A change counts only when the code is "9999" and the result is "true". Any other
                // result falls to the last branch and leaves the toggle unchanged.
                if (r.getErrorCode().equals("9999") && r.getResult().equals("true")) {
                    boolean oldValue = lteToggle.isSelected();
                    lteToggle.setSelected(!oldValue);
                    // Switching LTE off also clears the VoLTE toggle locally, with no separate
                    // VoLTE request.
                    if (oldValue) {
                        volteToggle.setSelected(false);
                    }
                    // In this branch the server's errorMessage text is shown as the outcome
                    // message.
                    String error = r.getErrorMessage();
                    DialogHelper.showMessage(ThreeGAyarlariActivity.this, error);
                } else if (r.getErrorCode().equals("7777") || r.getErrorCode().equals("7788")) {
                    String error = r.getErrorMessage();
                    handleSessionError(error);
                } else {
                    String error = r.getErrorMessage();
                    DialogHelper.showMessage(ThreeGAyarlariActivity.this, error);
                }
            } catch (Exception e) {
                showGenericError();
            }
        }
    };

    public void showVolteInfoDialog() {

        // Switching VoLTE off needs a confirmation first. Switching it on sends at once with
        // activated "false", and the response decides what comes next.
        if (volteToggle.isSelected()) {
            String message = ErrorMessageResolver.resolve(getApplicationContext(), R.string.warn_volte_off, "3212");
            DialogHelper.showConfirm(this, null, message, true,
                    getString(R.string.deactivate_button_text), getString(R.string.button_no), volteOffHandler, null);
        } else
            setVolte(String.valueOf(false));
    }

    Handler volteOffHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setVolte(String.valueOf(false));
        }
    };

    public void setVolte(String activated) {
        final HttpMethod method;
        if (volteToggle.isSelected())
            method = HttpMethod.DELETE;
        else
            method = HttpMethod.PUT;

        final ResponseListener listener = volteSetListener;
        final ServiceRequest r = new ServiceRequest(this, listener);

        User u = User.getInstance();
        final String msisdn = u.getCustomerBean().getMsisdn();
        final String token = u.getUserToken();
        String gpo = u.getCustomerBean().getGpo();

        r.setUrl(RequestParams.BASE_URL + RequestParams.SUBSCRIBER_PATH + msisdn + RequestParams.VOLTE_PATH);
        r.setParams(
                RequestParams.volteUpdateParams(
                        this,
                        msisdn,
                        token,
                        gpo,
                        String.valueOf(threeGToggle.isSelected()),
                        String.valueOf(lteToggle.isSelected()),
                        getStatusValue(volteUsimStatusText),
                        getStatusValue(volteDeviceStatusText),
                        activated
                )
        );

        r.setMethod(method);
        r.setProgressMessage(getString(R.string.message_transaction_started));
        r.setShowProgress(true);
        r.setCancelable(false);
        r.send(new Integer[0]);
    }

    ResponseListener volteSetListener = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                VoLTEStatus r = jsonParser.parse(response, VoLTEStatus.class);
                if (r.getErrorCode().equals("9999")) {
                    String error = r.getErrorMessage();

                    // A selected toggle means the request was DELETE, so success just clears it
                    // and shows no message.
                    if (volteToggle.isSelected()) {
                        volteToggle.setSelected(false);
                    } else {
                        // With activatedStatus missing or anything but "true", the toggle is set
                        // on and an alert is shown. With "true", a confirmation is shown, and
                        // choosing it resends via volteOnHandler with activated "true". That
                        // second request is still PUT, since the toggle is unchanged.
                        if (r.getActivatedStatus() == null || !r.getActivatedStatus().equals("true")) {
                            DialogHelper.showAlert(ThreeGAyarlariActivity.this, null, error, true, null, volteDismissHandler);
                            volteToggle.setSelected(true);
                        } else {
                            DialogHelper.showConfirm(ThreeGAyarlariActivity.this, null, error, true, getString(R.string.deactivate_button_text), getString(R.string.button_no), volteOnHandler, null);
                        }
                    }
                } else if (r.getErrorCode().equals("7777") || r.getErrorCode().equals("7788")) {
                    String error = r.getErrorMessage();
                    handleSessionError(error);
                } else {
                    String error = r.getErrorMessage();
                    DialogHelper.showMessage(ThreeGAyarlariActivity.this, error);
                }
            } catch (Exception e) {
                showGenericError();
            }
        }
    };

    /**
     * Closing the alert needs no follow-up, because the toggle was already updated before the
     * alert was shown.
     */
    Handler volteDismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Nothing to do when the dialog is closed
        }
    };

    Handler volteOnHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setVolte(String.valueOf(true));
        }
    };

    /**
     * VoLTE is hidden only for prepaid customers in group 1 who are not hybrid. Every other
     * customer gets it.
     */
    private boolean isVolteAvailable() {
        User u = User.getInstance();
        CustomerBean customerBean = u.getCustomerBean();

        boolean isPrepaid = customerBean.isPrepaid();
        int customerGroup = customerBean.getCustomerGroup();
        boolean isHybrid = customerBean.isHybrid();

        if (isPrepaid && customerGroup == 1) {
            return isHybrid;
        } else {
            return true;
        }
    }

    /**
     * Returns "true" only if the label's text equals info_msg_available, ignoring case, which is
     * the text setStatusText writes for an available state. A null view, which is the case when
     * VoLTE is unavailable, gives "false". So does a label that was never filled.
     */
    private String getStatusValue(TextView statusText) {
        String result = "false";
        if (statusText != null && statusText.getText() != null) {
            if (statusText.getText().toString().equalsIgnoreCase(getString(R.string.info_msg_available))) {
                result = "true";
            }
        }

        return result;
    }

    /**
     * Writes the text that getStatusValue compares against. Changing these strings changes what
     * setVolte sends.
     */
    private void setStatusText(TextView view, boolean isAvailable) {
        if (isAvailable) {
            view.setText(getString(R.string.info_msg_available));
            view.setTextColor(ContextCompat.getColor(this, R.color.dark_green));
        } else {
            view.setText(getString(R.string.info_msg_unavailable));
            view.setTextColor(ContextCompat.getColor(this, R.color.dark_red));
        }
    }

}
