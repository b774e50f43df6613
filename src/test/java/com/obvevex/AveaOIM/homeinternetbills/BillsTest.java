/*
 * Robolectric tests for three screens of the bills menu: the current bill, the bill info with its
 * list of bills, and the unpaid-bill list. All of them read the test server's bills for the
 * signed-in line. The @Before clears the static caches of earlier responses, so each test requests
 * its own data. List rows are checked by asking the adapter for a fresh view at a position, which
 * works whether or not the row is on screen. The PDF test reads the intent the activity started
 * from the activity's shadow.
 */
package com.obvevex.AveaOIM.homeinternetbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melveren.oim.MenuActivity;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.faturalar.FaturaBilgileriFragment;
import com.melveren.oim.faturalar.FaturalarMenuFragment;
import com.melveren.oim.faturalar.GuncelFaturaFragment;
import com.melveren.oim.faturalar.UnpaidBillListFragment;
import com.melveren.oim.models.GuncelFaturaResponseModel;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;
import com.obvevex.AveaOIM.homeinternet.HomeInternet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.InstructionResponse;
import unnamed.BillInfoResponse;

import static org.robolectric.Shadows.shadowOf;

/** Bills, from the bills menu: the current bill, the bill info with its bills, their state and PDF, the unpaid bills. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private MenuActivity menu;

    @Before
    public void signIn() {
        GuncelFaturaResponseModel.cachedResponse = null;
        GuncelFaturaResponseModel.cachedUserId = null;
        BillInfoResponse.lastResponse = null;
        InstructionResponse.pendingResponse = null;
        menu = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
    }

    /** The bills menu, from the menu's bills entry. */
    private void openBills() {
        menu.findViewById(R.id.faturalar_layout).performClick();
        HomeInternet.waitForScreen(menu, FaturalarMenuFragment.class);
    }

    @Test
    public void theCurrentBillShowsItsAmountAndMonth() {
        openBills();
        HomeInternet.tap(menu, R.id.güncelfatura);
        HomeInternet.waitForScreen(menu, GuncelFaturaFragment.class);
        // The amount's appearance marks the bill as loaded; it is shown as a plain decimal here,
        // unlike the comma amounts on the bill info screen.
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("131.5"));
        List<String> texts = HomeInternet.screenTexts(menu);
        // The month label shown with the amount; the service number line follows it.
        assertTrue(texts.toString(), texts.contains("ARA"));
        assertTrue(texts.contains("Hizmet No: 8881234567"));
    }

    @Test
    public void theBillInfoListsTheBillsAndOpensOneAsPdf() {
        openBills();
        HomeInternet.tap(menu, R.id.faturabilgileri);
        FaturaBilgileriFragment info = HomeInternet.waitForScreen(menu, FaturaBilgileriFragment.class);
        // The unpaid bill's amount appears once the info has loaded; its period, due date and pay
        // button are checked with it.
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("249,90 TL"));
        assertTrue(HomeInternet.screenTexts(menu).containsAll(List.of("11/2026", "28/12/2026", "Öde")));

        // the bills, newest first: the unpaid one to pay, the paid ones marked
        ListView list = info.requireView().findViewById(R.id.faturalist);
        assertEquals(3, list.getAdapter().getCount());
        // Position 2 is the oldest of the three, already paid.
        View paid = list.getAdapter().getView(2, null, list);
        assertEquals("234,50 TL", ((TextView) paid.findViewById(R.id.tutar)).getText().toString());
        assertEquals("Ödendi", ((TextView) paid.findViewById(R.id.durumtext)).getText().toString());

        // The middle bill's PDF button; the viewer's path must end with that bill's file.
        list.getAdapter().getView(1, null, list).findViewById(R.id.bill_pdf).performClick();
        // The viewer may be started only after later work runs, so the test polls until an
        // activity start is recorded before taking it.
        HomeInternet.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertTrue(viewer.getData().getPath().endsWith("bills/202610.pdf"));
    }

    @Test
    public void theUnpaidBillsAreListedForPayment() {
        openBills();
        HomeInternet.tap(menu, R.id.faturaode);
        UnpaidBillListFragment unpaid = HomeInternet.waitForScreen(menu, UnpaidBillListFragment.class);
        ListView list = unpaid.requireView().findViewById(R.id.lv_unpaid_bills);
        // The list is filled asynchronously; waiting for any row avoids reading an empty adapter.
        HomeInternet.waitFor(() -> list.getAdapter().getCount() > 0);
        // only the unpaid one of the three bills
        assertEquals(1, list.getAdapter().getCount());
        View bill = list.getAdapter().getView(0, null, list);
        // shown as the bill info screen shows them (MM/yyyy, dd/MM/yyyy), not as sent
        assertEquals("11/2026", ((TextView) bill.findViewById(R.id.tv_bill_period)).getText().toString());
        assertEquals("28/12/2026", ((TextView) bill.findViewById(R.id.tv_bill_due_date)).getText().toString());
    }
}
