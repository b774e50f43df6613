/*
 * Keeps one process-wide session holding a LiveData of message events. Screens post a message and
 * the observing host screen reacts to it. Clearing sets the value to null but keeps the same
 * LiveData, so existing observers stay attached.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The session of the application screens: a message posted to its state is shown by the host
 * screen, which then closes.
 */
public class AppSession {

    private static AppSession instance;

    /**
     * Created once with the singleton, so every caller observes the same LiveData.
     */
    private final Session session = new Session();

    private AppSession() {
    }

    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    public Session getSession() {
        return session;
    }

    /**
     * Drops what the session holds; the host screens keep observing it.
     */
    public void clear() {
        // Observers are notified with null, so they must ignore a null value. setValue has to be
        // called on the main thread.
        session.state.setValue(null);
    }

    public static class Session {

        private final MutableLiveData<Event<String>> state = new MutableLiveData<>();

        public LiveData<Event<String>> getState() {
            return state;
        }

        public void postState(String message) {
            // Uses setValue, so it must be called on the main thread. Each call wraps the message
            // in a new Event object.
            state.setValue(new Event<>(message));
        }
    }
}
