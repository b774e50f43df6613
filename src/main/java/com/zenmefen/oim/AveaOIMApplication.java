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

import unnamed.AnalyticsInitializer;
import unnamed.AppLog;
import unnamed.ChannelInitializer;
import unnamed.CrashReporterInitializer;
import unnamed.DatabaseInitializer;
import unnamed.ErrorReporter;
import unnamed.FontInitializer;
import unnamed.ForegroundListener;
import unnamed.FragmentNameAliases;
import unnamed.ImageLoaderInitializer;
import unnamed.LifecycleTracker;
import unnamed.NetworkInitializer;
import unnamed.PushInitializer;
import unnamed.RemoteConfig;
import unnamed.SessionManager;
import unnamed.SharedState;
import unnamed.SharedStateSync;
import unnamed.ShortcutInitializer;
import unnamed.StartupChecker;
import unnamed.ThemeInitializer;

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
