/*
 * Checks the nearby-offices map. With location permission and GPS turned on, a simulated fix makes
 * the screen ask the server for offices near it, and a tap on the map opens the window of the
 * office placed there. The location setup comes before the screen opens, so the screen finds an
 * enabled provider.
 */
package com.obvevex.AveaOIM.homephonefeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.yakinbayi.NearbyOfficeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Nearby offices: the map of the offices near the device, and a tapped office's window. */
@RunWith(RobolectricTestRunner.class)
public class OfficesTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void signedIn() {
        Landline.signIn();
    }

    @Test
    public void theNearestOfficeIsOnTheMapWithItsAddress() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        MenuPageActivity menu = Landline.menu();
        // Opened by its menu id rather than through a tab list, and picked up below as the started
        // activity.
        menu.openMenuItem("36");
        NearbyOfficeActivity offices = Screens.open(menu, NearbyOfficeActivity.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.9880);
        here.setLongitude(29.0270);
        // Carries both the wall-clock and elapsed-realtime stamps of now, so the fix has current
        // times.
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(here);
        // The request goes out after the fix arrives, and the pause that follows lets its answer
        // reach the map.
        TestHost.waitUntil(() -> host.server().lastRequest("/landline/rest/ofisbayi") != null, 10_000);
        TestHost.waitUntil(() -> false, 500);
        // The latitude is sent with six decimals: 40.9880 becomes 40.988000.
        assertEquals("40.988000", host.server().lastRequest("/landline/rest/ofisbayi").param("enlem"));

        // The touches go to the map container's first child.
        View map = ((ViewGroup) offices.findViewById(R.id.map)).getChildAt(0);
        float x = map.getWidth() / 2f;
        float y = map.getHeight() / 2f;
        // A down and an up at the same point, the middle of the map view, make a tap there.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        TestHost.waitUntil(() -> false, 200);
        // The office window is read as the latest dialog's texts: its name, address and phone
        // number.
        List<String> window = Landline.dialogTexts();
        assertTrue(window.toString(), window.contains("Kadıköy Ofisi"));
        assertTrue(window.contains("Caferağa Mah. Moda Cad. No:12 Kadıköy/İstanbul"));
        assertTrue(window.contains("2163450000"));
    }
}
