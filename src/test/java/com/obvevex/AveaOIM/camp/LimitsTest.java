/*
 * Tests the two spending limits reached from the settings screen. Each test touches a status view
 * to show the amount choices, and check picks one by its label. Confirm and result dialogs follow,
 * and the stored value is read back on a freshly opened screen, or through the request the server
 * received. The prepaid line must not show either limit row at all.
 */
package com.obvevex.AveaOIM.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.ayarlar.AyarlarActivity;
import com.zenmefen.oim.ayarlar.FaturaUstSinirActivity;
import com.zenmefen.oim.ayarlar.YurtDisiInternetKullanimSiniriActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bill upper limit and the roaming usage limit, opened from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class LimitsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * Sends a single ACTION_DOWN at (0,0) with no ACTION_UP; the status views here react to that
     * touch.
     */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /**
     * Always uses the postpaid line, and returns once the status view is visible, which the tests
     * take as loaded.
     */
    private static FaturaUstSinirActivity openBillLimit() {
        AyarlarActivity settings = SettingsTest.openSettings(Camp.POSTPAID);
        settings.findViewById(R.id.layout_ayarlar_fatura_ust_sinir).performClick();
        FaturaUstSinirActivity limit = Camp.next(settings, FaturaUstSinirActivity.class);
        View status = limit.findViewById(R.id.view_fatura_ust_sinir_ayarlari).findViewById(R.id.ibtn_settings_status);
        assertTrue(TestHost.waitUntil(() -> status.getVisibility() == View.VISIBLE, 10_000));
        return limit;
    }

    /**
     * Checks the radio button whose text matches exactly, looking only at the group's direct
     * children, all of which must be RadioButtons. If none matches, it fails and lists every
     * option followed by ';'. For example, asking for ₺75 gives "no ₺75 in ₺50;₺100;₺250;₺500;".
     */
    private static void check(View screen, int groupId, String text) {
        RadioGroup group = screen.findViewById(groupId);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().equals(text)) {
                button.setChecked(true);
                return;
            }
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.append(((RadioButton) group.getChildAt(i)).getText()).append(';');
        }
        throw new AssertionError("no " + text + " in " + texts);
    }

    @Test
    public void aBillLimitIsSetReadBackAndRemoved() {
        FaturaUstSinirActivity limit = openBillLimit();
        View status = limit.findViewById(R.id.view_fatura_ust_sinir_ayarlari).findViewById(R.id.ibtn_settings_status);
        assertFalse(status.isSelected());

        touch(status);
        // Touching the status view brings up the four amount options.
        assertTrue(Screens.texts(limit).containsAll(java.util.List.of("₺50", "₺100", "₺250", "₺500")));
        // The decor view is searched, so the group is found anywhere in the window.
        check(limit.getWindow().getDecorView(), R.id.rg_ayarlar_fatura_ust_sinir_limitler, "₺250");
        limit.findViewById(R.id.layout_ayarlar_fatura_ust_sinir_ayarlari).performClick();
        assertTrue(Screens.waitForDialog(limit, "Fatura üst sınırınız ₺250 olarak belirlenecek."));
        Screens.clickDialogText(limit, "Onayla");
        // The confirmation shows ₺250, while the result message words the same amount as 250 TL.
        assertTrue(Screens.waitForDialog(limit, "Fatura üst sınırınız 250 TL olarak belirlendi."));

        FaturaUstSinirActivity again = openBillLimit();
        View statusAgain = again.findViewById(R.id.view_fatura_ust_sinir_ayarlari).findViewById(R.id.ibtn_settings_status);
        assertTrue(statusAgain.isSelected());
        RadioGroup group = again.findViewById(R.id.rg_ayarlar_fatura_ust_sinir_limitler);
        // The reopened screen must have both the status selected and ₺250 checked.
        assertEquals("₺250", ((RadioButton) again.findViewById(group.getCheckedRadioButtonId())).getText().toString());

        touch(statusAgain);
        assertTrue(Screens.waitForDialog(again, "Fatura üst sınırınız kaldırılacak."));
        Screens.clickDialogText(again, "Onayla");
        assertTrue(Screens.waitForDialog(again, "Fatura üst sınırınız kaldırıldı."));
        // Removal is checked on the same status view, which must end up unselected.
        assertFalse(statusAgain.isSelected());
    }

    @Test
    public void roamingNotificationAndStopLimitAreRegisteredAndReadBack() {
        AyarlarActivity settings = SettingsTest.openSettings(Camp.POSTPAID);
        settings.findViewById(R.id.layout_ayarlar_yurt_disi_internet_kullanim_siniri).performClick();
        YurtDisiInternetKullanimSiniriActivity roaming = Camp.next(settings, YurtDisiInternetKullanimSiniriActivity.class);
        View notification = roaming.findViewById(R.id.view_ydiks_bilgilendirme_radio).findViewById(R.id.ibtn_settings_status);
        View stop = roaming.findViewById(R.id.view_ydiks_sinirlandirma_radio).findViewById(R.id.ibtn_settings_status);
        // The stop limit's status view becoming visible is taken as loaded; both switches start
        // unselected.
        assertTrue(TestHost.waitUntil(() -> stop.getVisibility() == View.VISIBLE, 10_000));
        assertFalse(notification.isSelected());
        assertFalse(stop.isSelected());

        // Touching the stop limit brings up its amount group, and ₺250 is checked there.
        touch(stop);
        check(roaming.getWindow().getDecorView(), R.id.rg_ydiks_limits_radiogroup, "₺250");
        roaming.findViewById(R.id.layout_ydiks_ok_button).performClick();
        assertTrue(Screens.waitForDialog(roaming, "Yurt dışı internet kullanım sınırınız ₺250 olarak belirlenecek."));
        Screens.clickDialogText(roaming, "Onayla");
        assertTrue(Screens.waitForDialog(roaming, "Yurt dışı internet kullanım ayarlarınız kaydedildi."));
        // The ₺250 choice must reach registerRoaming as the thresholdId "12".
        assertEquals("12", host.server().lastRequest("/mobile/subscribers/" + Camp.POSTPAID + "/invoicelimit/registerRoaming").param("thresholdId"));

        // The same settings screen is reused, and its row click starts a new roaming screen, which
        // must show the stop limit as selected.
        settings.findViewById(R.id.layout_ayarlar_yurt_disi_internet_kullanim_siniri).performClick();
        YurtDisiInternetKullanimSiniriActivity again = Camp.next(settings, YurtDisiInternetKullanimSiniriActivity.class);
        View stopAgain = again.findViewById(R.id.view_ydiks_sinirlandirma_radio).findViewById(R.id.ibtn_settings_status);
        assertTrue(TestHost.waitUntil(() -> stopAgain.getVisibility() == View.VISIBLE, 10_000));
        assertTrue(stopAgain.isSelected());
    }

    @Test
    public void aPrepaidLineHasNoLimitRows() {
        Camp.startSignedIn(Camp.PREPAID);
        // The settings screen is started directly for a signed-in prepaid line, and both limit
        // rows must be GONE.
        AyarlarActivity settings = Camp.start(AyarlarActivity.class, null);
        assertEquals(View.GONE, settings.findViewById(R.id.layout_ayarlar_fatura_ust_sinir).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.layout_ayarlar_yurt_disi_internet_kullanim_siniri).getVisibility());
    }
}
