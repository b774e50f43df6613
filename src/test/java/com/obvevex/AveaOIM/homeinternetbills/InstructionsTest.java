/*
 * Exercises the automatic payment instruction page, screen 89. The test navigates to it directly
 * with an AutoPaymentModel in its arguments, the way the bills menu passes it. InstructionGiven
 * decides which action is used: false leads to giving an instruction by card, true to cancelling
 * one. Each page requests connection/info before acting, so the tests count those requests in the
 * server's request log before tapping. Results are checked on the subscriber line of
 * HomeInternetBillsPart: AutoPaymentStatus and the stored card digits.
 */
package com.obvevex.AveaOIM.homeinternetbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.gson.Gson;
import com.melveren.oim.MenuActivity;
import com.melveren.oim.dashboard.DashboardFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.melveren.oim.faturalar.AutoPaymentInstructionsFragment;
import com.melveren.oim.faturalar.GiveInstructionsFragment;
import com.melveren.oim.faturalar.PaymentGiveInstructionsFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;
import com.obvevex.AveaOIM.homeinternet.HomeInternet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.HomeInternetBillsPart;
import unnamed.AutoPaymentModel;

/** The automatic payment instruction page (89), opened with the customer's instruction as the bills menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class InstructionsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private MenuActivity menu;
    private HomeInternetBillsPart bills;

    @Before
    public void signIn() {
        menu = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
        // Taken after sign-in so that tests can set and read the subscriber line directly.
        bills = TestHost.server().part(HomeInternetBillsPart.class);
    }

    private void openInstructions(boolean given) {
        Bundle args = new Bundle();
        // The model is built from JSON and stored as a Serializable under AUTO_PAYMENT_MODEL. The
        // flag given is concatenated unquoted, so it reaches Gson as a JSON boolean.
        args.putSerializable("AUTO_PAYMENT_MODEL", new Gson().fromJson(
                "{\"AccountId\":\"AC-146\",\"AccountNumber\":\"300100200\",\"InstructionGiven\":" + given + "}", AutoPaymentModel.class));
        menu.navigateTo(89, args);
        HomeInternet.waitForScreen(menu, AutoPaymentInstructionsFragment.class);
        // the page first learns the device's address, which its requests carry
        waitForAddress(1);
    }

    private static void waitForAddress(int times) {
        // Counts requests by splitting the log on connection/info: n occurrences give n+1 pieces,
        // and the -1 limit keeps a trailing empty piece. So length > times means at least times
        // requests; for example, one request gives 2 pieces and passes waitForAddress(1).
        HomeInternet.waitFor(() -> TestHost.server().requests().toString().split("connection/info", -1).length > times);
        // Lets the response to that request be handled before the test taps anything.
        HomeInternet.idle();
    }

    @Test
    public void anInstructionIsGivenWithACard() {
        openInstructions(false);
        HomeInternet.tap(menu, R.id.layoutTalimatVer);
        HomeInternet.waitForScreen(menu, GiveInstructionsFragment.class);
        // The account number from the model must appear on GiveInstructionsFragment.
        assertTrue(HomeInternet.screenTexts(menu).contains("300100200"));
        HomeInternet.tap(menu, R.id.btnTalimatVer);
        PaymentGiveInstructionsFragment card = HomeInternet.waitForScreen(menu, PaymentGiveInstructionsFragment.class);
        // The card screen makes its own connection/info request, which is the second one in the
        // log.
        waitForAddress(2);

        ((EditText) card.requireView().findViewById(R.id.et_card_number)).setText("4111111111111112");
        ((TextView) card.requireView().findViewById(R.id.tv_expiration_date)).setText("07/2030");
        ((EditText) card.requireView().findViewById(R.id.et_cvv)).setText("123");
        HomeInternet.tap(menu, R.id.tv_order);
        assertTrue(HomeInternet.waitForDialog("Lütfen 16 haneli kart numarasını giriniz."));
        HomeInternet.clickDialog("Tamam");
        // The number ending in 2 is refused with the dialog, and the server status stays 0, so no
        // instruction was saved.
        assertEquals("0", bills.line("8881234567").get("AutoPaymentStatus").getAsString());

        ((EditText) card.requireView().findViewById(R.id.et_card_number)).setText("4111111111111111");
        HomeInternet.tap(menu, R.id.tv_order);
        assertTrue(HomeInternet.waitForDialog("Otomatik ödeme talimatınız alınmıştır."));
        assertEquals("1", bills.line("8881234567").get("AutoPaymentStatus").getAsString());
        // Only the card's last four digits are kept on the line.
        assertEquals("1111", bills.line("8881234567").get("AutoPaymentCard").getAsString());
    }

    @Test
    public void theInstructionGivenIsCancelled() {
        // The line starts with an instruction in place, matching the InstructionGiven true passed
        // below.
        bills.line("8881234567").addProperty("AutoPaymentStatus", "1");
        openInstructions(true);
        HomeInternet.tap(menu, R.id.layoutTalimatIptal);
        assertTrue(HomeInternet.waitForDialog("Otomatik ödeme talimatınız iptal edilecektir."));
        // Cancelling needs a confirmation: the first dialog warns, Onay confirms, and only then
        // does the server status drop to 0.
        HomeInternet.clickDialog("Onay");
        assertTrue(HomeInternet.waitForDialog("Otomatik ödeme talimatınız iptal edilmiştir."));
        assertEquals("0", bills.line("8881234567").get("AutoPaymentStatus").getAsString());
    }
}
