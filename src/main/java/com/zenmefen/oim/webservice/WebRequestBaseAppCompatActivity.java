package com.zenmefen.oim.webservice;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.InitResponse;

import unnamed.AppPreferences;
import unnamed.DialogUtils;
import unnamed.ErrorLogger;
import unnamed.JsonParser;
import unnamed.ScreenTracker;

/**
 * Base of the activities that call the services: the response parser, the app preferences, the
 * init response, the network check, the update prompts and the screen and event tracking.
 */
public class WebRequestBaseAppCompatActivity extends AppCompatActivity {

    /** Broadcast that BaseActivity answers by showing the session timeout dialog. */
    public static final String ACTION_NAVIGATE = "action.navigate.activity";

    public JsonParser jsonParser = new JsonParser();
    public AppPreferences preferences;
    public InitResponse initResponse;

    /** When set, back closes the screen instead of going back through its fragments. */
    public boolean exitOnBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = AppPreferences.getInstance(this);
    }

    protected boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    // ---- init response ----

    /**
     * Called once init succeeded and no update is required: keeps the app token for the next
     * requests.
     */
    public void onInitSuccess() {
        if (initResponse != null && preferences != null) {
            preferences.setAppToken(initResponse.getAppToken());
        }
    }

    /**
     * The installed version may no longer be used: the only way on is the store page, and the
     * screen closes.
     */
    public void showForceUpdateDialog() {
        DialogUtils.showDialog(this, getString(R.string.ttoim), updateMessage(), false,
                getString(R.string.shared_update), new Handler(Looper.getMainLooper(), msg -> {
                    openStore();
                    finish();
                    return true;
                }));
    }

    /**
     * A newer version exists: the user may update now or go on with this one.
     */
    public void showOptionalUpdateDialog() {
        DialogUtils.showDialog(this, getString(R.string.ttoim), updateMessage(), false,
                getString(R.string.shared_update), getString(R.string.shared_update_later),
                new Handler(Looper.getMainLooper(), msg -> {
                    openStore();
                    return true;
                }),
                new Handler(Looper.getMainLooper(), msg -> {
                    onInitSuccess();
                    return true;
                }));
    }

    private String updateMessage() {
        String message = initResponse == null ? null : initResponse.getUpdateMessage();
        return TextUtils.isEmpty(message) ? getString(R.string.shared_update_message) : message;
    }

    private void openStore() {
        String url = initResponse == null ? null : initResponse.getStoreUrl();
        if (TextUtils.isEmpty(url)) {
            url = "market://details?id=" + getPackageName();
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ErrorLogger.log(e);
        }
    }

    // ---- messages ----

    public void showGenericError() {
        DialogUtils.showDialog(getString(R.string.GENERIC_ERROR_MESSAGE), this, DialogUtils.TYPE_ERROR, null);
    }

    /**
     * The session ended on the server: BaseActivity shows the timeout dialog and then the login.
     */
    public void handleSessionExpired() {
        Intent intent = new Intent(ACTION_NAVIGATE);
        intent.putExtra("extra.page", "token_expired");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void setHeaderTitle(String title) {
        setTitle(title);
    }

    public void setPageTitle(String title) {
        setTitle(title);
    }

    // ---- tracking ----

    public void trackScreen(String screenName) {
        ScreenTracker.trackScreen(screenName);
    }

    public void sendScreenView(String screenName) {
        trackScreen(screenName);
    }

    public void setScreenName(String screenName) {
        trackScreen(screenName);
    }

    public void trackChannelSelection(Object event) {
        ScreenTracker.track(event);
    }

    public void trackEntrySource(Object event) {
        ScreenTracker.track(event);
    }

    public void sendEvent(Object event) {
        ScreenTracker.track(event);
    }
}
