/*
 * Drives the unpaid home-internet bill through card payment. Each test signs in, goes from the
 * dashboard through the bills menu to the unpaid list, presses its pay button and lands on
 * KKOdemeFragment with manual card entry. openUnpaid and payScreen use the menu field set in
 * signIn, so they only work after it has run. One test pays the bill and checks that the unpaid
 * list is then empty. The other submits three bad cards and checks that the bill stays on the
 * list.
 */
package com.obvevex.AveaOIM.homeinternetbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melveren.oim.MenuActivity;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.faturalar.FaturalarMenuFragment;
import com.melveren.oim.faturalar.KKOdemeFragment;
import com.melveren.oim.faturalar.UnpaidBillListFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;
import com.obvevex.AveaOIM.homeinternet.HomeInternet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Card payment of the unpaid home-internet bill: the screen the chosen bills go to (47), then the unpaid list again. */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private MenuActivity menu;

    @Before
    public void signIn() {
        menu = HomeInternet.signIn("5321234567", "Ab1234");
        // Waiting for the dashboard makes sure the menu's entries, such as faturalar_layout, exist
        // before openUnpaid clicks them.
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
    }

    private UnpaidBillListFragment openUnpaid() {
        // Clicks the menu's bills entry and then the faturaode item. Each wait makes the next
        // lookup find the screen that was just shown.
        menu.findViewById(R.id.faturalar_layout).performClick();
        HomeInternet.waitForScreen(menu, FaturalarMenuFragment.class);
        HomeInternet.tap(menu, R.id.faturaode);
        return HomeInternet.waitForScreen(menu, UnpaidBillListFragment.class);
    }

    /** The unpaid bill, chosen, on the card payment screen (47), from the unpaid list's pay button. */
    private KKOdemeFragment payScreen() {
        UnpaidBillListFragment unpaid = openUnpaid();
        ListView list = unpaid.requireView().findViewById(R.id.lv_unpaid_bills);
        // The pay button is tapped only once the adapter has a row, because the list fills from
        // the server after the screen appears. On an empty list there would be no bill chosen to
        // pay.
        HomeInternet.waitFor(() -> list.getAdapter().getCount() > 0);
        HomeInternet.tap(menu, R.id.btn_pay);
        KKOdemeFragment pay = HomeInternet.waitForScreen(menu, KKOdemeFragment.class);
        // Manual entry brings up the card fields that enterCard fills.
        HomeInternet.tap(menu, R.id.manual_button);
        return pay;
    }

    /**
     * Fills the three card fields and submits. It asserts nothing, so each caller waits for the
     * dialog or view change that the submission should cause. The expiry is set directly as
     * MM/YYYY text.
     */
    private void enterCard(KKOdemeFragment pay, String number, String expiry, String cvv) {
        View view = pay.requireView();
        ((EditText) view.findViewById(R.id.card_number)).setText(number);
        ((TextView) view.findViewById(R.id.cardExpiryDate)).setText(expiry);
        ((EditText) view.findViewById(R.id.card_cvv)).setText(cvv);
        HomeInternet.tap(menu, R.id.credit_card_payment_button);
    }

    @Test
    public void aBillPaidByCardLeavesTheUnpaidList() {
        KKOdemeFragment pay = payScreen();
        String total = ((TextView) pay.requireView().findViewById(R.id.toplam_tutar_decimal)).getText().toString();
        // Either decimal separator is accepted, so the check does not depend on how the amount is
        // formatted.
        assertTrue(total, total.equals("249,90") || total.equals("249.90"));
        // away to the bills menu and back: the same total
        menu.findViewById(R.id.faturalar_layout).performClick();
        HomeInternet.waitForScreen(menu, FaturalarMenuFragment.class);
        // The test keeps reading through pay after this. It relies on the back stack bringing back
        // that same fragment with a view again; otherwise requireView would throw.
        menu.onBackPressed();
        HomeInternet.waitForScreen(menu, KKOdemeFragment.class);
        String again = ((TextView) pay.requireView().findViewById(R.id.toplam_tutar_decimal)).getText().toString();
        assertTrue(again, again.equals("249,90") || again.equals("249.90"));
        assertEquals(View.VISIBLE, pay.requireView().findViewById(R.id.manual_button).getVisibility());
        // Manual entry is chosen again after the round trip, before the card is typed.
        HomeInternet.tap(menu, R.id.manual_button);
        enterCard(pay, "4111111111111111", "07/2030", "123");
        // the paid bills are shown
        HomeInternet.waitFor(() -> pay.requireView().findViewById(R.id.bills_layout).getVisibility() == View.VISIBLE);
        ListView paid = pay.requireView().findViewById(R.id.bills_listview);
        // One row, for period 11/2026 due 28/12/2026, which is the single unpaid bill paid here.
        assertEquals(1, paid.getAdapter().getCount());
        View row = paid.getAdapter().getView(0, null, paid);
        assertEquals("11/2026", ((TextView) row.findViewById(R.id.tv_bill_period)).getText().toString());
        assertEquals("28/12/2026", ((TextView) row.findViewById(R.id.tv_bill_due_date)).getText().toString());

        // Opening the unpaid list again asks the server afresh. With its only bill paid, the list
        // answers with the no-unpaid-bills dialog instead of a row.
        openUnpaid();
        assertTrue(HomeInternet.waitForDialog("Ödenmemiş faturanız bulunmamaktadır."));
    }

    @Test
    public void aWrongCardIsRefusedAndTheBillStaysUnpaid() {
        KKOdemeFragment pay = payScreen();
        // too short: refused on the screen
        enterCard(pay, "4111 1111", "07/2030", "123");
        assertTrue(HomeInternet.waitForDialog("Lütfen kart bilgilerinizi kontrol ediniz."));
        // a number that fails the check digit: refused by the service
        enterCard(pay, "4111111111111112", "07/2030", "123");
        assertTrue(HomeInternet.waitForDialog("Kart numarası geçersiz."));
        // an expired card
        enterCard(pay, "4111111111111111", "07/2020", "123");
        assertTrue(HomeInternet.waitForDialog("Kartın son kullanma tarihi geçersiz."));
        // None of the three refused attempts showed the paid-bills layout.
        assertEquals(View.GONE, pay.requireView().findViewById(R.id.bills_layout).getVisibility());

        UnpaidBillListFragment unpaid = openUnpaid();
        ListView list = unpaid.requireView().findViewById(R.id.lv_unpaid_bills);
        // The unpaid list still holds its one bill, so no refused attempt was recorded as a
        // payment.
        HomeInternet.waitFor(() -> list.getAdapter().getCount() == 1);
    }
}
