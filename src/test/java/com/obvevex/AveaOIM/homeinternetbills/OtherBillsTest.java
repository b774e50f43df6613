/*
 * Covers another subscriber's bills from two separate entry screens. The first test commits
 * OtherSubscriberBillQueryFragment into menu_content itself. It queries a number with no
 * subscription, then one with a bill, and reads the resulting UnpaidBillListFragment. The second
 * test navigates to screen 48, is refused for an invalid number, and lists the other line's bill
 * on Farklu131KullaniciFaturaList. It then pays that bill through KKOdemeFragment and checks that
 * only the other line's bill was marked paid on the server.
 */
package com.obvevex.AveaOIM.homeinternetbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melveren.oim.MenuActivity;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.faturalar.Farklu131KullaniciFaturaList;
import com.melveren.oim.faturalar.Farklu131KullaniciFaturaOdemeFragment;
import com.melveren.oim.faturalar.KKOdemeFragment;
import com.melveren.oim.faturalar.OtherSubscriberBillQueryFragment;
import com.melveren.oim.faturalar.UnpaidBillListFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;
import com.obvevex.AveaOIM.homeinternet.HomeInternet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.HomeInternetBillsPart;

/** Another subscriber's bills: queried by the customer's identification number, and paid by card. */
@RunWith(RobolectricTestRunner.class)
public class OtherBillsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private MenuActivity menu;

    @Before
    public void signIn() {
        menu = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
    }

    /**
     * Looks the field up on whichever fragment is shown when it is called, so it follows the test
     * from screen to screen without holding a fragment reference.
     */
    private void type(int id, String text) {
        ((EditText) HomeInternet.shown(menu).requireView().findViewById(id)).setText(text);
    }

    /** The query page nothing opens, shown in the menu as the fragment manager would; its bills on the unpaid list. */
    @Test
    public void anotherSubscribersUnpaidBillsAreQueried() {
        // Replacing menu_content and adding the change to the back stack puts the page where the
        // menu shows its screens.
        menu.getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_content, new OtherSubscriberBillQueryFragment()).addToBackStack(null).commit();
        // commit is asynchronous; idling lets the transaction run before the fields are typed
        // into.
        HomeInternet.idle();
        type(R.id.et_identification_no, "29999999904");
        // The captcha is typed once; it stays in place when only the identity number is changed
        // below.
        type(R.id.et_captcha, "X7K2");
        HomeInternet.tap(menu, R.id.btn_query);
        // For a number without a subscription, the refusal dialog must be dismissed before
        // btn_query is tapped again.
        assertTrue(HomeInternet.waitForDialog("Bu kimlik numarasına ait abonelik bulunamadı."));
        HomeInternet.clickDialog("Tamam");

        type(R.id.et_identification_no, "20000000282");
        HomeInternet.tap(menu, R.id.btn_query);
        UnpaidBillListFragment unpaid = HomeInternet.waitForScreen(menu, UnpaidBillListFragment.class);
        ListView list = unpaid.requireView().findViewById(R.id.lv_unpaid_bills);
        HomeInternet.waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        // The single row is identified by its due date, 25/12/2026.
        assertEquals("25/12/2026", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_bill_due_date)).getText().toString());
    }

    /** The query by T.C. identity number (screen 48), its bills to tick (50), then the card payment (47). */
    @Test
    public void anotherSubscribersBillIsPaidByCard() {
        menu.navigateTo(48, null);
        HomeInternet.waitForScreen(menu, Farklu131KullaniciFaturaOdemeFragment.class);
        // Differs from the accepted number only in its last digit, and is refused on screen 48
        // with the invalid-number dialog.
        type(R.id.txtTckn, "20000000283");
        HomeInternet.tap(menu, R.id.btnSorgula);
        assertTrue(HomeInternet.waitForDialog("Lütfen geçerli bir T.C. kimlik numarası giriniz."));
        HomeInternet.clickDialog("Tamam");

        type(R.id.txtTckn, "20000000282");
        HomeInternet.tap(menu, R.id.btnSorgula);
        Farklu131KullaniciFaturaList bills = HomeInternet.waitForScreen(menu, Farklu131KullaniciFaturaList.class);
        ListView list = bills.requireView().findViewById(R.id.faturalist);
        assertEquals(1, list.getAdapter().getCount());
        // The single row is the other line, 8887654321; btn_devam carries it on to the card
        // payment.
        assertEquals("8887654321", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.adslNo)).getText().toString());
        HomeInternet.tap(menu, R.id.btn_devam);

        KKOdemeFragment pay = HomeInternet.waitForScreen(menu, KKOdemeFragment.class);
        HomeInternet.tap(menu, R.id.manual_button);
        type(R.id.card_number, "4111111111111111");
        ((TextView) pay.requireView().findViewById(R.id.cardExpiryDate)).setText("07/2030");
        type(R.id.card_cvv, "123");
        HomeInternet.tap(menu, R.id.credit_card_payment_button);
        HomeInternetBillsPart server = TestHost.server().part(HomeInternetBillsPart.class);
        HomeInternet.waitFor(() -> server.line("8887654321").getAsJsonArray("Bills").get(0).getAsJsonObject().get("paid").getAsInt() == 1);
        // the signed-in subscription's own bill stays unpaid
        assertEquals(0, server.line("8881234567").getAsJsonArray("Bills").get(0).getAsJsonObject().get("paid").getAsInt());
    }
}
