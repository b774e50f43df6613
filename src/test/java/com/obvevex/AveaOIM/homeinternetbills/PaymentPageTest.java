/*
 * Places PaymentFragment in MenuActivity's menu_content by hand after sign-in, with one bill built
 * from JSON and the IS_FROM_PAY_BILL flag. The test then types card details into the shown
 * fragment and reads the answer dialogs. The bill's paid state is read back from
 * HomeInternetBillsPart.
 */
package com.obvevex.AveaOIM.homeinternetbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melveren.oim.MenuActivity;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.faturalar.PaymentFragment;
import com.melveren.oim.models.BillInfo;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;
import com.obvevex.AveaOIM.homeinternet.HomeInternet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import standin.server.HomeInternetBillsPart;

/** The newer card payment page nothing opens, shown in the menu as the fragment manager would, with the unpaid bill. */
@RunWith(RobolectricTestRunner.class)
public class PaymentPageTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private MenuActivity menu;

    @Before
    public void signIn() {
        // Each test starts signed in on the dashboard, so openPayment has a menu to replace into.
        menu = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
    }

    /**
     * Types into the view of whatever fragment is shown, so it reaches the payment page only after
     * openPayment.
     */
    private void type(int id, String text) {
        ((TextView) HomeInternet.shown(menu).requireView().findViewById(id)).setText(text);
    }

    /** Types the card (CVV 123), taps pay and waits for the answer. */
    private boolean pay(String cardNumber, String expiry, String answer) {
        type(R.id.et_card_number, cardNumber);
        type(R.id.et_expire_date, expiry);
        type(R.id.et_cvv, "123");
        HomeInternet.tap(menu, R.id.btn_pay);
        return HomeInternet.waitForDialog(answer);
    }

    /** The card payment page for one bill of 249,90 TL. */
    private void openPayment(boolean fromPayBill) {
        ArrayList<BillInfo> bills = new ArrayList<>();
        // One bill of 249.90 from JSON; the page shows the amount with a comma, as 249,90.
        bills.add(new Gson().fromJson("{\"BillNo\":\"202611\",\"BillAmount\":249.90,\"DueDate\":\"20261228\",\"PaymentPeriod\":\"202611\"}", BillInfo.class));
        Bundle args = new Bundle();
        args.putParcelableArrayList(PaymentFragment.BILL_LIST, bills);
        args.putBoolean(PaymentFragment.IS_FROM_PAY_BILL, fromPayBill);
        PaymentFragment pay = new PaymentFragment();
        pay.setArguments(args);
        // The page is added to the back stack, so pressing back in the second test returns to it.
        menu.getSupportFragmentManager().beginTransaction().replace(R.id.menu_content, pay).addToBackStack(null).commit();
        HomeInternet.idle();
    }

    @Test
    public void theBillPaidByCardIsPaid() {
        openPayment(true);
        assertTrue(HomeInternet.screenTexts(menu).toString(), HomeInternet.screenTexts(menu).stream().anyMatch(t -> t.startsWith("Öde 249,90")));

        // The expired date 07/2020 is refused first; only the date is then changed, and the same
        // card number goes through.
        assertTrue(pay("4111111111111111", "07/2020", "Lütfen geçerli bir son kullanma tarihi giriniz."));
        HomeInternet.clickDialog("Tamam");

        type(R.id.et_expire_date, "07/2030");
        HomeInternet.tap(menu, R.id.btn_pay);
        assertTrue(HomeInternet.waitForDialog("Ödemeniz alınmıştır."));
        assertEquals(1, TestHost.server().part(HomeInternetBillsPart.class).line("8881234567").getAsJsonArray("Bills").get(0).getAsJsonObject().get("paid").getAsInt());
    }

    @Test
    public void theCardTypedStaysShownBackFromGivingAnInstruction() {
        openPayment(false);

        // The card number ending in 2 is refused, and the dialog offers Talimat Ver.
        assertTrue(pay("4111111111111112", "07/2030", "Kart numarası geçersiz."));
        HomeInternet.clickDialog("Talimat Ver");
        HomeInternet.idle();
        menu.onBackPressed();
        HomeInternet.idle();
        // After Talimat Ver and back, the payment page still shows the expiry typed earlier.
        assertEquals("07/2030", ((TextView) HomeInternet.shown(menu).requireView().findViewById(R.id.et_expire_date)).getText().toString());
    }
}
