/*
 * Builds, for each of four services, the URL in use plus its default when the two differ. It also
 * owns the preferences listener that reinitialises the network layer while the screen exists.
 * getTitles and getGroups must keep the same order, since a title and a group correspond by
 * position.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The base URL groups of the base URL screen (mobile, broadband, land line, OIM; in this order), each
 * with the URL in use and the default, and the callback that applies a saved change.
 */
public class UrlViewModel extends ViewModel {
    private UrlChangeCallback callback;

    public List<String> getTitles() {
        return Arrays.asList("Mobil", "Genişbant", "Sabit Hat", "OIM");
    }

    public List<List<UrlEntry>> getGroups() {
        List<List<UrlEntry>> groups = new ArrayList<>();
        groups.add(group(MobileUrlStore.mobileUrl, MobileUrlDefaults.BASE_URL));
        groups.add(group(BroadBandUrlStore.broadBandUrl, BroadbandUrlDefaults.BASE_URL));
        groups.add(group(UrlStore.landLineUrl, UrlDefaults.LAND_LINE_URL));
        groups.add(group(UrlStore.oimUrl, UrlDefaults.OIM_URL));
        return groups;
    }

    private static List<UrlEntry> group(String current, String defaultUrl) {
        List<UrlEntry> entries = new ArrayList<>();
        entries.add(new UrlEntry("Kullanılan", current));
        // Worked: a current URL equal to the default gives one entry, "Kullanılan". A changed URL
        // gives that entry plus "Varsayılan" with the default.
        if (!defaultUrl.equals(current)) {
            entries.add(new UrlEntry("Varsayılan", defaultUrl));
        }
        return entries;
    }

    /**
     * The callback hears every saved base URL setting until the screen is gone.
     */
    public void setCallback(UrlChangeCallback callback) {
        // Dropping the previous registration first means only one listener is ever attached. The
        // field keeps that listener strongly reachable, since SharedPreferences holds its
        // listeners weakly.
        removeCallback();
        this.callback = callback;
        callback.getPreferences().registerOnSharedPreferenceChangeListener(callback);
    }

    private void removeCallback() {
        if (callback != null) {
            callback.getPreferences().unregisterOnSharedPreferenceChangeListener(callback);
            callback = null;
        }
    }

    @Override
    protected void onCleared() {
        // Unregisters when the view model is cleared, so the listener stops hearing changes after
        // the screen is gone.
        removeCallback();
    }
}
