package com.tt.ohm;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.login.LoginActivity;
import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.dialog.progress.ProgressDialogFragment;
import com.tt.ohm.faturalar.NfcActivity;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import io.card.payment.CardIOActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import unnamed.GuestCardioWarningPrefs;
import unnamed.JsonParser;
import unnamed.MessageDialog;
import unnamed.PermissionHelper;
import unnamed.NfcHelper;
import unnamed.RequestCodes;
import unnamed.ScreenTracker;

/**
 * Base for guest-side screens: resolves the host activity, wires the action bar, reloads data, and
 * offers error dialogs, card scanning and keyboard helpers.
 */
public abstract class BaseMisafirFragment extends Fragment {

    public static int transactionCode;
    public static int notificationCode;
    public com.zenmefen.oim.BaseActivity activity;
    public Resources resources;
    public static android.app.Dialog currentDialog;
    public String message;
    public TextView actionIcon;
    public Gson gson = new Gson();
    public Handler handler = new Handler();
    public TextView titleView;
    /**
     * Starts true and is cleared after the first call, so the login redirect runs at most once per
     * fragment instance.
     */
    private boolean shouldRedirectToLogin = true;
    private ProgressDialogFragment progressDialog;

    /*
     * The guest screens' names for the members above: the action bar title and action views, the
     * header text, the host activity and the JSON parser.
     */
    public TextView headerView;
    public TextView headerTitleView;
    public TextView titleLabel;
    public TextView titleText;
    public TextView headerActionView;
    public String headerTitle;
    public String headerText;
    public Context context;
    public Context appContext;
    public com.zenmefen.oim.BaseActivity guestActivity;
    public JsonParser jsonParser = new JsonParser();
    public JsonParser responseParser = jsonParser;
    public Gson jsonConverter = gson;
    public com.zenmefen.oim.BaseActivity hostActivity;
    public com.zenmefen.oim.BaseActivity baseActivity;
    public String headerName;
    public String menuHeaderName;
    public TextView headerTextView;
    public TextView actionButton;
    public TextView headerButton;
    public TextView headerIcon;
    public ProgressDialog loadingDialog;

    /** The card expiry chosen in the month and year pickers ("MM", "yyyy") and the years offered. */
    public static String selectedMonth;
    public static String selectedYear;
    public ArrayList<String> yearList;

    /**
     * Called from both onCreate and onResume, so a fresh fragment runs it twice; implementations
     * should tolerate repeated calls.
     */
    public void refreshData() {
        updateHeader();
    }

    /*
     * The screens implement refreshData under these names; each default hands on to the next, and
     * the last one shows the header text given in the arguments.
     */
    public void updateHeader() {
        setupHeader();
    }

    public void setupHeader() {
        updateTitle();
    }

    public void updateTitle() {
        initHeader();
    }

    public void initHeader() {
        setHeader();
    }

    public void setHeader() {
        setHeaderTitle();
    }

    public void setHeaderTitle() {
        showHeaderTitle();
    }

    public void showHeaderTitle() {
        if (getArguments() != null && getArguments().getString("MenuHeaderName") != null) {
            headerTitle = getArguments().getString("MenuHeaderName");
        }
        if (titleView != null && headerTitle != null) {
            titleView.setText(headerTitle);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null when the host is not a BaseActivity, and every helper that
        // dereferences it would then fail.
        if (context instanceof com.zenmefen.oim.BaseActivity) {
            this.activity = (com.zenmefen.oim.BaseActivity) context;
        }
        this.context = context;
        this.appContext = context.getApplicationContext();
        this.guestActivity = this.hostActivity = this.baseActivity = this.activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
        // Must follow onAttach, since it reads activity; calling it earlier throws on the null
        // field.
        initActionBar();
        refreshData();
    }

    protected void initActionBar() {
        View actionBar = activity.getCustomActionBarView();

        // A host without a custom action bar returns null here, and titleView and actionIcon then
        // stay null.
        if (actionBar != null) {
            titleView = actionBar.findViewById(R.id.tv_actionbar_title);
            titleView.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.centrale_sans_bold));

            actionIcon = actionBar.findViewById(R.id.iv_action);
            // the screens' plain title bar (actionbar_navback) has no action view
            if (actionIcon != null) {
                actionIcon.setVisibility(View.GONE);
            }
            headerView = headerTitleView = titleLabel = titleText = headerTextView = titleView;
            headerActionView = actionButton = headerButton = headerIcon = actionIcon;
        }
    }

    /** Binds the action bar views again (after another screen changed the bar). */
    public void resetToolbar() {
        initActionBar();
    }

    public String getActivityString(int resId) {
        return this.activity.getString(resId);
    }

    /**
     * The restart handler relaunches the current activity with its own intent once the dialog
     * signals it.
     */
    public void showErrorAndFinish(String string) {
        showError(string, MessageDialog.errorType, restartHandler);
    }

    public void showError(String error) {
        showError(error, MessageDialog.errorType);
    }

    public void showError(String error, int notificationCode) {
        showError(error, notificationCode, null);
    }

    public void showError(String error, int notificationCode, Handler handler) {
        // Writes to standard output only; nothing reaches the Android log.
        System.out.println("hata  " + error);
        MessageDialog.show(error, this.activity, notificationCode, handler);
    }

    /* The guest screens' names for the showError forms above. */
    public void showErrorAlert(String error) {
        showError(error);
    }

    public void showMessage(String message) {
        showError(message);
    }

    public void showMessage(String message, int notificationCode) {
        showError(message, notificationCode);
    }

    public void showWarning(String message, int notificationCode) {
        showError(message, notificationCode);
    }

    public void showDialog(String message, int notificationCode, Handler handler) {
        showError(message, notificationCode, handler);
    }

    public void showMessageDialog(String message, int notificationCode, Handler handler) {
        showError(message, notificationCode, handler);
    }

    public void showDialog(String message, int notificationCode) {
        showError(message, notificationCode);
    }

    public void showAlert(String message, int notificationCode) {
        showError(message, notificationCode);
    }

    public void showAlert(String message, int notificationCode, Handler handler) {
        showError(message, notificationCode, handler);
    }

    public void showWarning(String message) {
        showError(message, MessageDialog.warningType);
    }

    public void showErrorMessage(String message) {
        showError(message);
    }

    /** The result of a finished guest operation; the screen closes once it is read. */
    public void showSuccess(String message) {
        showError(message, MessageDialog.infoType, finishHandler);
    }

    public void showSuccessMessage(String message) {
        showSuccess(message);
    }

    public void showResult(String message) {
        showSuccess(message);
    }

    public void showResultMessage(String message) {
        showSuccess(message);
    }

    /** The technical-error message, for a screen that could not be set up. */
    public void handleError() {
        showError(getString(R.string.teknik_ariza));
    }

    public void showLoadError() {
        handleError();
    }

    public void handleViewError() {
        handleError();
    }

    public void onLoadFailed() {
        handleError();
    }

    /** Opens the app's page in the system settings (to allow a refused permission). */
    public void openAppSettings() {
        startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", activity.getPackageName(), null)));
    }

    public void resetHeader() {
        resetToolbar();
    }

    public String getResourceString(int resId) {
        return getActivityString(resId);
    }

    /** An event of a guest operation (its id) with its tags. */
    public void logEvent(String eventId, String tags) {
        ScreenTracker.track((Object) (eventId + " " + tags));
    }

    public void trackEvent(String eventId, String tags) {
        logEvent(eventId, tags);
    }

    public void sendGtmEvent(String eventId, String tags) {
        logEvent(eventId, tags);
    }

    Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            activity.finish();
        }
    };

    /** Fills the card expiry month picker (01-12); the chosen month goes to selectedMonth. */
    public void setupMonthSpinner(Spinner monthSpinner) {
        monthSpinner.setAdapter(new ArrayAdapter<>(activity, R.layout.spinner_rows_date, resources.getStringArray(R.array.months)));
        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedMonth = String.format(Locale.US, "%02d", position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** Fills the card expiry year picker with this year and the ten after it (yearList); the chosen one goes to selectedYear. */
    public void setupYearSpinner(Spinner yearSpinner, Spinner monthSpinner) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        yearList = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            yearList.add(String.valueOf(year + i));
        }
        yearSpinner.setAdapter(new ArrayAdapter<>(activity, R.layout.spinner_rows_date, yearList));
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedYear = yearList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Reuses the activity's original intent, so the restarted screen gets the same extras.
     */
    Handler restartHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent a = activity.getIntent();
            // Finish comes before the start so the old instance is not kept behind the new one.
            activity.finish();
            startActivity(a);
        }
    };

    protected void redirectToLoginIfNeeded(){
        if(shouldRedirectToLogin) {
            Intent intent = new Intent(this.activity, LoginActivity.class);
            // Clearing the task drops every screen above login, so back cannot return to a
            // signed-out screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            this.activity.overridePendingTransition(0, 0);
            this.activity.finish();
        }
        // Cleared even when no redirect happened, so later calls never redirect.
        shouldRedirectToLogin = false;
    }

    public View.OnClickListener nfcClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_nfc) {
                cardReaderClickListener.onClick(v);
            }
        }
    };

    /** The card reader button of the guest card forms. */
    public View.OnClickListener cardReaderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When this check is false a warning is shown first; cardReaderHandler then
            // cancels the flag and opens the reader once the user dismisses it.
            if (!GuestCardioWarningPrefs.getCardioWarningPrefs(AveaOIMApplication.getInstance()).isAccepted()) {
                MessageDialog.show(getString(R.string.cardio_warning), activity, MessageDialog.warningType, cardReaderHandler);
            } else {
                startCardReader();
            }
        }
    };
    public View.OnClickListener cardReaderListener = cardReaderClickListener;

    private void startCardReader() {
        // Devices without NFC skip the chooser and go straight to camera scanning.
        if(NfcHelper.isNfcSupported(this.activity)) {
            showCardReaderDialog();
        } else {
            scanCard();
        }
    }

    private void showCardReaderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        View alertView = LayoutInflater.from(this.activity).inflate(R.layout.cardreader_alert_dialog_tt, null);
        builder.setView(alertView);
        builder.setCancelable(true);

        LinearLayout nfcLinearLayout = alertView.findViewById(R.id.lyt_cardreader_nfc);
        LinearLayout cardIoLinearLayout = alertView.findViewById(R.id.lyt_cardreader_cardio);
        TextView cancelButton = alertView.findViewById(R.id.tv_negative);

        TextView cardioTextView = alertView.findViewById(R.id.cardio_tv);
        TextView nfcTextView = alertView.findViewById(R.id.nfc_tv);

        final Dialog alertDialog = builder.create();
        // Each choice dismisses the chooser before starting its activity, so the dialog does not
        // linger behind it.
        nfcLinearLayout.setOnClickListener(view -> {
            alertDialog.dismiss();
            openNfcReader();
        });
        cardIoLinearLayout.setOnClickListener(view -> {
            alertDialog.dismiss();
            scanCard();
        });
        cancelButton.setOnClickListener(view -> alertDialog.dismiss());
        alertDialog.show();
    }

    public void scanCard() {
        // Without camera permission the request is made with code 5; onRequestPermissionsResult
        // calls scanCard again when that code is granted.
        if (PermissionHelper.hasPermission(requireActivity(), Manifest.permission.CAMERA)) {
            Intent scanIntent = new Intent(this.activity, CardIOActivity.class);
            scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
            scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
            scanIntent.putExtra(CardIOActivity.EXTRA_USE_CARDIO_LOGO, true);
            // Manual entry is suppressed, so the scan either reads a card or produces nothing.
            scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
            scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, false);
            scanIntent.putExtra(CardIOActivity.EXTRA_SCAN_INSTRUCTIONS, "Kartınızı buraya tutun. \nOtomatik olarak okunacaktır.");
            startActivityForResult(scanIntent, RequestCodes.cardScan);
        } else {
            PermissionHelper.requestPermission(BaseMisafirFragment.this, 5, Manifest.permission.CAMERA, getString(R.string.permission_rationale_camera_return));
        }
    }

    private void openNfcReader() {
        Intent nfcActivityIntent = new Intent(this.activity, NfcActivity.class);
        startActivityForResult(nfcActivityIntent, RequestCodes.nfcRead);
    }

    protected void showKeyboard(EditTextWithDeleteButton editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The plain-field overload uses SHOW_IMPLICIT instead; when showSoftInput returns false
        // the keyboard is toggled as a fallback.
        boolean isKeyboardShowing = imm.showSoftInput(editText.getEditText(), InputMethodManager.SHOW_FORCED);
        if (!isKeyboardShowing) {
            toggleKeyboard();
        }
    }

    protected void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isKeyboardShowing = imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        if (!isKeyboardShowing) {
            toggleKeyboard();
        }
    }

    protected void toggleKeyboard(){
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a grant for request code 5 restarts scanning; all other results go to the default
        // handling.
        if (PermissionHelper.isPermissionGranted(requireActivity(), 5, requestCode, permissions, grantResults)) {
            scanCard();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    Handler cardReaderHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            GuestCardioWarningPrefs.getCardioWarningPrefs(AveaOIMApplication.getInstance()).markAccepted();
            startCardReader();
        }
    };

    public void exit(){
        // The shared static dialog is dismissed first so it does not outlive the finished
        // activity.
        if (currentDialog != null && currentDialog.isShowing())
            currentDialog.dismiss();
        // State-loss commit lets this run after onSaveInstanceState without throwing.
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        this.activity.finish();
    }

    protected void showProgress(boolean enable, boolean cancellable) {
        if (enable) {
            // A single dialog is reused; the cancellable flag from the first call stays for later
            // calls.
            if(progressDialog == null){
                progressDialog = ProgressDialogFragment.newInstance(getString(R.string.loading), cancellable);
                // Cancelling only closes the dialog; no loading work is stopped.
                progressDialog.setDismissListener(() -> {
                });
            }

            if(!progressDialog.isShown()) {
                progressDialog.show(getFragmentManager(), "");
            }
        } else {
            if(progressDialog != null) {
                progressDialog.dismissAllowingStateLoss();
            }
        }
    }

    /* The guest screens' names for showProgress. */
    protected void setLoadingState(boolean enable, boolean cancellable) {
        showProgress(enable, cancellable);
    }

    protected void setProgressVisible(boolean enable, boolean cancellable) {
        showProgress(enable, cancellable);
    }

}
