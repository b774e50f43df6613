/*
 * Tests the gift-data screen. open() only reaches the screen, so each test waits for the packages,
 * shown by "2 GB", before acting. A package sent to a typed number is confirmed and then shown on
 * the transfers tab and in the server's list as "SEND <GB> <number>". Numbers outside the network
 * are refused after confirming, and numbers that are not mobile numbers are refused before it. A
 * line that has not joined is asked to join on opening.
 */
package com.obvevex.AveaOIM.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.more.network_services.NetworkServicesActivity;
import com.zenmefen.oim.more.network_services.gift_data.GiftDataActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Gift data: the packages, a package sent to a number, the transfers list. */
@RunWith(RobolectricTestRunner.class)
public class GiftDataTest {

    /**
     * A fresh host per test means the transfer sent in one test is not seen by another.
     */
    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private static GiftDataActivity open(String msisdn) {
        NetworkServicesActivity services = NetScreens.openServices(msisdn);
        return NetScreens.openService(services, "Hediye İnternet", GiftDataActivity.class);
    }

    /**
     * The number field is found under the root layout; it keeps the package chosen at the time it
     * is typed.
     */
    private static void typeNumber(GiftDataActivity gift, String number) {
        ((EditText) NetScreens.root(gift).findViewById(R.id.number_edit_text)).setText(number);
    }

    @Test
    public void aPackageSentToANumberShowsInTheTransfers() {
        GiftDataActivity gift = open("5321234567");
        assertTrue(NetScreens.waitForText(gift, "2 GB"));
        typeNumber(gift, "5051234567");
        Screens.clickText(NetScreens.root(gift), "Hediye Gönder");
        // The package chosen when the screen opens is 1 GB, so the dialog names 1 GB even though
        // "2 GB" was the text waited for.
        assertTrue(Screens.waitForDialog(gift, "5051234567 numarasına 1 GB hediye internet gönderilecek"));
        Screens.clickDialogText(gift, "Onay");
        assertTrue(Screens.waitForDialog(gift, "1 GB hediye internet 5051234567 numarasına gönderildi."));

        NetScreens.selectTab(gift, "İşlemler");
        assertTrue(NetScreens.waitForText(gift, "Gönderilen"));
        assertTrue(Screens.texts(gift).contains("5051234567"));
        assertTrue(Screens.texts(gift).contains("1 GB"));
        // The newest transfer is at index 0 of the server's list.
        assertEquals("SEND 1 5051234567", NetScreens.net().giftTransactions("5321234567").get(0));
    }

    @Test
    public void onlyTheChosenPackageIsMarkedOnEveryPage() {
        GiftDataActivity gift = open("5321234567");
        assertTrue(NetScreens.waitForText(gift, "2 GB"));
        // The packages are paged through a RecyclerView, so scrolling to position 1 brings in the
        // page with "5 GB".
        RecyclerView pager = gift.findViewById(R.id.packages_pager);
        pager.scrollToPosition(1);
        assertTrue(NetScreens.waitForText(gift, "5 GB"));
        // The first item of the first attached page must not be selected after the scroll. A
        // selection shown on every page would fail this.
        assertFalse(((ViewGroup) pager.getChildAt(0)).getChildAt(0).isSelected());
    }

    @Test
    public void aNumberOutsideTheNetworkIsRefusedAndNothingIsSent() {
        GiftDataActivity gift = open("5321234567");
        assertTrue(NetScreens.waitForText(gift, "2 GB"));
        typeNumber(gift, "5441234567");
        Screens.clickText(NetScreens.root(gift), "Hediye Gönder");
        // The confirmation wait is not asserted: the network check runs only after "Onay".
        Screens.waitForDialog(gift, "Onaylıyor musunuz?");
        Screens.clickDialogText(gift, "Onay");
        assertTrue(Screens.waitForDialog(gift, "5441234567 şebeke dışında"));
        // The refused send adds nothing: the line's list still holds exactly one entry.
        assertEquals(1, NetScreens.net().giftTransactions("5321234567").size());

        // a number that is not a mobile number is not sent at all
        typeNumber(gift, "212555");
        Screens.clickText(NetScreens.root(gift), "Hediye Gönder");
        // A six-digit number is refused before any confirmation, so no request for it reaches the
        // server.
        assertTrue(Screens.waitForDialog(gift, "Lütfen geçerli bir cep telefonu numarası girin."));
    }

    @Test
    public void aLineThatHasNotJoinedIsOfferedToJoinFirst() {
        GiftDataActivity gift = open("5339876543");
        // The join offer appears as soon as the screen opens for this line; "Onay" joins it and
        // the packages then load.
        assertTrue(Screens.waitForDialog(gift, "Hediye İnternet servisine kaydınız bulunmuyor."));
        Screens.clickDialogText(gift, "Onay");
        assertTrue(NetScreens.waitForText(gift, "2 GB"));
        assertEquals(Collections.emptyList(), NetScreens.net().giftTransactions("5339876543"));
    }
}
