package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the home-phone service screen that lives outside the menu tabs: the nearby office map.
 */
public final class ServiceNavigator {

    private static final String NEARBY_OFFICES = "com.tt.ohm.yakinbayi.NearbyOfficeActivity";
    private static final ServiceNavigator INSTANCE = new ServiceNavigator();

    private ServiceNavigator() {
    }

    public static ServiceNavigator getInstance() {
        return INSTANCE;
    }

    public void open(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, NEARBY_OFFICES);
        activity.startActivity(intent);
    }
}
