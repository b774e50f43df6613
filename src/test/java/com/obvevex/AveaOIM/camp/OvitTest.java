/*
 * Checks the sharing (ovit) permission from both ends. The offer screen, opened by its deep link,
 * grants it and returns the outcome to its caller. The settings row opens the permission screen,
 * which reflects what the server holds. Camp helpers sign lines in, open link paths and read
 * server state back through Camp.camp(), so each assertion pairs what the screen shows with what
 * the server stored.
 */
package com.obvevex.AveaOIM.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.deeplink.DeepLinkPages;
import com.zenmefen.oim.ovit.OvitPermissionActivity;
import com.zenmefen.oim.ovit.OvitTeklifiActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sharing (ovit) permission: the offer screen of its link, and the settings' permission screen. */
@RunWith(RobolectricTestRunner.class)
public class OvitTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void theOfferGivesThePermissionAndThePermissionScreenShowsIt() {
        // The line has to be signed in before the link opens, because the offer screen acts for
        // the signed-in line.
        Screens.signIn(Camp.POSTPAID);
        OvitTeklifiActivity offer = Camp.open(DeepLinkPages.PATH_OVIT_OFFER, OvitTeklifiActivity.class);
        Camp.click(offer, "İzin Ver");
        assertTrue(Screens.waitForDialog(offer, "İletişim izniniz kaydedildi."));
        Screens.clickDialogText(offer, "Onayla");
        assertTrue(offer.isFinishing());
        // The caller learns the outcome only through the result code and the EXTRA_OVIT_STATUS
        // extra, and both are checked.
        assertEquals(Activity.RESULT_OK, shadowOf(offer).getResultCode());
        assertTrue(shadowOf(offer).getResultIntent().getBooleanExtra(OvitTeklifiActivity.EXTRA_OVIT_STATUS, false));
        assertTrue(Camp.camp().ovitPermission(Camp.POSTPAID));

        // the settings screen's sharing permission row shows it
        com.zenmefen.oim.ayarlar.AyarlarActivity settings = SettingsTest.openSettings(Camp.POSTPAID);
        settings.findViewById(com.obvevex.AveaOIM.R.id.layout_ayarlar_ovit).performClick();
        OvitPermissionActivity permission = Camp.next(settings, OvitPermissionActivity.class);
        Camp.assertShows(permission, "İzin verildi");
    }

    @Test
    public void aRefusedRequestKeepsTheButtonAndDeclinedOffersCloseUnchanged() {
        // the server already holds this line's permission, the app does not know it yet
        com.zenmefen.oim.ayarlar.AyarlarActivity settings = SettingsTest.openSettings(Camp.PREPAID);
        settings.findViewById(com.obvevex.AveaOIM.R.id.layout_ayarlar_ovit).performClick();
        OvitPermissionActivity permission = Camp.next(settings, OvitPermissionActivity.class);
        // The status button sends the grant request. The server answers that the permission
        // already exists, so the screen shows that dialog and never switches to "İzin verildi".
        permission.findViewById(com.obvevex.AveaOIM.R.id.ibtn_settings_status).performClick();
        assertTrue(Screens.waitForDialog(permission, "İletişim izniniz zaten bulunuyor."));
        assertFalse(Screens.texts(permission).contains("İzin verildi"));

        // The offer opens for the prepaid line that openSettings signed in.
        OvitTeklifiActivity offer = Camp.open(DeepLinkPages.PATH_OVIT_OFFER, OvitTeklifiActivity.class);
        Camp.click(offer, "İstemiyorum");
        assertTrue(offer.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(offer).getResultCode());
        // The default here is true, so the assertion passes only when the result intent carries
        // the extra set to false.
        assertFalse(shadowOf(offer).getResultIntent().getBooleanExtra(OvitTeklifiActivity.EXTRA_OVIT_STATUS, true));
    }
}
