/*
 * Tests the number-change flow: pick a free number from the list, continue, confirm a priced
 * change, and see the line renamed on the server. The second test covers the refusals. Continuing
 * with no number picked is refused, and a prepaid line whose balance is below the price is offered
 * a top-up instead; in both cases the line and its balance stay as they were.
 */
package com.obvevex.AveaOIM.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.more.network_services.NetworkServicesActivity;
import com.zenmefen.oim.more.network_services.change_msisdn.ChangeMsisdnActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Number change: prefix, free numbers, price and the confirmed change. */
@RunWith(RobolectricTestRunner.class)
public class ChangeMsisdnTest {

    /**
     * Each test runs on a fresh host, so the renamed line from the first test does not exist in
     * the second.
     */
    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private static ChangeMsisdnActivity open(String msisdn) {
        NetworkServicesActivity services = NetScreens.openServices(msisdn);
        ChangeMsisdnActivity change = NetScreens.openService(services, "Numara Değiştirme", ChangeMsisdnActivity.class);
        // The free number is waited for before returning, so every caller can tap it straight
        // away.
        assertTrue(NetScreens.waitForText(change, "5322469134"));
        return change;
    }

    @Test
    public void theLinesNumberChangesToThePickedFreeNumberAfterConfirming() {
        ChangeMsisdnActivity change = open("5321234567");
        Screens.clickText(NetScreens.root(change), "5322469134");
        Screens.clickText(NetScreens.root(change), "Devam");
        // The confirmation states the 25,00 TL fee before anything changes.
        assertTrue(Screens.waitForDialog(change, "Numaranız 5322469134 olarak değiştirilecek. 25,00 TL işlem ücreti faturanıza"));
        Screens.clickDialogText(change, "Onay");

        assertTrue(Screens.waitForDialog(change, "Numaranız 5322469134 olarak değiştirildi."));
        // The change moves the line: the new number exists and the old one no longer does.
        assertTrue(NetScreens.net().hasLine("5322469134"));
        assertFalse(NetScreens.net().hasLine("5321234567"));
    }

    @Test
    public void withoutAPickedNumberOrEnoughCreditNothingChanges() {
        ChangeMsisdnActivity change = open("5339876543");
        Screens.clickText(NetScreens.root(change), "Devam");
        // "Devam" with nothing picked is refused before any price check.
        assertTrue(Screens.waitForDialog(change, "Lütfen yeni numaranızı seçin."));

        Screens.clickText(NetScreens.root(change), "5322469134");
        Screens.clickText(NetScreens.root(change), "Devam");
        // the prepaid line has 10 TL of the 25 TL price: it is offered a top-up instead
        assertTrue(Screens.waitForDialog(change, "Bakiyeniz 10,00 TL; lütfen TL yükleyin."));
        // The refusal dialog carries its own top-up button.
        assertTrue(Screens.dialogTexts(change).contains("TL Yükle"));
        assertTrue(NetScreens.net().hasLine("5339876543"));
        // The balance is still 10, so nothing was charged for the refused change.
        assertEquals(10.0, NetScreens.net().balance("5339876543"), 0.001);
    }
}
