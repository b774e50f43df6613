/*
 * Covers the guest vehicle-line screen, opened from a signed-out main activity. validate fills the
 * number and VIN fields and presses continue. The screen checks the format locally first: a
 * 10-digit number starting with 5 and a 17-character VIN. Only then does it ask the server, which
 * confirms a matching pair; the screen then shows the line's usage in a pager, one package per
 * page.
 */
package com.obvevex.AveaOIM.tariff;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.norroto.guest.vehicle.VehicleOperationsActivity;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A guest's vehicle line: validated by its number and VIN, then its remaining usage page by page. */
@RunWith(RobolectricTestRunner.class)
public class VehicleUsageTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private VehicleOperationsActivity screen;

    @Before
    public void open() {
        // Signed out, so the screen is reached as a guest.
        Screens.signOut();
        MainActivity from = Robolectric.buildActivity(MainActivity.class).setup().get();
        VehicleOperationsActivity.start(from);
        // Builds the activity from the intent that start issued on the main screen.
        screen = Screens.open(from, VehicleOperationsActivity.class);
    }

    private void validate(String msisdn, String vin) {
        ((EditText) screen.findViewById(R.id.msisdn_input)).setText(msisdn);
        ((EditText) screen.findViewById(R.id.vin_input)).setText(vin);
        Screens.clickText(screen.getWindow().getDecorView(), "Devam");
    }

    @Test
    public void theValidatedLineShowsItsRemainingUsagePages() {
        validate("5441230000", "WVWZZZ1KZAW000123");
        assertTrue(Screens.waitForDialog(screen, "Aracınızın hattı doğrulandı."));
        Screens.clickDialogText(screen, "Tamam");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("Araç interneti 5 GB"), 10_000));
        // The first page shows how much of the package is left.
        assertTrue(Screens.texts(screen).contains("4,0 GB"));

        ViewPager pages = screen.findViewById(R.id.view_pager);
        // Moving the pager to its second page shows the next package.
        pages.setCurrentItem(1);
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("Navigasyon 1 GB"), 10_000));
    }

    @Test
    public void aWrongNumberOrVinIsRefused() {
        validate("4441230000", "WVWZZZ1KZAW000123");
        assertTrue(Screens.waitForDialog(screen, "Lütfen 5 ile başlayan 10 haneli hat numarasını girin."));
        Screens.clickDialogText(screen, "Tamam");
        validate("5441230000", "WVWZZZ1KZ");
        assertTrue(Screens.waitForDialog(screen, "Lütfen 17 karakterlik şasi numarasını girin."));
        Screens.clickDialogText(screen, "Tamam");
        // Neither malformed entry reached the validation endpoint.
        assertNull(host.server().lastRequest("/mobile/vehicle/validate"));

        // Well-formed but not paired with this number, so the refusal comes from the server.
        validate("5441230000", "WVWZZZ1KZAW000999");
        assertTrue(Screens.waitForDialog(screen, "Hat numarası ile şasi numarası eşleşmiyor."));
    }
}
