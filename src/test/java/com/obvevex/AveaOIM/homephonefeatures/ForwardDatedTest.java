/*
 * Tests the landline forward-dated transactions screen after @Before signs in through Landline.
 * list() opens the screen afresh and waits for its list adapter, and status reads an entry's
 * status from the screen's flat text list. The tests move an application to a new date, cancel it,
 * and filter the list by type and by date, checking the dialogs and the server's record of the
 * line. Every date is derived from LocalDate.now, so the tests hold on any day.
 */
package com.obvevex.AveaOIM.homephonefeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.menu.MenuTabFragmentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** Forward-dated transactions: the list, its filter, a new date and a cancellation. */
@RunWith(RobolectricTestRunner.class)
public class ForwardDatedTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void signedIn() {
        Landline.signIn();
    }

    /**
     * Each call reopens the screen, so a status read after a change comes from the reloaded list.
     */
    private static MenuTabFragmentActivity list() {
        MenuTabFragmentActivity screen = Landline.open("tabIslemler", "İleri Tarihli İşlemlerim");
        ListView operations = screen.findViewById(R.id.lst_ith_operations);
        TestHost.waitUntil(() -> operations.getAdapter() != null, 10_000);
        return screen;
    }

    private static String status(MenuTabFragmentActivity screen, String applicationNo) {
        List<String> texts = Screens.texts(screen);
        // Takes the status to be the text two entries after the application number in the screen's
        // texts. An absent number gives index -1, so get(1) is returned.
        return texts.get(texts.indexOf(applicationNo) + 2);
    }

    @Test
    public void anApplicationInProgressIsMovedThenCancelled() {
        MenuTabFragmentActivity screen = list();
        assertEquals("Tamamlandı", status(screen, "B-240910-001"));
        // Clicks an update action in the list; the confirmation that follows names B-241201-014,
        // the entry that is still open.
        Screens.clickText(screen.findViewById(R.id.lst_ith_operations), "Güncelle");
        TestHost.waitUntil(() -> screen.findViewById(R.id.bOnay) != null, 10_000);

        LocalDate date = LocalDate.now().plusDays(10);
        screen.findViewById(R.id.layoutUpdateDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so the month value is lowered by one: month 3 is passed as
        // 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitUntil(() -> false, 100);
        // Clears the dialogs seen so far, so that waitForDialog waits for the confirmation and not
        // for the date picker.
        Landline.resetDialogs();
        screen.findViewById(R.id.bOnay).performClick();
        Landline.waitForDialog();
        // The confirmation and the server both use dd/MM/yyyy, with day and month padded to two
        // digits.
        String newDate = date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        Landline.assertDialog("B-241201-014 numaralı başvurunuzun tarihi " + newDate + " olarak değiştirilmiştir.");
        // The moved application is the second entry of the line's forward-dated list on the
        // server.
        assertEquals(newDate, Landline.part().line(Landline.LINE).ith.get(1).get("tarih").getAsString());

        MenuTabFragmentActivity again = list();
        Screens.clickText(again.findViewById(R.id.lst_ith_operations), "Güncelle");
        TestHost.waitUntil(() -> again.findViewById(R.id.bCancel) != null, 10_000);
        again.findViewById(R.id.bCancel).performClick();
        // Cancelling asks for a yes/no confirmation; the button is matched by the app's own
        // string.
        Landline.clickDialogButton(again.getString(R.string.evet));
        Landline.waitForDialog();
        Landline.assertDialog("B-241201-014 numaralı başvurunuz iptal edilmiştir.");
        assertEquals("İptal Edildi", status(list(), "B-241201-014"));
    }

    @Test
    public void theFilterShowsOneTypeOfTransaction() {
        MenuTabFragmentActivity screen = list();
        // The action bar icon opens the filter form.
        screen.getActionBarView().findViewById(R.id.iv_action).performClick();
        TestHost.waitUntil(() -> screen.findViewById(R.id.islemSecSpinner) != null, 10_000);
        ((RadioButton) screen.findViewById(R.id.rdIthIslemTipineGore)).setChecked(true);
        Spinner types = screen.findViewById(R.id.islemSecSpinner);
        // Position 1 is selected, so the adapter must hold at least two types first.
        TestHost.waitUntil(() -> types.getAdapter() != null && types.getAdapter().getCount() > 1, 10_000);
        types.setSelection(1);
        TestHost.waitUntil(() -> false, 200);
        screen.findViewById(R.id.bDevam).performClick();
        // The condition never holds: a fixed one-second wait for the filtered list to load.
        TestHost.waitUntil(() -> false, 1_000);
        List<String> texts = Screens.texts(screen);
        // The message shows every screen text if the filtered entry is missing.
        assertTrue(texts.toString(), texts.contains("B-241201-014"));
        assertFalse(texts.contains("B-240910-001"));
    }

    @Test
    public void theFilterShowsItsDatesAndKeepsTheStartBeforeTheEnd() {
        MenuTabFragmentActivity screen = list();
        screen.getActionBarView().findViewById(R.id.iv_action).performClick();
        TestHost.waitUntil(() -> screen.findViewById(R.id.tv_start_date) != null, 10_000);
        DateTimeFormatter format = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        LocalDate today = LocalDate.now();
        TextView start = screen.findViewById(R.id.tv_start_date);
        // By default the filter starts one year back and ends today, in dd-MM-yyyy.
        assertEquals(today.minusYears(1).format(format), start.getText().toString());
        assertEquals(today.format(format), ((TextView) screen.findViewById(R.id.tv_end_date)).getText().toString());

        screen.findViewById(R.id.layout_start_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the start to today, the same day as the end; the screen moves it back to the day
        // before, so that the start stays earlier than the end.
        picker.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitUntil(() -> false, 100);
        assertEquals(today.minusDays(1).format(format), start.getText().toString());
    }
}
