/*
 * Opens the plate settings screen through its deep link and drives adding and removing plates. It
 * checks each confirmation and result dialog, and the plate list the campaign server keeps for
 * code OTOPARK. Each test starts with one registered plate, 34ABC123, and 3 remaining uses, and
 * the server allows at most two plates. The type and add helpers fill the input and walk the first
 * confirmation.
 */
package com.obvevex.AveaOIM.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.campaign.banaozel.main.CampaignsActivity;
import com.zenmefen.oim.campaign.banaozel.plate.PlateSettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Plate settings of a plate campaign, opened by its link: plates added and removed, the rules the service keeps. */
@RunWith(RobolectricTestRunner.class)
public class PlateSettingsTest {

    /**
     * Path segments: the page, the campaign code OTOPARK, and the class name of the screen that
     * back navigation starts (checked at the end of the first test).
     */
    private static final String LINK = "/mobil/plate_settings/OTOPARK/" + CampaignsActivity.class.getName();

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void aPlateAddedAndOneRemovedShowOnTheScreenAndAtTheService() {
        Screens.signIn(Camp.POSTPAID);
        PlateSettingsActivity screen = Camp.open(LINK, PlateSettingsActivity.class);
        Camp.assertShows(screen, "Otopark İndirimi");
        Camp.assertShows(screen, "Kayıtlı 1 plakanız var.");
        Camp.assertShows(screen, "Otopark girişi");
        assertEquals("3", ((TextView) screen.findViewById(R.id.remaining_usage_value)).getText().toString());

        // The plate is typed in lower case with spaces. The question dialog repeats it as typed,
        // while the result dialog and the list show it normalised to "34XYZ987".
        type(screen, "34 xyz 987");
        Camp.click(screen, "Ekle");
        assertTrue(Screens.waitForDialog(screen, "34 xyz 987 plakası bugünden itibaren kampanyaya eklenecek."));
        Screens.clickDialogText(screen, "Tamam");
        assertTrue(Screens.waitForDialog(screen, "34XYZ987 plakası kampanyaya eklendi."));
        Screens.clickDialogText(screen, "Tamam");
        Camp.assertShows(screen, "Kayıtlı 2 plakanız var.");
        Camp.assertShows(screen, "34XYZ987");

        // Row 0 is the plate already registered, 34ABC123, because the new plate is listed after
        // it.
        Screens.clickText(((android.view.ViewGroup) screen.findViewById(R.id.plate_list)).getChildAt(0), "Kaldır");
        assertTrue(Screens.waitForDialog(screen, "34ABC123 plakası kampanyadan çıkarılacak"));
        Screens.clickDialogText(screen, "Tamam");
        assertTrue(Screens.waitForDialog(screen, "34ABC123 plakası kampanyadan çıkarıldı."));
        assertEquals(Arrays.asList("34XYZ987"), Camp.camp().plates(Camp.POSTPAID, "OTOPARK"));

        // back goes to the screen the link names
        screen.onBackPressed();
        assertEquals(CampaignsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPlateAsksNothingAndTheServiceRefusesADuplicateAndOneTooMany() {
        Screens.signIn(Camp.POSTPAID);
        PlateSettingsActivity screen = Camp.open(LINK, PlateSettingsActivity.class);
        Camp.assertShows(screen, "Kayıtlı 1 plakanız var.");
        // With the input empty, the add button is disabled.
        assertFalse(screen.findViewById(R.id.add_button).isEnabled());

        // "ABC12" fails the plate check, so the tap asks nothing. After a 300 ms pause, no dialog
        // may be open.
        type(screen, "ABC12");
        Camp.click(screen, "Ekle");
        TestHost.waitUntil(() -> false, 300);
        assertTrue(Screens.dialogTexts(screen).isEmpty());

        // "34abc123" normalises to the registered 34ABC123, so the server refuses it as already
        // registered.
        add(screen, "34abc123");
        assertTrue(Screens.waitForDialog(screen, "34ABC123 plakası zaten kayıtlı."));
        Screens.clickDialogText(screen, "Tamam");
        add(screen, "06AB1234");
        assertTrue(Screens.waitForDialog(screen, "06AB1234 plakası kampanyaya eklendi."));
        Screens.clickDialogText(screen, "Tamam");
        // A third plate would exceed the limit of two, so the server refuses it and keeps the
        // first two in insertion order.
        add(screen, "35K777");
        assertTrue(Screens.waitForDialog(screen, "en fazla 2 plaka"));
        assertEquals(Arrays.asList("34ABC123", "06AB1234"), Camp.camp().plates(Camp.POSTPAID, "OTOPARK"));
    }

    /**
     * setText runs the field's text watchers just as typing would.
     */
    private static void type(PlateSettingsActivity screen, String plate) {
        ((EditText) screen.findViewById(R.id.plate_input)).setText(plate);
    }

    /**
     * Confirms the "from today" question so the request is sent. The result dialog is left open
     * for the caller to check and close.
     */
    private static void add(PlateSettingsActivity screen, String plate) {
        type(screen, plate);
        Camp.click(screen, "Ekle");
        assertTrue(Screens.waitForDialog(screen, plate + " plakası bugünden"));
        Screens.clickDialogText(screen, "Tamam");
    }
}
