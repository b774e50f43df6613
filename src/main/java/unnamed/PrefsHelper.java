/*
 * Reads strings from the app's private "app_settings" preferences through one shared instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenmefen.oim.AveaOIMApplication;

/**
 * The app's stored settings by key (for example the Wi-Fi package's product id,
 * "internet_wifi_service_type_id"); a key never stored gives null.
 */
public final class PrefsHelper {

    private static final PrefsHelper INSTANCE = new PrefsHelper();

    private PrefsHelper() {
    }

    public static PrefsHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The preferences are looked up through the application on every call, so nothing is cached
     * here.
     */
    private static SharedPreferences preferences() {
        return AveaOIMApplication.getInstance().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /**
     * Returns null for any key never stored.
     */
    public String getString(String key) {
        return preferences().getString(key, null);
    }
}
