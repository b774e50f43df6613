/*
 * Opens the settings screen for LINE through SettingsTest, taps the automatic payment row and
 * fills the card form with a card number and expiry. The first test completes the form with a
 * three-digit security code, confirms the dialog and checks that the same settings row now opens
 * the cancel screen; the second enters a two-digit code and checks that the server saw no new
 * request.
 */
package com.obvevex.AveaOIM.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.ayarlar.AyarlarActivity;
import com.zenmefen.oim.ayarlar.OtomatikOdemeIptalEtActivity;
import com.zenmefen.oim.ayarlar.OtomatikOdemeTalVerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The automatic bill payment instruction of the settings screen: given with a card, then shown as given. */
@RunWith(RobolectricTestRunner.class)
public class AutoPaymentTest {

    /** A postpaid line the payment services know (the card goes to their vault). */
    private static final String LINE = "5051112233";

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private static AyarlarActivity settings() {
        return SettingsTest.openSettings(LINE);
    }

    /**
     * Fills only the card number and expiry; each test sets the security code itself.
     */
    private static OtomatikOdemeTalVerActivity openForm(AyarlarActivity settings) {
        settings.findViewById(R.id.layout_ayarlar_otomatik_odeme).performClick();
        OtomatikOdemeTalVerActivity form = Camp.nextWhenStarted(settings, OtomatikOdemeTalVerActivity.class);
        ((EditText) form.findViewById(R.id.et_ayarlar_otomatik_ode_tal_ver_kart_numarasi)).setText("4111 1111 1111 1111");
        ((TextView) form.findViewById(R.id.tv_ayarlar_otomatik_ode_tal_ver_son_kullanim_tarihi)).setText("05/2031");
        return form;
    }

    @Test
    public void anInstructionIsGivenWithACardAndTheNextVisitShowsItGiven() {
        AyarlarActivity settings = settings();
        OtomatikOdemeTalVerActivity form = openForm(settings);
        // The number shown is LINE without its leading 5: 5051112233 becomes 051112233.
        assertEquals("051112233", ((TextView) form.findViewById(R.id.tv_ayarlar_otomatik_odeme_tal_ver_numara)).getText().toString());
        ((EditText) form.findViewById(R.id.et_ayarlar_otomatik_ode_tal_ver_guvenlik_no)).setText("123");
        Camp.click(form, "Talimat Ver");
        assertTrue(Screens.waitForDialog(form, "Otomatik ödeme talimatınız"));
        Screens.clickDialogText(form, "Tamam");
        // After Tamam the form starts the cancel screen and finishes itself.
        Camp.next(form, OtomatikOdemeIptalEtActivity.class);
        assertTrue(form.isFinishing());

        // The same row, tapped again, now leads to the cancel screen rather than to the form.
        settings.findViewById(R.id.layout_ayarlar_otomatik_odeme).performClick();
        OtomatikOdemeIptalEtActivity given = Camp.nextWhenStarted(settings, OtomatikOdemeIptalEtActivity.class);
        assertTrue(Screens.texts(given).stream().anyMatch(t -> t.contains("otomatik ödeme talimatı bulunuyor")));
    }

    @Test
    public void aWrongCardIsRefusedBeforeAnyRequest() {
        OtomatikOdemeTalVerActivity form = openForm(settings());
        ((EditText) form.findViewById(R.id.et_ayarlar_otomatik_ode_tal_ver_guvenlik_no)).setText("12");
        // Taken before the click, so any request the click sent would show as a larger size.
        int requests = host.server().requests().size();
        Camp.click(form, "Talimat Ver");
        assertTrue(Screens.waitForDialog(form, "güvenlik kodunu"));
        assertEquals(requests, host.server().requests().size());
    }
}
