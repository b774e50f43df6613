package com.zenmefen.oim;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieSyncManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.oaid.AdjustOaid;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Arrays;
import java.util.List;

import com.zenmefen.oim.models.User;

import unnamed.AnalyticsInitializer;
import unnamed.ScreenTracker;
import unnamed.EventBus;
import unnamed.AppConstants;
import unnamed.AppLog;
import unnamed.AppPreferences;
import unnamed.AppState;
import unnamed.AppStateListener;
import unnamed.CampaignStatus;
import unnamed.ChannelInitializer;
import unnamed.CrashReporterInitializer;
import unnamed.DatabaseInitializer;
import unnamed.ErrorReporter;
import unnamed.FontInitializer;
import unnamed.ForegroundListener;
import unnamed.FragmentNameAliases;
import unnamed.ImageLoaderInitializer;
import unnamed.LifecycleTracker;
import unnamed.MenuItem2;
import unnamed.NetworkInitializer;
import unnamed.PhoneLine;
import unnamed.PushInitializer;
import unnamed.RemoteConfig;
import unnamed.ScreenInfo;
import unnamed.SessionData;
import unnamed.SessionManager;
import unnamed.SharedState;
import unnamed.SharedStateSync;
import unnamed.ShortcutInitializer;
import unnamed.StartupChecker;
import unnamed.ThemeInitializer;
import unnamed.UserSession;

public class AveaOIMApplication extends Application {
    public static RemoteConfig remoteConfig;
    public static String sharedText;
    static AveaOIMApplication instance;
    private static boolean ready;
    private static boolean launched;
    private static SharedState sharedState;
    private boolean notificationsEnabled;
    private boolean firstFlag = false;
    private boolean secondFlag = false;
    private boolean thirdFlag = false;
    private boolean fourthFlag = false;
    private boolean fifthFlag = false;
    private boolean sixthFlag = false;
    private boolean seventhFlag = false;
    private boolean eighthFlag = false;
    private String token;
    private Class<?> targetClass;

    /** Set by the start screen: whether Google Play services can be used on this device. */
    public static boolean playServicesAvailable;
    /** Set by the home-phone login: whether an app can show the PDF bills. */
    public static boolean pdfViewerAvailable;
    /** The win-win campaign password shown next (home-phone kazanmakmak screens) and its campaign's name. */
    public static unnamed.KazanmakmakPassword campaignPassword;
    public static String campaignName;
    /** The guest menu items shown on the guest screen's first page. */
    public static List<MenuItem2> frequentMenus;

    private static String versionName;
    private static ScreenInfo[] screenInfos;

    // Home-phone session: the lines of the user (one list, which the screens call subscriptions,
    // accounts or lines), the line in use and the state around the login.
    private static PhoneLine[] phoneLines;
    private static PhoneLine selectedLine;
    private static boolean singleLine;
    private static boolean subscriptionDetailsLoaded;
    private static boolean loggedIn;
    private static boolean sessionActive;
    private static String surveyValue;
    private static boolean autoLogin;
    private static boolean demoMode;
    private static boolean campaignOffersRequested;
    private static boolean appVisible;
    private static SessionData sessionData;
    private static CampaignStatus campaignStatus;
    private static AppState appState = new AppState();
    private static AppStateListener appStateListener;

    // Mobile and home-internet state.
    private boolean initSuccess;
    private boolean sessionExpired;
    private boolean sessionRefreshNeeded;
    private boolean remember;
    private boolean featureEnabled;
    private boolean alertsSuppressed;
    private boolean creditCheckEnabled = true;
    private boolean invoiceRefreshNeeded;
    private boolean packageRefreshNeeded;
    private boolean refreshNeeded;
    private boolean saveCardAllowed;
    private boolean progressTimeoutEnabled = true;
    private boolean requestTimeoutEnabled = true;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // When the startup check blocks, onCreate stops here and nothing below runs, so code
        // elsewhere must not assume error reporting, Firebase or SessionManager were initialised.
        if (new StartupChecker(this).isBlocked())
            return;
        // Error reporting is set up before the lifecycle observers and the AppLog handler, since
        // both can end up recording to ErrorReporter.
        ErrorReporter.getInstance().init(this);

        registerActivityLifecycleCallbacks(new LifecycleTracker.ActivityCallbacks());
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new EventLifeCycleCallbacks());

        setupLogging();
        installSecurityProvider();
        FragmentNameAliases.init();
        CookieSyncManager.createInstance(this);
        setupServices();
        ChannelInitializer.init(getApplicationContext());
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        FontInitializer.init(this);
        NetworkInitializer.init(this);
        PushInitializer.init(this);
        AnalyticsInitializer.init(this);
        CrashReporterInitializer.init(this);
        ImageLoaderInitializer.init(this);
        ThemeInitializer.init(this);
        DatabaseInitializer.init(this);
        ShortcutInitializer.init(this);
    }

    /**
     * Locks on the class object while reading; instance is written in onCreate without that lock.
     */
    public static AveaOIMApplication getInstance() {
        synchronized (AveaOIMApplication.class) {
            return instance;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so classes from secondary dex files
        // can load during startup.
        MultiDex.install(this);
    }

    public void setNotificationsEnabled(boolean notify) {
        this.notificationsEnabled = notify;
    }

    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    public void setEighthFlag(boolean eighthFlag) {
        this.eighthFlag = eighthFlag;
    }

    public boolean isEighthFlag() {
        return eighthFlag;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** The screen to open once the line has signed in; null for none. */
    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public boolean isFirstFlag() {
        return firstFlag;
    }

    public void setFirstFlag(boolean firstFlag) {
        this.firstFlag = firstFlag;
    }

    public boolean isSecondFlag() {
        return secondFlag;
    }

    public void setSecondFlag(boolean secondFlag) {
        this.secondFlag = secondFlag;
    }

    public boolean isThirdFlag() {
        return thirdFlag;
    }

    public void setThirdFlag(boolean thirdFlag) {
        this.thirdFlag = thirdFlag;
    }

    public boolean isFourthFlag() {
        return fourthFlag;
    }

    public void setFourthFlag(boolean fourthFlag) {
        this.fourthFlag = fourthFlag;
    }

    public boolean isFifthFlag() {
        return fifthFlag;
    }

    public void setFifthFlag(boolean fifthFlag) {
        this.fifthFlag = fifthFlag;
    }

    public boolean isSixthFlag() {
        return sixthFlag;
    }

    public void setSixthFlag(boolean sixthFlag) {
        this.sixthFlag = sixthFlag;
    }

    public static SharedState getSharedState() {
        return sharedState;
    }

    /**
     * Every assignment is also passed on to SharedStateSync, so use this setter rather than
     * writing the field.
     */
    public static void setSharedState(SharedState sharedState) {
        AveaOIMApplication.sharedState = sharedState;
        SharedStateSync.sync(sharedState);
    }

    public static boolean isLaunched() {
        return launched;
    }

    public static void setLaunched(boolean value) {
        AveaOIMApplication.launched = value;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void setReady(boolean ready) {
        AveaOIMApplication.ready = ready;
    }

    /**
     * Setting this flag also pushes the new value through SharedStateSync, unlike the other flag
     * setters.
     */
    public void setSeventhFlag(boolean seventhFlag) {
        this.seventhFlag = seventhFlag;
        SharedStateSync.sync(seventhFlag);
    }

    public boolean isSeventhFlag() {
        return seventhFlag;
    }

    private void setupLogging() {
        AppLog.setHandler((priority, tag, message, throwable) -> {
            // Only priorities above WARN (ERROR and ASSERT) are sent to the error reporter; lower
            // levels are not forwarded by this handler.
            if (priority > Log.WARN)
                ErrorReporter.getInstance().recordException(new Exception("Tag: " + tag + "message: " + message, throwable));

        });
    }

    private void setupAdjust() {
        AdjustConfig config = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setLogLevel(LogLevel.ERROR);
        // Adjust app secret placeholder: secret id followed by its four parts
        config.setAppSecret(0L, 0L, 0L, 0L, 0L);
        // The OAID read is started before Adjust.onCreate so the SDK can pick it up with its first
        // session.
        AdjustOaid.readOaid(this);
        Adjust.onCreate(config);
        // Adjust needs onResume/onPause for each activity; these callbacks send only those two
        // events.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    private void installSecurityProvider() {
        ProviderInstaller.installIfNeededAsync(this, new ProviderInstaller.ProviderInstallListener() {
            @Override
            public void onProviderInstalled() {
                ErrorReporter.getInstance().setCustomKey("is-security-provider-up-to-date", "true");
            }

            @Override
            public void onProviderInstallFailed(int i, Intent intent) {
                // The failure code is stored as text, e.g. code 2 gives "error-code:2", under the
                // same key that success sets to "true".
                ErrorReporter.getInstance().setCustomKey("is-security-provider-up-to-date", String.format("error-code:%d", i));
            }
        });
    }

    private void setupServices() {
        setupAdjust();
        // On API levels below KITKAT SessionManager is not initialised here, yet the token
        // listener and the foreground observer still call it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            SessionManager.getInstance().init(this);

        // URL.setURLStreamHandlerFactory may be set only once per JVM; a second call throws Error,
        // so this must run exactly once per process. Returning null for any other protocol keeps
        // the default handlers.
        URL.setURLStreamHandlerFactory(s -> {
            // A URL with the "turktelekommobil" scheme can be built without MalformedURLException,
            // but opening it yields a null connection, so callers must not call openConnection on
            // it.
            if ("turktelekommobil".equals(s))
                return new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL url) {
                        return null;
                    }
                };
            return null;
        });

        // FirebaseApp must be initialised before FirebaseMessaging.getInstance() below, which
        // needs a default app.
        FirebaseApp.initializeApp(getApplicationContext());
        setupNotifications();

        // The token arrives asynchronously; a failed task is dropped, so SessionManager keeps
        // whatever token it had before.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String result = task.getResult();
                AppLog.info("FCM registration id: %s", result);
                SessionManager.getInstance().setToken(result);
                SessionManager.getInstance().sync();
            }
        });
    }

    /**
     * Logs the token only on success; a failed task is ignored.
     */
    private static void logDeviceToken(Task<String> task) {
        if (task.isSuccessful())
            AppLog.info("Notification device token: %s", task.getResult());
    }

    private void setupNotifications() {
    }

    public static Context getAppContext() {
        return getInstance().getApplicationContext();
    }

    public static String getVersionName() {
        return versionName;
    }

    public static void setVersionName(String version) {
        versionName = version;
    }

    // ---- screen texts (/rest/getScreenInfos) ----

    public static ScreenInfo[] getScreenInfos() {
        return screenInfos;
    }

    public static void setScreenInfos(ScreenInfo[] infos) {
        screenInfos = infos;
    }

    /**
     * The screen texts that carry a campaign note, by screen name.
     */
    public static ScreenInfo[] getCampaignItems() {
        return screenInfos;
    }

    public static ScreenInfo[] getInfoMessages() {
        return screenInfos;
    }

    public static List<ScreenInfo> getScreenMessages() {
        return screenInfos == null ? null : Arrays.asList(screenInfos);
    }

    // ---- home-phone lines ----

    public static PhoneLine[] getPhoneLines() {
        return phoneLines;
    }

    public static void setLines(PhoneLine[] lines) {
        phoneLines = lines;
    }

    public static PhoneLine[] getLines() {
        return getPhoneLines();
    }

    public static void setSubscriptions(PhoneLine[] lines) {
        setLines(lines);
    }

    public static PhoneLine[] getSubscriptions() {
        return getPhoneLines();
    }

    public static void setAccounts(PhoneLine[] lines) {
        setLines(lines);
    }

    public static PhoneLine[] getAccounts() {
        return getPhoneLines();
    }

    public static PhoneLine getSelectedLine() {
        return selectedLine;
    }

    public static void setSelectedLine(PhoneLine line) {
        selectedLine = line;
    }

    public static PhoneLine getSelectedSubscription() {
        return getSelectedLine();
    }

    public static void setSelectedSubscription(PhoneLine line) {
        setSelectedLine(line);
    }

    public static boolean hasSelectedSubscription() {
        return selectedLine != null;
    }

    public static PhoneLine getSelectedAccount() {
        return getSelectedLine();
    }

    public static void setSelectedAccount(PhoneLine line) {
        setSelectedLine(line);
    }

    public static void selectPhoneLine(PhoneLine line) {
        setSelectedLine(line);
    }

    public static PhoneLine getCurrentAccount() {
        return getSelectedLine();
    }

    public static boolean hasCurrentAccount() {
        return hasSelectedSubscription();
    }

    /**
     * User name of the line in use.
     */
    public String getUsername() {
        return selectedLine == null ? null : selectedLine.getUsername();
    }

    public static boolean isSingleLine() {
        return singleLine;
    }

    public static void setSingleLine(boolean single) {
        singleLine = single;
    }

    public static void setSingleSubscription(boolean single) {
        setSingleLine(single);
    }

    public static boolean isSingleAccount() {
        return isSingleLine();
    }

    public static void setSingleAccount(boolean single) {
        setSingleLine(single);
    }

    public static boolean hasSingleNumber() {
        return isSingleLine();
    }

    public static boolean isSubscriptionDetailsLoaded() {
        return subscriptionDetailsLoaded;
    }

    public static void setSubscriptionDetailsLoaded(boolean loaded) {
        subscriptionDetailsLoaded = loaded;
    }

    // ---- home-phone session ----

    public static UserSession getSession() {
        return UserSession.getInstance(getAppContext());
    }

    public static PhoneLine getSelectedPhoneLine() {
        return getSelectedLine();
    }

    /** The value an open survey gives the logout to keep. */
    public static void saveValue(String value) {
        surveyValue = value;
    }

    /** The app's session with the home-phone service (AppConstants.sessionId), under the names the guest payment uses. */
    public String getSessionId() {
        return AppConstants.sessionId;
    }

    public String getSessionToken() {
        return getSessionId();
    }

    /** The screen on display, as the screen tracker records it. */
    public String getPageName() {
        return ScreenTracker.currentScreen();
    }

    /** Posts an app event (AppConstants.PROFILE_UPDATED_EVENT, ...) on the event bus. */
    public void postEvent(String event) {
        EventBus.getDefault().post(event);
    }

    public static AppPreferences getPreferences() {
        return AppPreferences.getInstance(getAppContext());
    }

    public static void setLoggedIn(boolean value) {
        loggedIn = value;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isUserLoggedIn() {
        return isLoggedIn();
    }

    public static boolean isSessionActive() {
        return sessionActive;
    }

    public static void setSessionActive(boolean active) {
        sessionActive = active;
    }

    /**
     * Back on the login screen, the previous session is over.
     */
    public static void onLoginScreenResumed() {
        setLoggedIn(false);
        setSessionActive(false);
    }

    /**
     * The login screen was opened with a saved password to log in with.
     */
    public static boolean isAutoLogin() {
        return autoLogin;
    }

    /**
     * Demo mode (sample data without a service) is not part of this build.
     */
    public static boolean isDemoMode() {
        return demoMode;
    }

    public static boolean isPictureLoginEnabled() {
        return SessionManager.getInstance().isImageLoginEnabled();
    }

    public static String getDeviceToken() {
        return SessionManager.getInstance().getToken();
    }

    public static boolean isCampaignOffersRequested() {
        return campaignOffersRequested;
    }

    public static void setCampaignOffersRequested(boolean requested) {
        campaignOffersRequested = requested;
    }

    public static SessionData getSessionData() {
        return sessionData;
    }

    public static void setSessionData(SessionData data) {
        sessionData = data;
    }

    /**
     * The popup campaign state of the session.
     */
    public static SessionData getCampaignState() {
        if (sessionData == null) {
            sessionData = new SessionData();
        }
        return sessionData;
    }

    /**
     * The popup campaign reply of the picture login (the same reply as setCampaignStatus's).
     */
    public static void setSubscriptionInfo(CampaignStatus info) {
        campaignStatus = info;
    }

    public static void setCampaignStatus(CampaignStatus status) {
        campaignStatus = status;
    }

    /**
     * The active popup campaign.
     */
    public CampaignStatus getCampaign() {
        return campaignStatus;
    }

    public static void setAppState(AppState state) {
        appState = state;
    }

    public static AppState getSettings() {
        return appState;
    }

    public static void setAppStateListener(AppStateListener listener) {
        appStateListener = listener;
    }

    public static void activityResumed() {
        setAppVisible(true);
    }

    public static void activityPaused() {
        setAppVisible(false);
    }

    private static void setAppVisible(boolean visible) {
        appVisible = visible;
        if (appStateListener != null) {
            appStateListener.onVisibilityChanged(visible);
        }
    }

    public static boolean isAppVisible() {
        return appVisible;
    }

    // ---- mobile and home internet ----

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public void setInitSuccess(boolean success) {
        this.initSuccess = success;
    }

    public boolean isSessionExpired() {
        return sessionExpired;
    }

    public void setSessionExpired(boolean expired) {
        this.sessionExpired = expired;
    }

    /** A screen asked for the session to be refreshed (read again at the next start of the main screen). */
    public void setSessionRefreshNeeded(boolean needed) {
        this.sessionRefreshNeeded = needed;
    }

    /**
     * The theme switch is offered when the server turns on "theme_switch_enabled".
     */
    public boolean isThemeSwitchEnabled() {
        return RemoteConfig.getInstance().isEnabled("theme_switch_enabled");
    }

    /**
     * A mobile subscriber of the operator is logged in.
     */
    public boolean isAveaUser() {
        return User.getInstance() != null;
    }

    public boolean isRemember() {
        return remember;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public void setFeatureEnabled(boolean enabled) {
        this.featureEnabled = enabled;
    }

    public boolean areAlertsSuppressed() {
        return alertsSuppressed;
    }

    public boolean isCreditCheckEnabled() {
        return creditCheckEnabled;
    }

    public boolean isInvoiceRefreshNeeded() {
        return invoiceRefreshNeeded;
    }

    public void setInvoiceRefreshNeeded(boolean needed) {
        this.invoiceRefreshNeeded = needed;
    }

    public boolean isPackageRefreshNeeded() {
        return packageRefreshNeeded;
    }

    public void setPackageRefreshNeeded(boolean needed) {
        this.packageRefreshNeeded = needed;
    }

    /** The line's state changed (a campaign joined): its pages ask again. */
    public void setRefreshNeeded(boolean needed) {
        this.refreshNeeded = needed;
    }

    /** A card was saved with a payment, so the saved cards may be offered. */
    public boolean isSaveCardAllowed() {
        return saveCardAllowed;
    }

    public void setSaveCardAllowed(boolean allowed) {
        this.saveCardAllowed = allowed;
    }

    public boolean isProgressTimeoutEnabled() {
        return progressTimeoutEnabled;
    }

    public void setProgressTimeoutEnabled(boolean enabled) {
        this.progressTimeoutEnabled = enabled;
    }

    public boolean isRequestTimeoutEnabled() {
        return requestTimeoutEnabled;
    }

    public void setRequestTimeoutEnabled(boolean enabled) {
        this.requestTimeoutEnabled = enabled;
    }

    static final class EventLifeCycleCallbacks implements LifecycleObserver {
        private EventLifeCycleCallbacks() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onAppForegrounded() {
            // ON_START fires each time the whole process comes to the foreground, so a new
            // ForegroundListener is added on every return from background.
            SessionManager.getInstance().addForegroundListener(new ForegroundListener());
        }
    }

    static final class AdjustLifecycleCallbacks implements ActivityLifecycleCallbacks {
        private AdjustLifecycleCallbacks() {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
