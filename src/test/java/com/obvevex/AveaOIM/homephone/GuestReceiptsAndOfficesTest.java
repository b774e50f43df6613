/*
 * Drives the guest receipt screen and the nearest-office screen of the host activity. openReceipts
 * opens the receipt screen the way the card payment does, with one bill in the intent. The receipt
 * tests show the receipt, send it by e-mail, or see sending come to nothing for a bill the server
 * does not count as paid. The office test grants location, feeds the screen a position, and checks
 * both the request sent and the list the fragment keeps.
 */
package com.obvevex.AveaOIM.homephone;

import static com.obvevex.AveaOIM.homephone.GuestFaultTest.openGuestScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.misafir.MisafirActivty;
import com.tt.ohm.misafir.MisafirEnYakinOfisBayiFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import unnamed.FaturaQueryItem;

/** A guest's receipts of a paid bill (shown, sent by e-mail) and the offices nearest to them. */
@RunWith(RobolectricTestRunner.class)
public class GuestReceiptsAndOfficesTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /** The receipts screen as the card payment opens it: with the paid bills in its arguments. */
    private static MisafirActivty openReceipts(String billNo) {
        // The bill carries what the screen shows: the amount is in hundredths, so 17640 appears as
        // "176,40 TL", and the payment date is shown reformatted with dots.
        FaturaQueryItem paid = new FaturaQueryItem();
        paid.amount = 17640;
        paid.applicationCode = 500;
        paid.invoiceNo = billNo;
        paid.paymentDate = "20241120";
        ArrayList<FaturaQueryItem> bills = new ArrayList<>();
        bills.add(paid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MisafirActivty.class);
        intent.putExtra("MenuScreenName", "com.tt.ohm.misafir.MisafirFaturaMakbuzFragment");
        intent.putExtra("MenuHeaderName", "Fatura Ödeme");
        // The bills go in as a parcelable list under the key the receipt screen reads; the invoice
        // number is what separates the paid and unpaid cases in the tests below.
        intent.putParcelableArrayListExtra("faturasorgudatalist", bills);
        MisafirActivty screen = Robolectric.buildActivity(MisafirActivty.class, intent).setup().get();
        TestHost.waitUntil(() -> false, 300);
        return screen;
    }

    @Test
    public void theReceiptOfAPaidBillIsShownAndSent() {
        MisafirActivty screen = openReceipts("7001202409");
        // Showing the receipt is checked on the date and amount formatted from the bill; the
        // amount assertion prints all screen texts on failure.
        Screens.clickText(screen.getWindow().getDecorView(), "Makbuz Bilgilerini Göster");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("20.11.2024"), 10_000));
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("176,40 TL"));

        Screens.clickText(screen.getWindow().getDecorView(), "Makbuz Bilgilerini Gönder");
        TestHost.waitUntil(() -> screen.findViewById(R.id.emailno) != null, 10_000);
        ((EditText) screen.findViewById(R.id.emailno)).setText("ali@posta");
        // An address without a full domain is not sent, and no mail is recorded when checked right
        // after the click.
        Screens.clickText(screen.getWindow().getDecorView(), "Gönder");
        assertTrue(HomePhoneLoginTest.homePhone().sentMails().isEmpty());
        ((EditText) screen.findViewById(R.id.emailno)).setText("ali@posta.example");
        Screens.clickText(screen.getWindow().getDecorView(), "Gönder");
        // The full address goes through, and the recorded mail names the address and one receipt.
        assertTrue(TestHost.waitUntil(() -> "Makbuzunuz ali@posta.example adresine gönderildi.".equals(HomePhoneLoginTest.lastDialogMessage()), 10_000));
        assertEquals("ali@posta.example: makbuz 1", HomePhoneLoginTest.homePhone().sentMails().get(0));
    }

    @Test
    public void theReceiptOfAnUnpaidBillIsRefused() {
        MisafirActivty screen = openReceipts("7001202410");
        Screens.clickText(screen.getWindow().getDecorView(), "Makbuz Bilgilerini Gönder");
        TestHost.waitUntil(() -> screen.findViewById(R.id.emailno) != null, 10_000);
        ((EditText) screen.findViewById(R.id.emailno)).setText("ali@posta.example");
        Screens.clickText(screen.getWindow().getDecorView(), "Gönder");
        // For a bill the server does not count as paid, no dialog is awaited; the test waits until
        // the send request has reached the server and then finds no mail recorded.
        assertTrue(TestHost.waitUntil(() -> host.server().lastRequest("/landline/rest/misafirMakbuzGonderFatura") != null, 10_000));
        assertTrue(HomePhoneLoginTest.homePhone().sentMails().isEmpty());
    }

    @Test
    public void theNearestOfficesComeFromTheGuestsLocation() {
        // The permission and an enabled network provider must be in place before the screen opens,
        // so it can receive a position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        MisafirActivty screen = openGuestScreen("MisafirEnYakinOfisBayiFragment", "En Yakın Ofis");

        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(41.0400);
        here.setLongitude(29.0000);
        // The simulated position leads to the office request, whose latitude parameter carries
        // 41.0400 as "41.04", the double's plain string form.
        shadowOf(locations).simulateLocation(here);
        assertTrue(TestHost.waitUntil(() -> host.server().lastRequest("/landline/rest/misafirOfisbayi") != null, 10_000));
        assertEquals("41.04", host.server().lastRequest("/landline/rest/misafirOfisbayi").param("enlem"));
        // The fragment in the content container keeps the server's answer in officeList, which is
        // awaited until set; entries 0 and 2 are checked by name in the order the list holds them.
        MisafirEnYakinOfisBayiFragment offices = (MisafirEnYakinOfisBayiFragment) screen.getSupportFragmentManager()
                .findFragmentById(com.zenmefen.oim.BaseActivity.getContentContainerId());
        assertTrue(TestHost.waitUntil(() -> offices.officeList != null, 10_000));
        assertEquals("Beşiktaş", offices.officeList.getOffices()[0].getName());
        assertEquals("Kızılay", offices.officeList.getOffices()[2].getName());
    }
}
