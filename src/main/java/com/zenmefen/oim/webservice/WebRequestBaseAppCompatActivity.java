/*
 * Shared base for the screens that call the services: it holds the parser, the preferences set in
 * onCreate and the init response, which stays null until it is assigned. After init, the update
 * dialogs lead either to the store or to onInitSuccess, which stores the app token and loads the
 * feature switches and parameters. Error dialogs use main-thread handlers to end the session or
 * finish the screen, and a session end is sent as a local broadcast for another screen to handle.
 * The progress dialog is created once and reused. The many title and tracking methods are aliases
 * that end in setToolbarTitle and ScreenTracker.
 */
package com.zenmefen.oim.webservice;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.dialog.alert.OIMAlertFragmentUpdateDialog;
import com.zenmefen.oim.models.InitResponse;

import unnamed.AppPreferences;
import unnamed.DialogButtonClickListener;
import unnamed.DialogUtils;
import unnamed.ErrorLogger;
import unnamed.JsonParser;
import unnamed.ParametersRepository;
import unnamed.RemoteConfig;
import unnamed.ScreenTracker;

/**
 * Base of the activities that call the services: the response parser, the app preferences, the
 * init response, the network check, the update prompts and the screen and event tracking.
 */
public class WebRequestBaseAppCompatActivity extends AppCompatActivity {

    /** Broadcast that BaseActivity answers by showing the session timeout dialog. */
    public static final String ACTION_NAVIGATE = "action.navigate.activity";

    /**
     * Public so subclasses share one parser per activity.
     */
    public JsonParser jsonParser = new JsonParser();
    /**
     * Null until onCreate has run.
     */
    public AppPreferences preferences;
    /**
     * Null until set; onInitSuccess, updateMessage and openStore all cope with null.
     */
    public InitResponse initResponse;

    /** When set, back closes the screen instead of going back through its fragments. */
    public boolean exitOnBack;

    /** Set by the home-phone guest screens: the screen serves a guest (not logged in). */
    public boolean isGuest;

    /** Set by the home-phone guest screens: a captcha answer may be reused on this screen. */
    public boolean captchaRemembered;

    /**
     * Set by the home-phone guest screens on their host: not the main or home screen, the menu
     * closed, not loading, a guest rather than a member; dialogBlocked keeps a leaving screen's
     * late answers from showing dialogs.
     */
    public boolean isMainScreen;
    public boolean isHomePage;
    public boolean menuOpened;
    public boolean isLoading;
    public boolean memberMode;
    public boolean dialogBlocked;

    /**
     * Created on the first showProgress(true) and reused after that.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so a subclass sees preferences only after calling
        // super.onCreate itself.
        preferences = AppPreferences.getInstance(this);
    }

    protected boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network both count as offline.
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    // ---- init response ----

    /**
     * Called once init succeeded and no update is required: keeps the app token for the next
     * requests and takes the feature switches the init response carries (RemoteConfig).
     */
    public void onInitSuccess() {
        // Without an init response nothing is stored or loaded.
        if (initResponse != null) {
            if (preferences != null) {
                preferences.setAppToken(initResponse.getAppToken());
            }
            // RemoteConfig receives the whole init response serialized to JSON by Gson; the
            // parameters repository is loaded right after it.
            RemoteConfig.getInstance().load(new Gson().toJson(initResponse));
            ParametersRepository.getInstance().load();
        }
    }

    /**
     * The installed version may no longer be used: the only way on is the store page, and the
     * screen closes.
     */
    public void showForceUpdateDialog() {
        // Only one button is given, so updating is the only choice.
        OIMAlertFragmentUpdateDialog dialog = OIMAlertFragmentUpdateDialog.newInstance(null, updateMessage(),
                getString(R.string.shared_update));
        // The store is opened and then the screen finishes; there is no negative action because
        // the dialog has no second button.
        showUpdateDialog(dialog, () -> {
            openStore();
            finish();
        }, null);
    }

    /**
     * A newer version exists: the user may update now or go on with this one.
     */
    public void showOptionalUpdateDialog() {
        OIMAlertFragmentUpdateDialog dialog = OIMAlertFragmentUpdateDialog.newInstance(null, updateMessage(),
                getString(R.string.shared_update), getString(R.string.shared_update_later));
        // "Later" calls onInitSuccess, so init continues only when the user declines the update;
        // choosing to update opens the store and does not call onInitSuccess.
        showUpdateDialog(dialog, this::openStore, this::onInitSuccess);
    }

    private void showUpdateDialog(OIMAlertFragmentUpdateDialog dialog, Runnable onPositive, Runnable onNegative) {
        // Not cancelable, so back or an outside touch cannot dismiss it; the info and neutral
        // buttons do nothing.
        dialog.setCancelable(false);
        dialog.setClickListener(new DialogButtonClickListener() {
            @Override
            public void onInfoClick() {
            }

            @Override
            public void onPositiveClick() {
                onPositive.run();
            }

            @Override
            public void onNegativeClick() {
                // A null negative action is allowed; the button then just closes the dialog.
                if (onNegative != null) {
                    onNegative.run();
                }
            }

            @Override
            public void onNeutralClick() {
            }
        });
        dialog.show(getSupportFragmentManager(), "update");
    }

    private String updateMessage() {
        String message = initResponse == null ? null : initResponse.getUpdateMessage();
        // A missing or empty server message falls back to the bundled update text.
        return TextUtils.isEmpty(message) ? getString(R.string.shared_update_message) : message;
    }

    private void openStore() {
        String url = initResponse == null ? null : initResponse.getStoreUrl();
        if (TextUtils.isEmpty(url)) {
            // Without a store address from init, a market URI is built from this app's package
            // name.
            url = "market://details?id=" + getPackageName();
        }
        // When no app can open the address, the error is only logged; the force-update path still
        // finishes the screen.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ErrorLogger.log(e);
        }
    }

    // ---- messages and progress ----

    public void showGenericError() {
        DialogUtils.showDialog(getString(R.string.GENERIC_ERROR_MESSAGE), this, DialogUtils.TYPE_ERROR, null);
    }

    public void showError(String message) {
        DialogUtils.showDialog(message, this, DialogUtils.TYPE_ERROR, null);
    }

    /**
     * A refusal that ends the session: the message is shown, then the session's end is handled.
     */
    public void showFailure(String message) {
        DialogUtils.showDialog(this, null, message, false, null,
                new Handler(Looper.getMainLooper(), msg -> {
                    handleSessionExpired();
                    return true;
                }));
    }

    /** The service could not be reached; the dialog's button sends the handler its message. */
    public void showConnectionError(Handler handler) {
        // The caller's handler decides what follows the dialog, for example a retry.
        DialogUtils.showDialog(this, null, getString(R.string.Error_No_Internet_Connection), false, null, handler);
    }

    /**
     * A page of the screen could not be loaded.
     */
    public void handleLoadError() {
        // Shows the same generic error as showGenericError; the screen stays open.
        showGenericError();
    }

    /**
     * The service could not do its job: the error is shown and the screen closes with it.
     */
    public void handleServiceFailure() {
        // Same generic message as showGenericError, but the screen finishes once the dialog sends
        // its message.
        DialogUtils.showDialog(this, null, getString(R.string.GENERIC_ERROR_MESSAGE), false, null,
                new Handler(Looper.getMainLooper(), msg -> {
                    finish();
                    return true;
                }));
    }

    /**
     * Message with the app title and one "Tamam" button that runs the listener (null: just closes).
     */
    public void showAlertDialog(String message, DialogInterface.OnClickListener positiveButtonListener) {
        // A neutral button serves as the only button; a null listener just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.ttoim)
                .setMessage(message)
                .setNeutralButton(R.string.tamam, positiveButtonListener)
                .show();
    }

    /**
     * Shows or hides a waiting dialog (BaseActivity shows its own progress fragment instead).
     */
    public void showProgress(boolean show) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.loading));
                progressDialog.setCancelable(false);
            }
            // Not shown a second time when already visible, and not shown while the activity is
            // finishing.
            if (!progressDialog.isShowing() && !isFinishing()) {
                progressDialog.show();
            }
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showLoading(Boolean show) {
        // A null value counts as false and hides the dialog.
        showProgress(show != null && show);
    }

    /**
     * The session ended on the server: BaseActivity shows the timeout dialog and then the login.
     */
    /** The session ended: the service's message, then the same as {@link #handleSessionExpired()}. */
    public void handleSessionExpired(String message) {
        // The broadcast is sent only after the user presses the dialog's button.
        showAlertDialog(message, (dialog, which) -> handleSessionExpired());
    }

    public void handleSessionExpired() {
        // The broadcast stays inside the app process; "extra.page" set to "token_expired" tells
        // the receiver which page to open.
        Intent intent = new Intent(ACTION_NAVIGATE);
        intent.putExtra("extra.page", "token_expired");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Shows the action bar with a back button and the screen's title.
     */
    public void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // Without an action bar nothing is changed.
        if (actionBar == null) {
            return;
        }
        actionBar.show();
        // The default title is hidden and the custom view shows the title as it is at this call;
        // it is copied once.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.actionbar_navback);
        View view = actionBar.getCustomView();
        ((TextView) view.findViewById(R.id.tv_actionbar_title)).setText(getTitle());
        // The custom back area behaves like the hardware back key, including any subclass override
        // of onBackPressed.
        view.findViewById(R.id.layout_back).setOnClickListener(v -> onBackPressed());
    }

    public void setHeaderTitle(String title) {
        // setHeaderTitle, setPageTitle and setScreenTitle are aliases of setToolbarTitle.
        setToolbarTitle(title);
    }

    /**
     * The screen's title in the action bar, and in its custom title view when one is on screen.
     */
    public void setToolbarTitle(String title) {
        // super.setTitle always reaches Activity's own setTitle; the second call also reaches a
        // subclass override of setTitle, if there is one.
        super.setTitle(title);
        setTitle(title);
    }

    public void setPageTitle(String title) {
        setToolbarTitle(title);
    }

    public void setScreenTitle(String title) {
        setToolbarTitle(title);
    }

    // ---- tracking ----

    public void trackScreen(String screenName) {
        // trackScreen, sendScreenView and setScreenName all end in ScreenTracker.trackScreen.
        ScreenTracker.trackScreen(screenName);
    }

    public void sendScreenView(String screenName) {
        trackScreen(screenName);
    }

    public void setScreenName(String screenName) {
        trackScreen(screenName);
    }

    public void trackChannelSelection(Object event) {
        // All the event methods below end in ScreenTracker.track with the event unchanged.
        ScreenTracker.track(event);
    }

    public void trackEntrySource(Object event) {
        ScreenTracker.track(event);
    }

    public void sendEvent(Object event) {
        ScreenTracker.track(event);
    }

    public void postEvent(Object event) {
        sendEvent(event);
    }

    public void trackEvent(Object event) {
        sendEvent(event);
    }

    public void logEvent(Object event) {
        sendEvent(event);
    }
}
