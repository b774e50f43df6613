/*
 * Reports whether the device has an active connected network and delivers that to listeners on the
 * main thread. The first addListener registers a default-network callback with the system
 * ConnectivityManager, and that callback stays registered. Its onAvailable and onLost post updates
 * through notifyListeners. The listener list is shared between calling threads and the main
 * thread, so every access locks on it, and delivery iterates a snapshot.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.zenmefen.oim.AveaOIMApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells listeners whether the device is online. A new listener is told the current state at once
 * (on the main thread), then every change.
 */
public class ConnectivityMonitor {

    /** Told true when the device is online, false when it went offline. */
    public interface Listener {
        void onConnectivityChanged(boolean connected);
    }

    /**
     * Created lazily under the class lock by getInstance.
     */
    private static ConnectivityMonitor instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new ArrayList<>();
    private ConnectivityManager connectivityManager;
    private boolean registered;

    /**
     * onAvailable always reports true. onLost asks again because another network may still be
     * connected after one is lost.
     */
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            notifyListeners(true);
        }

        @Override
        public void onLost(Network network) {
            notifyListeners(isConnected());
        }
    };

    public static synchronized ConnectivityMonitor getInstance() {
        if (instance == null) {
            instance = new ConnectivityMonitor();
        }
        return instance;
    }

    /**
     * Can be called from any thread. The state is read on the caller's thread but delivered later
     * on the main thread, so it may already be out of date when it arrives; a later callback
     * corrects it.
     */
    public void addListener(Listener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        ensureRegistered();
        boolean connected = isConnected();
        mainHandler.post(() -> {
            synchronized (listeners) {
                // A listener removed before the posted task runs gets no first call.
                if (!listeners.contains(listener)) {
                    return;
                }
            }
            listener.onConnectivityChanged(connected);
        });
    }

    public void removeListener(Listener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** Whether the device has a connected network now. */
    public boolean isConnected() {
        // When the system service can't be obtained, the device counts as offline.
        ConnectivityManager manager = connectivityManager();
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Fetched lazily from the application instance and then reused.
     */
    private ConnectivityManager connectivityManager() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) AveaOIMApplication.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    /**
     * Synchronized, so concurrent addListener calls register the callback only once.
     */
    private synchronized void ensureRegistered() {
        ConnectivityManager manager = connectivityManager();
        if (!registered && manager != null) {
            manager.registerDefaultNetworkCallback(networkCallback);
            registered = true;
        }
    }

    /**
     * Delivers to a copy of the list, so a listener may add or remove listeners during delivery
     * without breaking the loop.
     */
    private void notifyListeners(boolean connected) {
        mainHandler.post(() -> {
            List<Listener> copy;
            synchronized (listeners) {
                copy = new ArrayList<>(listeners);
            }
            for (Listener listener : copy) {
                listener.onConnectivityChanged(connected);
            }
        });
    }
}
