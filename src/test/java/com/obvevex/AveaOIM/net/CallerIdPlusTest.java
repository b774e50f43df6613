/*
 * Opens the caller-id-plus screen for two lines and checks what each is offered. The first line
 * sees the monthly and six-monthly offers; after a confirmed subscribe, the screen offers
 * cancelling and the server records a monthly subscription. The second line has a free period, so
 * it sees that period and no subscribe button.
 */
package com.obvevex.AveaOIM.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.more.network_services.NetworkServicesActivity;
import com.zenmefen.oim.more.network_services.caller_id_plus.CallerIdPlusActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Caller id plus: the free period of a line that has one, the monthly and six-monthly offers of the others. */
@RunWith(RobolectricTestRunner.class)
public class CallerIdPlusTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void theMonthlyOfferIsSubscribedToAfterConfirming() {
        NetworkServicesActivity services = NetScreens.openServices("5321234567");
        CallerIdPlusActivity plus = NetScreens.openService(services, "Arayanı Bil Plus", CallerIdPlusActivity.class);
        // The six-monthly offer's text is waited for so that both offers have loaded before the
        // first "Abone Ol" is tapped.
        assertTrue(NetScreens.waitForText(plus, "6 Aylık"));

        // clickText taps the first view with that text, and the confirmation names the monthly
        // plan, so the monthly offer's button comes before the six-monthly one.
        Screens.clickText(NetScreens.root(plus), "Abone Ol");
        assertTrue(Screens.waitForDialog(plus, "aylık aboneliğini başlatmak"));
        Screens.clickDialogText(plus, "Onayla");

        // The cancel button replaces the subscribe action once the subscription is in place.
        assertTrue(NetScreens.waitForText(plus, "Aboneliği İptal Et"));
        assertEquals("MONTHLY_SUBSCRIPTION", NetScreens.net().callerIdPlus("5321234567"));
    }

    @Test
    public void aLineWithAFreePeriodSeesItAloneWithoutOffers() {
        NetworkServicesActivity services = NetScreens.openServices("5339876543");
        CallerIdPlusActivity plus = NetScreens.openService(services, "Arayanı Bil Plus", CallerIdPlusActivity.class);
        assertTrue(NetScreens.waitForText(plus, "31.12.2025 tarihine kadar ücretsiz"));
        // Checked after the free period is shown, so the offers cannot still be loading when their
        // absence is asserted.
        assertFalse(Screens.texts(plus).contains("Abone Ol"));
    }
}
