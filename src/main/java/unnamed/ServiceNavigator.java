/*
 * Holds a single eagerly created instance whose open method starts the nearby office screen from
 * the given activity, with no extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tt.ohm.yakinbayi.NearbyOfficeActivity;

/**
 * Opens the home-phone service screen that lives outside the menu tabs: the nearby office map.
 */
public final class ServiceNavigator {

    private static final ServiceNavigator INSTANCE = new ServiceNavigator();

    private ServiceNavigator() {
    }

    public static ServiceNavigator getInstance() {
        return INSTANCE;
    }

    public void open(Activity activity) {
        activity.startActivity(new Intent(activity, NearbyOfficeActivity.class));
    }
}
