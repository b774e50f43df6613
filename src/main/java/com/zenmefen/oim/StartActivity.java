package com.zenmefen.oim;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentTransaction;

import com.zenmefen.oim.login.LoginActivity;
import com.zenmefen.oim.models.InitResponse;
import com.zenmefen.oim.odemeler.credit.BuyCreditActivity;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.Gson;
import com.norroto.guest.GuestOperationActivity;
import com.norroto.guest.SignUpActivity;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.dialog.progress.ProgressDialogFragment;
import com.tt.ohm.login.OHMHomeViewControllerNew;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.AppConstants;
import unnamed.ChannelSelectionEvent;
import unnamed.ChannelType;
import unnamed.DeviceUtils;
import unnamed.DialogHelper;
import unnamed.DialogUtils;
import unnamed.EntrySourceEvent;
import unnamed.HttpRequest;
import unnamed.IProgressDialogDismissListener;
import unnamed.InitState;
import unnamed.LocaleUtils;
import unnamed.MessageUtils;
import unnamed.RemoteConfig;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.ScreenInfo;
import unnamed.ScreenInfoResponse;
import unnamed.StringUtils;

public class StartActivity extends BaseActivity {
    public boolean retryPending = false;
    public ProgressDialogFragment progressDialog;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", LocaleUtils.getLocale());


    /**
     * Fired by the "Tekrar Dene" button of the no-connection dialog; it checks again, so the
     * dialog keeps coming back until the network is available.
     */
    public Handler internetCheckHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            checkInternetConnection();
        }
    };

    public ResponseCallback initCallback = new ResponseCallback() {

        @Override
        public void onResponse(String response) {

            // The tag of the progress dialog that was showing names the tile clicked while init
            // was running; it is null if no dialog was visible, and then no tile is opened
            // afterwards.
            String activeViewTAG = detachProgressFragment();

            // Set before parsing so a failed or unparsable response still counts as finished;
            // retryPending then decides whether the next request goes out.
            InitState.completed = true;

            try {
                initResponse = jsonParser.fromJson(response, InitResponse.class);
                // The feature switches ("feature_<number>") are not fields of the model.
                RemoteConfig.getInstance().load(response);
                // The app token is stored even when the response reports failure, as long as
                // parsing succeeded.
                preferences.setAppToken(initResponse.getAppToken());

                if (initResponse.isSuccessFull()) {
                    AveaOIMApplication.getInstance().setInitSuccess(true);
                    retryPending = false;
                    if (initResponse.isForceUpdate()) {
                        if (initResponse.isForceUpdateOptional()) {
                            showOptionalUpdateDialog();

                        } else {
                            showForceUpdateDialog();
                        }
                    } else {
                        onInitSuccess();
                        // Replays the tile click that was waiting on init, with no progress dialog
                        // since init is now done.
                        handleLayoutClick(activeViewTAG, false);
                    }
                } else {
                    showErrorDialog(activeViewTAG, initResponse.getMessage());
                }

            } catch (Exception pe) {
                // Any parse or handling failure takes the same path as a server-side error, with a
                // fixed error code in the message.
                showErrorDialog(activeViewTAG, MessageUtils.getErrorMessage(StartActivity.this, R.string.AlertDialog_Hata_Message, "2225"));
            }
        }
    };


    /**
     * Fired by the retry button of the mobile error dialog; it sends init again and shows progress
     * tagged with the mobile tile.
     */
    public Handler retryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            requestInitInfo(true);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {

        ThemeManager.applyTheme();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        TextView buildInfo = (TextView) findViewById(R.id.tv_apk_build_info);

        findViewById(R.id.mobil_layout).setOnClickListener(clickListener);
        findViewById(R.id.home_phone_layout).setOnClickListener(clickListener);
        findViewById(R.id.home_internet_layout).setOnClickListener(clickListener);
        findViewById(R.id.info_iv).setOnClickListener(clickListener);
        findViewById(R.id.choose_tv).setOnClickListener(clickListener);
        findViewById(R.id.bt_other_guest_operations).setOnClickListener(clickListener);
        findViewById(R.id.bt_transction).setOnClickListener(clickListener);
        findViewById(R.id.bt_signup).setOnClickListener(clickListener);

        // Cleared before the first init request so tile clicks wait behind the progress dialog
        // until a response arrives.
        InitState.completed = false;

        // Entry-source tracking runs only on a fresh launch, not on re-creation after a
        // configuration change.
        if (savedInstanceState == null) {
            handleIntent();
        }

        checkGooglePlayServices();
        detectDensityBucket();
        readScreenSize();

        requestScreenInfos();

        // Sent without a progress dialog; one appears only when a tile is clicked before the
        // response.
        requestInitInfo(false);

        try {
            AveaOIMApplication.setVersionName(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException nnfe) {
            AveaOIMApplication.setVersionName("1.0");
        }

        if (!preferences.isLaunchedBefore()) {
            if (DeviceUtils.isCustomRom()) {
                DialogUtils.show(getString(R.string.custom_rom_bilgilendirme)
                        , this
                        , DialogUtils.TYPE_INFO
                        , null);
            }
        }

        // Set after the check above, so the custom ROM notice is shown on the first launch only.
        preferences.setLaunchedBefore(true);

        // Started from the widget: go straight to the mobile login
        if (getIntent().getExtras() != null) {
            String eventType = getIntent().getExtras().getString(Intent.EXTRA_KEY_EVENT);
            if ("widget".equals(eventType)) {
                openMobileLogin();

                // A widget launch opens the mobile login straight away and closes this screen,
                // without waiting for init.
                finish();
            }
        }

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            if (progressDialog == null) {
                String progressDialogTag = savedInstanceState.getString("progress-channel", null);
                if (progressDialogTag != null) {
                    // Reconnects to the progress fragment the fragment manager restored, so the
                    // init response can still find and remove it and read its tag.
                    progressDialog = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag(progressDialogTag);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkInternetConnection();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The fragment's tag, the clicked tile's id, is kept so the restored fragment can be found
        // again after re-creation.
        if (progressDialog != null) {
            outState.putString("progress-channel", progressDialog.getTag());
        }
    }

    public void checkInternetConnection() {
        if (!isNetworkAvailable()) {
            DialogHelper.showMessage(this, null, MessageUtils.getErrorMessage(this, R.string.Error_No_Internet_Connection, null), false,
                    "Tekrar Dene", internetCheckHandler);
        }
    }

    /**
     * Unlisted densities, including ones between the known buckets, fall back to "XXXHIGH".
     */
    public final void detectDensityBucket() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int densityDpi = metrics.densityDpi;

        switch (densityDpi) {

            case DisplayMetrics.DENSITY_LOW:
                AppConstants.densityBucket = "LDPI";
                break;

            case DisplayMetrics.DENSITY_MEDIUM:
                AppConstants.densityBucket = "MDPI";
                break;

            case DisplayMetrics.DENSITY_TV:
                AppConstants.densityBucket = "TV";
                break;

            case DisplayMetrics.DENSITY_HIGH:
                AppConstants.densityBucket = "HDPI";
                break;

            case DisplayMetrics.DENSITY_XHIGH:
                AppConstants.densityBucket = "XHDPI";
                break;

            case DisplayMetrics.DENSITY_400:
                AppConstants.densityBucket = "400";
                break;

            case DisplayMetrics.DENSITY_XXXHIGH:
                AppConstants.densityBucket = "XXXHIGH";
                break;

            case DisplayMetrics.DENSITY_XXHIGH:
                AppConstants.densityBucket = "XXHDPI";
                break;

            default:
                AppConstants.densityBucket = "XXXHIGH";
        }
    }

    public void checkGooglePlayServices() {

        int availability = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        switch (availability) {
            case ConnectionResult.SUCCESS:
                AveaOIMApplication.playServicesAvailable = true;
                break;
            default:
                AveaOIMApplication.playServicesAvailable = false;
                break;
        }

    }

    public void readScreenSize() {

        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        display.getMetrics(displaymetrics);
        AppConstants.screenWidth = displaymetrics.widthPixels;
        AppConstants.screenHeight = displaymetrics.heightPixels;
    }

    /**
     * A request is sent only while init has not finished or after a failure set retryPending; a
     * finished, successful init returns early.
     */
    public final void requestInitInfo(boolean showProgress) {

        // Init already succeeded and no retry was asked for
        if (InitState.completed && !retryPending) {
            return;
        }

        HttpRequest request = new HttpRequest(this, initCallback);

        request.setEndpoint(RequestParams.baseUrl + RequestParams.initPath);
        request.setParams(RequestParams.getInitParams(this));

        request.setMethod(HttpRequest.Method.GET);
        // Progress and error UI are handled here through the tagged progress dialog and
        // showErrorDialog, not by the request.
        request.setShowProgress(false);
        request.setShowErrorDialog(false);
        request.execute(new Integer[0]);

        if (showProgress) {
            // Only the mobile tile triggers a retry, so the dialog is tagged with its id.
            showProgressDialog(String.valueOf(R.id.mobil_layout));
        }
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.bt_other_guest_operations: {
                    Intent intent = new Intent(StartActivity.this, GuestOperationActivity.class);
                    AppCompatActivity activity = StartActivity.this;
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                            Pair.create(activity.findViewById(R.id.bt_transction),
                                    getString(R.string.transition_string_transaction)),
                            Pair.create(findViewById(R.id.bt_signup),
                                    getString(R.string.transition_string_sign_up)),
                            Pair.create(findViewById(R.id.guest_operations),
                                    getString(R.string.transition_string)));
                    // Shared-element transition options are passed only on API 16 and above; older
                    // versions start the activity without them.
                    if (Build.VERSION.SDK_INT >= 16) {
                        startActivity(intent, options.toBundle());
                        break;
                    }
                    startActivity(intent);
                    break;
                }
                case R.id.bt_signup:
                    startActivity(new Intent(StartActivity.this, SignUpActivity.class));
                    break;
                case R.id.bt_transction: {
                    Intent intent = new Intent(StartActivity.this, BuyCreditActivity.class);
                    intent.putExtra("guesttype", "guest");
                    startActivity(intent);
                    break;
                }
                case R.id.mobil_layout:
                case R.id.home_phone_layout:
                case R.id.home_internet_layout:
                    // The view id as a string is used as the tag that links a click to the
                    // progress dialog and the init response.
                    handleLayoutClick(String.valueOf(v.getId()), true);
                    break;
                case R.id.info_iv:
                    startActivity(new Intent(StartActivity.this, InfoActivity.class));
                    break;
            }
        }
    };

    /**
     * A click before init finishes is only remembered in the progress dialog tag; initCallback
     * replays it through this method.
     */
    public final void handleLayoutClick(String clickedViewTAG, boolean showProgress) {

        if (InitState.completed) {

            if (TextUtils.equals(clickedViewTAG, String.valueOf(R.id.mobil_layout))) {

                // After a failed init the mobile tile sends init again instead of opening login;
                // the other tiles open even after a failure.
                if (retryPending) {
                    requestInitInfo(true);
                } else {
                    openMobileLogin();
                }

            } else if (TextUtils.equals(clickedViewTAG, String.valueOf(R.id.home_phone_layout))) {

                openLandLineLogin();

            } else if (TextUtils.equals(clickedViewTAG, String.valueOf(R.id.home_internet_layout))) {

                openBroadBandMain();

            }

        } else {
            // Init still running: wait behind the progress dialog tagged with the clicked view
            if (showProgress) {
                showProgressDialog(clickedViewTAG);
            }
        }
    }

    public void openMobileLogin() {

        Intent intent = new Intent(StartActivity.this, LoginActivity.class);
        // Passes on the launch extras, for example the widget or app-link markers, to the login
        // screen.
        intent.putExtras(getIntent());
        startActivity(intent);
        trackChannelSelection(new ChannelSelectionEvent(ChannelType.MOBILE));
    }

    public final void openLandLineLogin() {

        Intent intent = new Intent(StartActivity.this, OHMHomeViewControllerNew.class);
        intent.putExtras(getIntent());
        startActivity(intent);
        trackChannelSelection(new ChannelSelectionEvent(ChannelType.LAND_LINE));
    }

    public final void openBroadBandMain() {

        startActivity(new Intent(StartActivity.this, com.melveren.oim.MainActivity.class));

        trackChannelSelection(new ChannelSelectionEvent(ChannelType.BROAD_BAND));
    }

    /**
     * Returns null and removes nothing when the dialog is missing or not visible.
     */
    public final String detachProgressFragment() {

        String activeViewTAG = null;
        if (progressDialog != null && progressDialog.isVisible()) {
            activeViewTAG = progressDialog.getTag();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(progressDialog);
            ft.commitAllowingStateLoss();
        }
        return activeViewTAG;
    }

    public final void showErrorDialog(final String clickedViewTAG, String message) {
        // Marks init as failed so the next mobile click or retry sends the request again.
        retryPending = true;

        if (TextUtils.equals(clickedViewTAG, String.valueOf(R.id.mobil_layout))) {

            DialogHelper.showConfirm(StartActivity.this
                    , null
                    , message
                    , true
                    , getString(R.string.yeniden_dene)
                    , getString(R.string.vazgec)
                    , retryHandler
                    , null);


        } else {

            // For tiles other than mobile, no dialog is shown; the tile opens as usual since init
            // is marked completed.
            handleLayoutClick(clickedViewTAG, false);
        }
    }

    public final void showProgressDialog(String targetTAG) {

        try {
            // Runs pending fragment transactions so the isShowing check below sees the current
            // state; failures are ignored.
            getSupportFragmentManager().executePendingTransactions();
        } catch (Throwable ignore) {
        }

        // One dialog instance is reused; only its tag changes between shows.
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment.newInstance(getString(R.string.loading), true);
            progressDialog.setDismissListener(new IProgressDialogDismissListener() {
                @Override
                public void onProgressDialogDismissed() {

                }
            });
        }

        try {
            // Skips showing again so repeated clicks do not stack dialogs; the tag of the one
            // already showing stays unchanged.
            if (!progressDialog.isShown()) {
                progressDialog.show(getSupportFragmentManager(), String.valueOf(targetTAG));
            }

        } catch (Exception e) {
            Log.e("StartActivity", "ERROR", e);
            Crashlytics.logException(e);
        }
    }

    public void requestScreenInfos() {
        HttpRequest request = new HttpRequest(this, screenInfoCallback);

        request.setBaseUrl(RequestParams.getScreenInfoBaseUrl());
        request.setEndpoint("/rest/getScreenInfos");

        request.setShowProgress(false);
        request.setShowErrorDialog(false);
        // Screen info loads on its own, separately from init; any failure below clears the stored
        // screen infos.
        request.execute(new Integer[]{Integer.valueOf(4)});

    }

    public ResponseCallback screenInfoCallback = new ResponseCallback() {
        @Override
        public void onResponse(String res) {
            try {

                // The payload is parsed into ScreenInfoResponse only when "success" is true; a
                // missing key throws and clears the infos.
                boolean success = new JSONObject(res).getBoolean("success");

                if (success) {

                    Gson jsonParser = new Gson();
                    ScreenInfoResponse responses = jsonParser.fromJson(res, ScreenInfoResponse.class);

                    if (responses != null) {
                        AveaOIMApplication.setScreenInfos(responses.getScreenInfos());
                    }
                }


            } catch (Exception e) {
                AveaOIMApplication.setScreenInfos((ScreenInfo[]) null);

                e.getMessage();
            }

        }
    };


    /**
     * Init succeeded and no update is due: the base keeps the app token and the feature switches,
     * and the line under the tiles shows the app's version.
     */
    public void onInitSuccess() {
        super.onInitSuccess();
        TextView buildInfo = (TextView) findViewById(R.id.tv_apk_build_info);
        try {
            buildInfo.setText(getString(R.string.start_version_info, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException nnfe) {
            buildInfo.setText(getString(R.string.start_version_info, "1.0"));
        }
    }

    public void trackChannelSelection(ChannelSelectionEvent event) {
        AnalyticsTracker.getInstance().track(event);
    }

    public void trackEntrySource(EntrySourceEvent event) {
        AnalyticsTracker.getInstance().track(event);
    }

    public final void handleIntent() {
        handleAppLink(getIntent());
        handleDeepLink(getIntent());
    }

    public final void handleDeepLink(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            if (data.toString().startsWith("turktelekommobil")) {
                trackEntrySource(new EntrySourceEvent("turktelekommobil"));
            } else if (data.toString().startsWith("https://www.telecom.example")) {
                trackEntrySource(new EntrySourceEvent("https://www.telecom.example"));
            }
        }
    }

    public final void handleAppLink(Intent intent) {
        Bundle dataExtras = intent.getExtras();
        if (dataExtras != null && dataExtras.containsKey("is_app_link")) {
            String appLinkKey = dataExtras.getString("is_app_link", "");
            // The extra is a string; values that do not parse as true, or an empty one, are not
            // tracked.
            if (StringUtils.parseBoolean(appLinkKey, false)) {
                trackEntrySource(new EntrySourceEvent("Facebook-AppLink"));
            }

        }
    }
}
