/*
 * Drives the future-dated orders screen through its date filter. Setup signs a line in and builds
 * the activity; each test then picks dates through the real date picker dialog, queries, and reads
 * the listed rows. The first test lists orders for a 30-day range starting today, cancels the
 * first row, and checks the request sent and which cancel buttons are left. The second checks that
 * a start date is required before the end date picker or the query can go on, and that no query
 * reaches the server in that case.
 */
package com.obvevex.AveaOIM.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.tarifevepaket.FutureDatedOrderActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** The tariffs tab's future-dated orders: the dates picked, the orders listed, one cancelled. */
@RunWith(RobolectricTestRunner.class)
public class FutureDatedOrderTest {

    /**
     * Matches how the list prints an order's date, with zero-padded day and month, so a date
     * computed from today can be searched for as shown text.
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private FutureDatedOrderActivity screen;

    @Before
    public void openFilter() {
        Screens.signIn("5321234567");
        screen = Robolectric.buildActivity(FutureDatedOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FutureDatedOrderActivity.class)).setup().get();
        // The condition never holds, so this only gives the screen's startup work 200 ms to run
        // before a test begins.
        TestHost.waitUntil(() -> false, 200);
    }

    /** Taps the date field and picks the day in its date picker. */
    private void pick(int field, LocalDate day) {
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero while LocalDate counts from one, hence the
        // minus one.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // The date reaches the screen only through the positive button's date-set callback;
        // updating the picker alone leaves the field empty.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitUntil(() -> false, 100);
    }

    private List<String> texts() {
        return Screens.texts(screen);
    }

    @Test
    public void ordersAreListedAndOneIsCancelled() {
        pick(R.id.text_view_start_date, LocalDate.now());
        pick(R.id.text_view_end_date, LocalDate.now().plusDays(30));
        screen.findViewById(R.id.button_query).performClick();
        assertTrue(TestHost.waitUntil(() -> texts().contains("Yurt dışı 1 GB paketi"), 10_000));
        assertTrue(texts().contains("Tarife değişikliği: Süper 20 GB"));
        // One listed order falls ten days from today, inside the picked 30-day range.
        assertTrue(texts().contains(LocalDate.now().plusDays(10).format(DATE)));
        assertTrue(!texts().contains("Numara taşıma"));

        RecyclerView list = screen.findViewById(R.id.recyclerViewOrders);
        // Child 0 is the first row on screen; the cancel request below is expected to carry that
        // row's order id, ORD-1001.
        list.getChildAt(0).findViewById(R.id.button_cancel).performClick();
        assertTrue(Screens.waitForDialog(screen, "İleri tarihli işleminizi iptal etmek istediğinize emin misiniz?"));
        Screens.clickDialogText(screen, "Onayla");
        assertTrue(TestHost.waitUntil(() -> texts().contains("İptal edildi"), 10_000));
        assertEquals("ORD-1001", host.server().lastRequest("/mobile/orders/future/cancel").param("orderId"));
        // Only the cancelled row loses its cancel button; the row after it keeps its own.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.button_cancel).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.button_cancel).getVisibility());
    }

    @Test
    public void theDatesAreCheckedBeforeTheQuery() {
        screen.findViewById(R.id.button_query).performClick();
        assertTrue(Screens.waitForDialog(screen, "Lütfen başlangıç tarihini seçin."));
        // Tapping the end date before a start date is picked shows the same prompt instead of a
        // picker.
        screen.findViewById(R.id.text_view_end_date).performClick();
        assertTrue(Screens.waitForDialog(screen, "Lütfen başlangıç tarihini seçin."));

        pick(R.id.text_view_start_date, LocalDate.now());
        screen.findViewById(R.id.button_query).performClick();
        assertTrue(Screens.waitForDialog(screen, "Lütfen bitiş tarihini seçin."));
        // Neither refused query reached the server.
        assertNull(host.server().lastRequest("/mobile/orders/future"));
    }
}
