/*
 * The screen and both tabs share this model: plain LiveData values for the header and Storyly
 * visibility, Event-wrapped LiveData for the one-shot tab switch and restart. The decision methods
 * read stored and process state on each call instead of caching it: AppPrefs for the picture pass,
 * LoginStorage plus the application and User for a resumable session, and LatestLogin for the
 * first tab. The device info and Android id come in through the constructor unchanged.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.data.model.login.LatestLogin;
import com.zenmefen.oim.models.User;

/**
 * State shared by the login screen and its two tabs: whether the header shows, which tab to open,
 * and the one-shot requests to switch tab or restart the login.
 */
public class LoginViewModel extends ViewModel {

    private final DeviceInfo deviceInfo;
    private final String androidId;

    /**
     * Starts as true, so the header shows until a tab hides it.
     */
    private final MutableLiveData<Boolean> headerVisible = new MutableLiveData<>(true);
    /**
     * A plain value, not an Event, so an observer that attaches again receives the last visibility
     * again.
     */
    private final MutableLiveData<Boolean> storylyVisibilityEvent = new MutableLiveData<>();
    /**
     * The Event's Boolean.TRUE payload carries no meaning; observers react to a new Event
     * arriving.
     */
    private final MutableLiveData<Event<Object>> switchToInternetTab = new MutableLiveData<>();
    private final MutableLiveData<Event<Object>> restartEvent = new MutableLiveData<>();

    public LoginViewModel(DeviceInfo deviceInfo, String androidId) {
        this.deviceInfo = deviceInfo;
        this.androidId = androidId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * The picture pass is set on this device, so its login opens instead of the login form.
     */
    public boolean shouldSkipLogin() {
        // Read from AppPrefs on every call, so a change of the setting shows without recreating
        // the model.
        return AppPrefs.get(AveaOIMApplication.getInstance()).isPicturePassEnabled();
    }

    /**
     * A mobile login was saved on this device and its session is still open in this process, so
     * it can be resumed without typing a password. After a restart (no signed-in user) or after a
     * TCKN login the form is shown.
     */
    public boolean hasSavedSession() {
        LatestLogin saved = LoginStorage.get().getLatestLogin();
        // Every part must hold: a stored mobile login with a non-empty user number, the
        // application reporting a logged-in user, and a User instance present.
        return saved != null && saved.isMobile() && saved.getUserNumber() != null && !saved.getUserNumber().isEmpty()
                && AveaOIMApplication.getInstance().isUserLoggedIn() && User.getInstance() != null;
    }

    /**
     * The internet / home phone tab opens first when the last login was made with a TCKN.
     */
    public boolean isInternetHomeTab() {
        // Reads LatestLogin.getInstance(), not the stored copy that hasSavedSession reads from
        // LoginStorage.
        return LatestLogin.getInstance().isLoggedInTcknBefore();
    }

    public LiveData<Boolean> getHeaderVisible() {
        return headerVisible;
    }

    public void setHeaderVisible(boolean visible) {
        headerVisible.setValue(visible);
    }

    public LiveData<Boolean> getStorylyVisibilityEvent() {
        return storylyVisibilityEvent;
    }

    public void setStorylyVisible(boolean visible) {
        storylyVisibilityEvent.setValue(visible);
    }

    public LiveData<Event<Object>> getSwitchToInternetTab() {
        return switchToInternetTab;
    }

    /**
     * The user confirmed the bottom sheet of the mobile tab, which sends home lines to the
     * internet / home phone tab.
     */
    public void onSheetConfirmed() {
        // A new Event each time, so a second confirm switches the tab again.
        switchToInternetTab.setValue(new Event<>(Boolean.TRUE));
    }

    public LiveData<Event<Object>> getRestartEvent() {
        return restartEvent;
    }

    /**
     * Starts the login again from a clean task (after the stored session was dropped).
     */
    public void restart() {
        restartEvent.setValue(new Event<>(Boolean.TRUE));
    }
}
