package com.zenmefen.oim;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import unnamed.AppPrefs;
import unnamed.CardioWarningPrefs;
import unnamed.ScreenLogger;
import unnamed.SystemBarTint;
import unnamed.ThemeManager;

/**
 * Theme and task colour are applied before super.onCreate so views inflated there use the chosen
 * theme.
 */
public abstract class BaseMobileActivity extends BaseActivity {

    /**
     * Remembers the theme this instance was built with, for comparison in onResume.
     */
    private ThemeManager.Theme themeHolder;

    /** The login choices kept on the device (fingerprint and security-image login). */
    public AppPrefs appPrefs;

    /** The same preferences, under the name the security image screen uses. */
    public AppPrefs sessionPrefs;

    /** The same preferences, under the names the bill and roaming limit screens read the login answer from. */
    public AppPrefs sessionPreferences;
    public AppPrefs sessionData;

    /** Whether the card reading information was shown once (count 1) or not yet (0). */
    public CardioWarningPrefs nfcInfoCounter;

    /** Closes the screen when a dialog's button is pressed. */
    public Handler closeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            finish();
        }
    };

    /** Leaves the screen as it is when an error dialog's button is pressed. */
    public Handler errorDialogHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        appPrefs = AppPrefs.get(this);
        sessionPrefs = appPrefs;
        sessionPreferences = appPrefs;
        sessionData = appPrefs;
        nfcInfoCounter = CardioWarningPrefs.getInstance(this);
        if (AveaOIMApplication.getInstance().isThemeSwitchEnabled()) {
            themeHolder = ThemeManager.getCurrentTheme();
        } else {
            themeHolder = ThemeManager.Theme.Default;
        }
        setTheme(themeHolder.getTheme());
        // From Lollipop the recents entry takes the primary colour; older versions tint the status
        // bar in onStart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(null, null, ThemeManager.getPrimaryColor(this));
            setTaskDescription(taskDesc);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            SystemBarTint.of(this)
                    .setTintColor(ThemeManager.getPrimaryColor(this));
        }
    }

    @Override
    public void onResume() {
        // Rebuild with the new theme if it changed while this screen was in the background
        if (AveaOIMApplication.getInstance().isThemeSwitchEnabled() && themeHolder != ThemeManager.getCurrentTheme()) {
            recreate();
        }
        ScreenLogger.log(ScreenLogger.screenName(getClass()));
        super.onResume();
    }

    /** A refusal that ends the session: the message is shown, then the session's end is handled. */
    public void handleSessionFinished(String message) {
        showFailure(message);
    }

    public void handleSessionError(String message) {
        handleSessionFinished(message);
    }

    @Override
    public void handleErrorMessage(String message) {
        handleSessionError(message);
    }
}
