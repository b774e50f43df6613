package com.tt.ohm;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.login.LoginActivity;
import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.campaignoffer.OfferDisplayActivity;
import com.tt.ohm.dialog.progress.ProgressDialogFragment;
import com.tt.ohm.faturalar.NfcActivity;
import com.tt.ohm.models.CampaignOffersResponse;

import io.card.payment.CardIOActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import unnamed.CampaignOfferManager;
import unnamed.CardioWarningPrefs;
import unnamed.DialogUtils;
import unnamed.ExceptionLogger;
import unnamed.JsonParser;
import unnamed.LogJsonBuilder;
import unnamed.MessageDialog;
import unnamed.NfcHelper;
import unnamed.OfferComparator;
import unnamed.PermissionHelper;
import unnamed.RequestCodes;
import unnamed.ResponseListener;
import unnamed.RestRequest;
import unnamed.ScreenTracker;
import unnamed.ToastHelper;

public abstract class BaseFragment extends Fragment {

    public MenuPageActivity                  activity;
    /** The host activity: the menu page (activity) or a guest screen. */
    private com.zenmefen.oim.BaseActivity host;
    public String                            textValue;
    public Resources                         resources;
    public Handler                           handler                 = new Handler();
    public Gson                              gson                    = new Gson();
    public JsonParser jsonParser = new JsonParser();
    /** The progress view of a screen that shows one (hidden by hideProgress). */
    public View progressView;
    public TextView                          titleView;
    public TextView actionView;
    /** The screens' names for titleView, actionView and the header text. */
    public TextView titleText;
    public TextView headerButton;
    public String MenuName;
    /** The host activity's action bar. */
    public ActionBar actionBar;
    public static String selectedMonth;
    public static String selectedYear;
    public static Dialog sharedDialog = null;
    public static int currentMonth;
    public static int currentYear;
    private ProgressDialogFragment progressDialogFragment;
    private EditText                         firstEditText           = null;
    private EditText                         secondEditText          = null;
    public           List<String> items;
    protected        boolean                           loginRedirectEnabled    = true;
    private          boolean                           loadingIndicatorEnabled = false;


    public Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            activity.finish();
        }
    };

    public Handler backHandler = new Handler() {
        public void handleMessage(Message msg) {
            activity.onBackPressed();
        }
    };

    public View.OnClickListener cardioClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            hideKeyboard();
            switch (v.getId()) {
                case R.id.btn_nfc:
                    // The card reader only starts after the warning has been accepted. Otherwise
                    // the warning dialog's retryHandler records acceptance and starts it.
                    if (CardioWarningPrefs.getInstance(AveaOIMApplication.getAppContext()).isWarningAccepted()) {
                        startCardReader();
                    } else {
                        MessageDialog.show(getString(R.string.cardio_warning), host, MessageDialog.TYPE_WARNING, retryHandler);
                    }

                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onAttach(@NonNull Activity activity) {

        super.onAttach(activity);
        // The bill payment screen also serves guests, whose host is not the menu page: there
        // activity stays null and the host's own action bar and dialogs are used.
        if (activity instanceof MenuPageActivity) {
            this.activity = (MenuPageActivity) activity;
        }
        this.host = (com.zenmefen.oim.BaseActivity) activity;

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A NullPointerException during setup sends the user to login instead of crashing; unlike
        // onStart it is not logged.
        try {
            resources = getResources();
            bindActionBar();
            initViews();
        } catch (NullPointerException npe) {
            redirectToLogin();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Class<?> aClass = getClass();
        ScreenTracker.trackScreen(ScreenTracker.getScreenName(aClass));
    }

    /**
     * bindActionBar and initViews run again on every start as well as in onCreate, so initViews
     * must tolerate repeated calls. A NullPointerException here is logged and treated as lost
     * session state.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            bindActionBar();
            initViews();
            // Campaign offers are requested once per process: the application-level flag is set
            // right after the request, regardless of the response.
            if (activity != null && !MobileOhmApplication.isCampaignOffersRequested()) {
                CampaignOfferManager.requestOffers(activity, AveaOIMApplication.getSelectedSubscription().getUserId(), responseListener);
                MobileOhmApplication.setCampaignOffersRequested(true);
            }
        } catch (NullPointerException npe) {
            ExceptionLogger.log(npe);
            redirectToLogin();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is ready, so the host activity's loading indicator is turned off; onDestroyView
        // turns it back on. The host must be a com.zenmefen.oim.BaseActivity or the cast throws.
        if (loadingIndicatorEnabled) {
            com.zenmefen.oim.BaseActivity baseActivity = (com.zenmefen.oim.BaseActivity) requireActivity();
            baseActivity.setLoading(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (loadingIndicatorEnabled) {
            com.zenmefen.oim.BaseActivity baseActivity = (com.zenmefen.oim.BaseActivity) requireActivity();
            baseActivity.setLoading(true);
        }
    }

    public void bindActionBar() {

        View actionbarView = activity != null ? activity.getActionBarView() : host.getCustomActionBarView();
        // a guest host gets the home-phone action bar (title and action) when its own has no action
        if (activity == null && (actionbarView == null || actionbarView.findViewById(R.id.iv_action) == null)) {
            host.setActionBarLayout(R.layout.actionbar);
            actionbarView = host.getCustomActionBarView();
        }
        if (actionbarView != null) {
            actionbarView.setOnClickListener(v -> hideKeyboard());

            titleView = actionbarView.findViewById(R.id.tv_actionbar_title);
            actionView = actionbarView.findViewById(R.id.iv_action);
            titleText = titleView;
            headerButton = actionView;
        }
        actionBar = host.getSupportActionBar();
    }

    public String getStringById(int Id) {

        return activity.getString(Id);
    }

    public void setupMonthSpinner(final Spinner monthSpinner) {

        String[] month = resources.getStringArray(R.array.months);
        resetCurrentMonth();
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, R.layout.spinner_rows_date, month);
        dataAdapter.setDropDownViewResource(R.layout.spinner_rows_date);
        monthSpinner.setAdapter(dataAdapter);
        // Preselects the current month; the months array is assumed to list twelve entries in
        // calendar order.
        monthSpinner.setSelection(currentMonth);
        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (arg2 < 9) {
                    selectedMonth = "0" + (arg2 + 1);
                } else {
                    selectedMonth = "" + (arg2 + 1);
                }
                // a month that has already passed is not allowed
                if (arg2 < currentMonth && Integer.parseInt(selectedYear) <= currentYear) {
                    monthSpinner.setSelection(currentMonth);
                    MessageDialog.show(getString(R.string.skt_eskiyedonuk), activity, MessageDialog.TYPE_INFO, null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    public void setupYearSpinner(final Spinner yearSpinner, final Spinner monthSpinner) {

        items = new ArrayList<>();
        // currentYear and currentMonth are static and shared by every fragment. They are refreshed
        // here and in resetCurrentMonth, so both pickers compare against the clock at setup time.
        initCurrentDate();
        // Offers eleven years starting at the current one, so position 0 is always the current
        // year.
        for (int i = 0; i < 11; i++) {
            items.add(currentYear + i + "");
        }
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<>(activity, R.layout.spinner_rows_date, items);
        dataAdapter2.setDropDownViewResource(R.layout.spinner_rows_date);
        yearSpinner.setAdapter(dataAdapter2);
        yearSpinner.setSelection(0);
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Spinner position is an offset from the current year: with currentYear 2030,
                // position 3 gives "2033".
                selectedYear = currentYear + arg2 + "";
                // Mirrors the month check from the year side: going back to the current year while
                // an earlier month is selected snaps the month spinner to currentMonth.
                // selectedMonth is parsed here, so it must already hold a value from the month
                // listener.
                if (Integer.parseInt(selectedYear) <= currentYear && Integer.parseInt(selectedMonth) - 1 < currentMonth) {
                    monthSpinner.setSelection(BaseFragment.currentMonth);
                    MessageDialog.show(getString(R.string.skt_eskiyedonuk), activity, MessageDialog.TYPE_INFO, null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    public void initCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), which matches spinner positions directly.
        currentMonth = calendar.get(Calendar.MONTH);
    }

    public void resetCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        currentMonth = calendar.get(Calendar.MONTH);
    }

    /**
     * With NFC the user chooses NFC or camera scan; without NFC the camera scan starts directly.
     */
    public void startCardReader() {
        if (NfcHelper.isNfcSupported(host)) {
            showCardReaderDialog();
        } else {
            launchCardIO();
        }
    }

    public void showCardReaderDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(host);
        LayoutInflater inflater = LayoutInflater.from(host);


        View dialoglayout = inflater.inflate(R.layout.cardreader_alert_dialog_tt, null);
        builder.setView(dialoglayout);
        builder.setCancelable(true);
        LinearLayout layout_nfc = dialoglayout.findViewById(R.id.lyt_cardreader_nfc);
        LinearLayout layout_cardio = dialoglayout.findViewById(R.id.lyt_cardreader_cardio);
        TextView negative = dialoglayout.findViewById(R.id.tv_negative);


        final AlertDialog dialog = builder.create();

        layout_nfc.setOnClickListener(view -> {
            dialog.dismiss();
            launchNfc();
        });

        layout_cardio.setOnClickListener(view -> {
            dialog.dismiss();
            launchCardIO();
        });

        negative.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

    public void launchCardIO() {
        // Without camera permission, request code 5 is used; onRequestPermissionsResult relaunches
        // the scan when that code is granted.
        if (PermissionHelper.hasPermission(getContext(), Manifest.permission.CAMERA)) {
            Intent intent = new Intent(host, CardIOActivity.class);
            intent.putExtra("io.card.payment.requireExpiry", true);
            intent.putExtra("io.card.payment.requirePostalCode", false);
            intent.putExtra("io.card.payment.useCardIOLogo", true);
            intent.putExtra("io.card.payment.suppressManual", true);
            intent.putExtra("io.card.payment.keepApplicationTheme", false);
            intent.putExtra("io.card.payment.scanInstructions", getString(R.string.scan_instruction));
            startActivityForResult(intent, RequestCodes.CARD_IO);
        } else {
            PermissionHelper.requestPermission(this, 5, Manifest.permission.CAMERA, getString(R.string.permission_rationale_camera));
        }
    }

    public void launchNfc() {

        Intent nfcIntent = new Intent(host, NfcActivity.class);
        startActivityForResult(nfcIntent, RequestCodes.NFC);

    }

    public void hideKeyboard() {
        try {

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus can be null when nothing has focus; the catch below then logs the
            // resulting exception.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            if (firstEditText != null && secondEditText != null) {
                firstEditText.clearFocus();
                secondEditText.clearFocus();
            }

        } catch (Exception ignored) {
            ExceptionLogger.log(ignored);
        }
    }

    public void showMessageAndClose(String msg) {

        showMessageWithHandler(msg, MessageDialog.TYPE_INFO, closeHandler);
    }

    public void showMessage(String msg) {

        // Outside demo mode, a message containing the success text is shown with closeHandler, so
        // dismissing it finishes the activity. Any other message leaves the screen open. In demo
        // mode every message takes the closeHandler path.
        if (!MobileOhmApplication.isDemoMode() && !msg.contains(resources.getString(R.string.MSG_BASARILI))) {
            showMessageWithAction(msg, MessageDialog.TYPE_INFO);
        } else {
            showMessageWithHandler(msg, MessageDialog.TYPE_INFO, closeHandler);
        }
    }

    /** A question with "Evet" and "Vazgeç"; the handler runs only after "Evet". */
    public void showConfirm(String msg, Handler yesHandler) {
        DialogUtils.showDialog(activity, null, msg, false, getString(R.string.evet), getString(R.string.vazgec),
                yesHandler, null);
    }

    /** A message of the given MessageDialog type; the handler, when given, runs after it. */
    public void showMessage(String msg, int type) {
        showMessageWithHandler(msg, type, null);
    }

    public void showMessage(String msg, int type, Handler handler) {
        showMessageWithHandler(msg, type, handler);
    }

    public void showMessageWithAction(String msg, int layout) {

        showMessageWithHandler(msg, layout, null);
    }

    public void showMessageWithHandler(String msg, int layout, Handler handler) {

        // The handler passed in runs after the message in every case, success messages and demo
        // mode included, so showMessageAndClose closes the screen after them too.
        if (!MobileOhmApplication.isDemoMode() && !msg.contains(resources.getString(R.string.MSG_BASARILI))) {
            MessageDialog.show(msg, host, layout, handler);
        } else {
            MessageDialog.show(msg, host, layout, handler);
        }
    }

    Handler closeHandler = new Handler() {
        public void handleMessage(android.os.Message message) {
            super.handleMessage(message);
            activity.finish();
        }
    };


    //cardIO Handlers

    Handler retryHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Context context = AveaOIMApplication.getAppContext();
            CardioWarningPrefs nfcService = CardioWarningPrefs.getInstance(context);
            nfcService.setWarningAccepted();
            startCardReader();
        }
    };

    protected void redirectToLogin() {

        if (loginRedirectEnabled) {
            Intent intentLogin = new Intent(host, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK drops the whole back stack, so back from login cannot
            // return to this screen.
            intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intentLogin);
            host.overridePendingTransition(0, 0);
            host.finish();
        }
        // The flag is cleared even when redirect is disabled, so a second NullPointerException
        // during onCreate and onStart cannot launch the login screen twice.
        loginRedirectEnabled = false;
    }

    /**
     * Must run before the view exists, because onViewCreated and onDestroyView only act on the
     * activity's loading state when this flag was already set.
     */
    protected void enableLoadingIndicator() {

        if (getView() != null) {
            throw new IllegalStateException("Must be called before view created");
        }
       loadingIndicatorEnabled = true;
    }

    public ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(@Nullable String response) {

            try {
                // Empty or null responses are ignored. Parse errors and missing data are caught
                // and logged rather than thrown into the network callback.
                if (!TextUtils.isEmpty(response)) {
                    CampaignOffersResponse offersResponse = gson.fromJson(response, CampaignOffersResponse.class);

                    // Offers are sorted before display. A sort failure is logged and the unsorted
                    // list is still shown.
                    if (offersResponse.hasOffer) {
                        try {

                            OfferComparator comparator = new OfferComparator();
                            Collections.sort(offersResponse.returnData.campaignOffers, comparator);
                        } catch (Exception exp) {
                            ExceptionLogger.log(exp);
                        }

                        CampaignOfferManager.showOffers(activity, offersResponse, () -> OfferDisplayActivity.start(activity, offersResponse));
                    }
                }
            } catch (Exception exc) {
                ExceptionLogger.log(exc);
            }
        }
    };



    /**
     * Method for sending error logs to the remote server
     ****/
    public void sendLog(String logType, String exception) {


        RestRequest client = new RestRequest(activity, emptyListener);
        String json = LogJsonBuilder.build(logType, exception, AveaOIMApplication.getSelectedSubscription().getUserId());
        client.setBody(json);
        client.setPath("/rest/mobileLogger");
        client.setShowProgress(false);
        client.setShowError(false);
        // Sent fire-and-forget: no progress, no error dialog, and the response goes to
        // emptyListener.
        client.send(0);
    }

    ResponseListener emptyListener = s -> {
    };


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] results) {
        // Only the request code 5 grant is handled here; everything else goes to the default
        // handling.
        if (PermissionHelper.isPermissionGranted(requireActivity(), 5, requestCode, permissions, results)) {
            launchCardIO();

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, results);
        }
    }

    public void closeFragment() {

        // close dialog if it is shown
        if (sharedDialog != null && sharedDialog.isShowing()) {
            sharedDialog.dismiss();
        }

        // State loss is allowed so this can run after onSaveInstanceState. The host activity is
        // finished as well.
        getActivity().getSupportFragmentManager().beginTransaction().remove(this)
                .commitAllowingStateLoss();
        activity.finish();
    }

    protected void setLoading(boolean show, boolean shouldHideContent) {
        if (show) {
            // One progress dialog is created lazily and reused. Its cancel listener does nothing.
            if (progressDialogFragment == null) {
                progressDialogFragment = ProgressDialogFragment.newInstance(getString(R.string.loading), shouldHideContent);
                progressDialogFragment.setDismissListener(() -> {
                });
            }

            // Guards against showing the same dialog fragment twice.
            if (!progressDialogFragment.isShown()) {
                progressDialogFragment.show(getFragmentManager(), "");
            }
        } else {
            if (progressDialogFragment != null) {
                // Dismissing allows state loss so hiding can happen after the activity state is
                // saved.
                progressDialogFragment.dismissAllowingStateLoss();
            }
        }
    }


    public void showToast(String message) {
        ToastHelper.getInstance().show(getActivity(), message);
    }


    /* method is implemented by different fragments to update the fields **/
    public void initViews() {
        setupHeader();
    }

    /*
     * The screens implement initViews under these names; each default hands on to the next, and the
     * last one shows the header text given in the arguments.
     */
    public void setupHeader() {
        setupActionBar();
    }

    public void setupActionBar() {
        setupToolbar();
    }

    public void setupToolbar() {
        initHeader();
    }

    public void initHeader() {
        setUpHeader();
    }

    public void setUpHeader() {
        refreshContent();
    }

    public void refreshContent() {
        hideExtraPanel();
    }

    public void hideExtraPanel() {
        setupView();
    }

    public void setupView() {
        setHeader();
    }

    public void setHeader() {
        if (getArguments() != null) {
            MenuName = getArguments().getString("MenuHeaderName");
        }
        if (titleView != null && MenuName != null) {
            titleView.setText(MenuName);
        }
    }

    public void trackScreen(String screenName) {
        ScreenTracker.trackScreen(screenName);
    }

    /** An event of a service (its id) with its tags, on the current screen. */
    public void trackEvent(String serviceId, String tags) {
        ScreenTracker.track((Object) (serviceId + " " + tags));
    }

    /** Runs before the screen opens another menu screen. */
    public void beforeNavigate() {
        hideKeyboard();
    }

    public void showInfoDialog(String message) {
        showMessageWithAction(message, MessageDialog.TYPE_INFO);
    }

    /** Hides the screen's progress. */
    public void hideProgress() {
        setLoading(false, false);
    }

    /*
     * The feature screens' error message: a message, or the technical-error text when they have
     * none (a view or a reply they cannot use). The screen stays open.
     */
    public void showError(String message) {
        showMessageWithAction(message, MessageDialog.TYPE_ERROR);
    }

    /** The message dialog under the name the date pickers' listener (unnamed.ForwardDatePickerListener) calls. */
    public void showWarningDialog(String message) {
        showMessage(message);
    }

    public void showError() {
        showError(getString(R.string.teknik_ariza));
    }

    public void handleError() {
        showError();
    }

    public void handleViewError() {
        showError();
    }

    public void showLoadError() {
        showError();
    }
}
