/*
 * Checks that a mobile payment category turned off on the settings screen is stored by the server
 * and shown off again in a new activity. It then checks that a month's spending can be queried.
 * The first activity is reached from the payments tab. The second is built directly, so its
 * switches can only come from the server's answer. categorySwitch finds switches by counting the
 * list rows that carry one.
 */
package com.obvevex.AveaOIM.pay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.odemeler.mobile_payment.MobilePaymentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Mobile payment settings: status, limits, service categories and the payments made. */
@RunWith(RobolectricTestRunner.class)
public class MobilePaymentTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void aClosedCategoryIsSavedAndReadBackAndThePaymentsOfAMonthAreListed() {
        Pay.startSignedIn(Pay.POSTPAID);
        MainActivity main = Pay.mainOn("tab3");
        Pay.clickRow(main.getWindow().getDecorView(), "Mobil Ödeme");
        MobilePaymentActivity settings = Screens.open(main, MobilePaymentActivity.class);
        View screen = settings.getWindow().getDecorView();
        // A category title appearing means the settings have loaded; the status and both amounts
        // are then checked on the same screen.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("Oyun"), 10_000));
        assertTrue(Screens.texts(screen).contains("Mobil ödeme açık"));
        assertTrue(Screens.texts(screen).contains("500,00 TL"));
        assertTrue(Screens.texts(screen).contains("457,51 TL"));

        // No save button is pressed: unchecking the switch alone is expected to lead to the POST
        // awaited below.
        categorySwitch(screen, 0).setChecked(false);
        // Waits until the last request to the POSTPAID line's mobile payment path is a POST; the
        // path carries the number with its leading zero.
        assertTrue(TestHost.waitUntil(() -> host.server().lastRequest("/mobile/subscribers/05051112233/mobile-payment") != null
                && "POST".equals(host.server().lastRequest("/mobile/subscribers/05051112233/mobile-payment").method), 10_000));
        // The condition never holds, so this pauses 300 ms for the answer to be handled before
        // reading back.
        TestHost.waitUntil(() -> false, 300);
        // A new activity built without an intent reads the settings again, so the first switch
        // being off must come from the server, while the second stays on.
        MobilePaymentActivity again = Robolectric.buildActivity(MobilePaymentActivity.class).setup().get();
        View reread = again.getWindow().getDecorView();
        assertTrue(TestHost.waitUntil(() -> Screens.texts(reread).contains("Oyun"), 10_000));
        assertFalse(categorySwitch(reread, 0).isChecked());
        assertTrue(categorySwitch(reread, 1).isChecked());

        Screens.clickText(reread, "Mobil Ödeme Harcamalarım");
        TestHost.waitUntil(() -> Screens.texts(reread).contains("Sorgula"), 10_000);
        // The month list only loads once Sorgula is clicked, and a known entry with its amount is
        // then expected.
        Screens.clickText(reread, "Sorgula");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(reread).contains("Müzik Aboneliği"), 10_000));
        assertTrue(Screens.texts(reread).contains("12,50 TL"));
    }

    /** The switch of the n-th service category on the settings list. */
    private static CompoundButton categorySwitch(View screen, int n) {
        RecyclerView list = screen.findViewById(R.id.rv_mobile_payment);
        // Counts only attached rows holding a switch, so rows without one are skipped, and found++
        // compares before it adds. For n = 1 the first switch row gives 0 == 1, false, and found
        // becomes 1; the second gives 1 == 1 and is returned. Only laid-out children are seen, and
        // an n past them ends in the AssertionError.
        int found = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            CompoundButton button = list.getChildAt(i).findViewById(R.id.switch_mobile_payment_category);
            if (button != null && found++ == n) {
                return button;
            }
        }
        throw new AssertionError("no category " + n);
    }
}
