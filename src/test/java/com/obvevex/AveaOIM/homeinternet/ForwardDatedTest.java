/*
 * Checks the forward-dated transaction list, whose date range is set through two date pickers.
 * Each pick must send a new list request carrying the chosen dates, and the rows, the empty-state
 * text and the detail screen must follow those results. The pickDate helper opens the picker from
 * a date view, sets the date and confirms it. The test reads requests through
 * host.server().lastRequest, so it always sees the most recent call to the list endpoint. Going
 * back from the detail screen must keep the chosen range.
 */
package com.obvevex.AveaOIM.homeinternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.melveren.oim.MenuActivity;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.ith.DatePickerDialogFragment;
import com.melveren.oim.ith.IthDetayFragment;
import com.melveren.oim.ith.IthGecmisiFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.Request;

/** The forward-dated transactions: the list between two dates changed with the date picker, and a transaction's detail. */
@RunWith(RobolectricTestRunner.class)
public class ForwardDatedTest {

    /**
     * JUnit runs this rule around each test. host.server() is the server whose recorded requests
     * this test reads.
     */
    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /** Picks a date in the picker the date view opens. */
    private static void pickDate(IthGecmisiFragment list, int dateView, int year, int month, int day) {
        // Clicking the date view shows a DatePickerDialogFragment in the list screen's child
        // fragment manager under the "ith_date" tag. The idle gives it time to be added before the
        // lookup.
        list.requireView().findViewById(dateView).performClick();
        HomeInternet.idle();
        DatePickerDialogFragment picker = (DatePickerDialogFragment) list.getChildFragmentManager().findFragmentByTag("ith_date");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        // DatePickerDialog takes a zero-based month, so a month argument of 8 means the ninth
        // month.
        dialog.updateDate(year, month, day);
        // The positive button commits the date to the screen. Judging by the request checks below,
        // the screen then asks the server for the list again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeInternet.idle();
    }

    @Test
    public void transactionsBetweenTheChosenDatesAndTheirDetail() {
        MenuActivity menu = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
        // 53 is the list screen's number in MenuActivity's table, the same one MenuTest checks.
        menu.navigateTo(53, null);
        IthGecmisiFragment list = HomeInternet.waitForScreen(menu, IthGecmisiFragment.class);
        // The test waits for the screen's first list request before picking. A late first request
        // could otherwise become the last one, and the BeginDate and EndDate checks would read its
        // dates.
        HomeInternet.waitFor(() -> host.server().lastRequest("/broadband/moim/resources/ith/list") != null);

        pickDate(list, R.id.txt_ith_begin_date, 2026, 8, 1);
        pickDate(list, R.id.txt_ith_end_date, 2026, 10, 30);
        // Only the request after both picks carries both chosen dates. Month 8 day 1 is sent as
        // "-09-01", and month 10 day 30 as "-11-30".
        Request sent = host.server().lastRequest("/broadband/moim/resources/ith/list");
        assertEquals("2026-09-01", sent.param("BeginDate"));
        assertEquals("2026-11-30", sent.param("EndDate"));
        // Each row shows its type on one line and its status and date on the next, in a single
        // text.
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("Paket Değişikliği\nPlanlandı · 20.11.2026"));
        assertTrue(HomeInternet.screenTexts(menu).containsAll(List.of("01.09.2026", "30.11.2026", "Hız Yükseltme\nTamamlandı · 03.10.2026")));
        ListView rows = list.requireView().findViewById(R.id.lst_ith_operations);
        // In this range the server returns exactly two transactions.
        assertEquals(2, rows.getAdapter().getCount());

        // a range with nothing in it
        pickDate(list, R.id.txt_ith_end_date, 2026, 8, 2);
        HomeInternet.waitFor(() -> rows.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, list.requireView().findViewById(R.id.txt_ith_empty).getVisibility());

        pickDate(list, R.id.txt_ith_end_date, 2026, 10, 30);
        // The test waits for both rows to come back before clicking, because getChildAt(0) needs a
        // laid-out row.
        HomeInternet.waitFor(() -> rows.getAdapter().getCount() == 2);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        HomeInternet.waitForScreen(menu, IthDetayFragment.class);
        // The detail screen fills in after it is shown. The test waits for the new package text
        // before taking one snapshot of the texts.
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).stream().anyMatch(t -> t.contains("Fiber 200 Mbps Limitsiz")));
        List<String> detail = HomeInternet.screenTexts(menu);
        // The snapshot is passed as the assertion message, so a failure prints every text the
        // detail showed.
        assertTrue(detail.toString(), detail.containsAll(List.of("Paket Değişikliği", "20.11.2026", "01.01.2027", "Online İşlem Merkezi", "Planlandı",
                "Mevcut paket\nFiber 100 Mbps Limitsiz\n\nYeni paket\nFiber 200 Mbps Limitsiz\n")));

        // back to the list: the chosen dates stay
        menu.onBackPressed();
        // After going back, the rows are loaded again. The last request still carries the kept
        // begin date, which shows the range was not reset to its default.
        HomeInternet.waitForScreen(menu, IthGecmisiFragment.class);
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("Paket Değişikliği\nPlanlandı · 20.11.2026"));
        assertTrue(HomeInternet.screenTexts(menu).containsAll(List.of("01.09.2026", "30.11.2026")));
        assertEquals("2026-09-01", host.server().lastRequest("/broadband/moim/resources/ith/list").param("BeginDate"));
    }
}
