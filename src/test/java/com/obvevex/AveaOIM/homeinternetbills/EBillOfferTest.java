/*
 * Checks that the bills menu opens the e-bill offer, and that accepting the offer with a valid
 * e-mail saves the bill settings on the server line. Before sign-in it clears the static
 * instruction response and seeds the static customer details, so nothing carries over from an
 * earlier test in the same process. The test then sets the line's automatic payment status and
 * taps the bills entry, which lands on EfaturaTeklifFragment instead of the bills menu.
 */
package com.obvevex.AveaOIM.homeinternetbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melveren.oim.MenuActivity;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.faturalar.EfaturaTeklifFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;
import com.obvevex.AveaOIM.homeinternet.HomeInternet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.HomeInternetBillsPart;
import unnamed.InstructionResponse;
import unnamed.ServiceResponse;

/** The e-bill offer, opened by the bills menu when the instruction state asks for it: accepted with an e-mail. */
@RunWith(RobolectricTestRunner.class)
public class EBillOfferTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private MenuActivity menu;

    @Before
    public void signIn() {
        // Cleared so that the bills menu reads the instruction state again, including the
        // AutoPaymentStatus set in the test.
        InstructionResponse.pendingResponse = null;
        // the customer's details, as the program keeps them once loaded
        ServiceResponse.cached = new Gson().fromJson("{\"StatusCode\":200,\"Result\":{\"ResultCode\":100,\"Customer\":"
                + "{\"Name\":\"Ayşe\",\"Surname\":\"Yılmaz\",\"IdentityNumber\":\"10000000146\",\"City\":\"Ankara\"}}}", ServiceResponse.class);
        menu = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
    }

    @Test
    public void theOfferAcceptedSendsTheBillsByEmail() {
        HomeInternetBillsPart bills = TestHost.server().part(HomeInternetBillsPart.class);
        // The status is changed on the server before the bills entry is tapped, so the instruction
        // state read on that tap already sees it.
        bills.line("8881234567").addProperty("AutoPaymentStatus", "1");
        menu.findViewById(R.id.faturalar_layout).performClick();
        EfaturaTeklifFragment offer = HomeInternet.waitForScreen(menu, EfaturaTeklifFragment.class);
        EditText mail = offer.requireView().findViewById(R.id.et_mail);

        // An address with nothing after the @ is refused by the screen. The dialog is dismissed so
        // that the next tap reaches btn_onay.
        mail.setText("ayse@");
        HomeInternet.tap(menu, R.id.btn_onay);
        assertTrue(HomeInternet.waitForDialog("Lütfen geçerli bir e-posta adresi giriniz."));
        HomeInternet.clickDialog("Tamam");

        mail.setText("ayse@example.com");
        HomeInternet.tap(menu, R.id.btn_onay);
        HomeInternet.waitFor(() -> offer.requireView().findViewById(R.id.successlayout).getVisibility() == View.VISIBLE);
        // The acceptance is proved on the server, not only on screen: BillSettings now holds eBill
        // 1 and the typed address.
        JsonObject settings = bills.line("8881234567").getAsJsonObject("BillSettings");
        assertEquals("1", settings.get("eBill").getAsString());
        assertEquals("ayse@example.com", settings.get("email").getAsString());
    }
}
