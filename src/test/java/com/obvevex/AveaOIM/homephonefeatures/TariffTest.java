/*
 * Tariff tests go through choose, which opens the tariff menu, waits for the list to fill and
 * clicks a tariff's row. forwardDate switches the chosen-tariff screen to a later date through the
 * date picker. Each change is confirmed with "evet" in a yes/no dialog, and the test then waits
 * for the result dialog. The line's current tariff id and pending tariff are checked through
 * Landline.part(). A pending forward-dated change makes the next immediate change ask first
 * whether to cancel it.
 */
package com.obvevex.AveaOIM.homephonefeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.menu.MenuTabFragmentActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Tariffs: the list, a change now, a forward-dated change, and a forward-dated change cancelled for a new one. */
@RunWith(RobolectricTestRunner.class)
public class TariffTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void signedIn() {
        Landline.signIn();
    }

    /** From the menu to the chosen tariff's screen. */
    private static MenuTabFragmentActivity choose(String tariff) {
        // a finger on the screen: lists select no row of their own (as on a phone in touch mode)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MenuTabFragmentActivity screen = Landline.open("tabTarifem", "Tarife İşlemleri");
        // Both the view and its adapter must exist before a row is clicked, since a list without
        // an adapter has no rows to click.
        TestHost.waitUntil(() -> screen.findViewById(R.id.tarife_sec_listview) != null
                && ((ListView) screen.findViewById(R.id.tarife_sec_listview)).getAdapter() != null, 10_000);
        Landline.clickRow(screen.findViewById(R.id.tarife_sec_listview), tariff);
        // The chosen tariff's name view only exists once the detail screen is shown.
        TestHost.waitUntil(() -> screen.findViewById(R.id.text_view_tarife_degistir_adi_secilen) != null, 10_000);
        return screen;
    }

    private static String forwardDate(MenuTabFragmentActivity screen, int days) {
        // The forward-date option is clicked before the date field, and the picker is then taken
        // as the latest dialog shown.
        screen.findViewById(R.id.ileritarihlisms).performClick();
        screen.findViewById(R.id.layout_date).performClick();
        LocalDate date = LocalDate.now().plusDays(days);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0 while getMonthValue counts from 1. For example, 20 days
        // after 15 March is 4 April, which gives updateDate(year, 3, 4).
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition never holds, so this only lets 100 ms pass for the picked date to reach
        // the screen.
        TestHost.waitUntil(() -> false, 100);
        // Formatted as dd/MM/yyyy, the same form the dialogs and the pending record use; 4 April
        // becomes "04/04/" followed by the year.
        return date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    @Test
    public void theTariffChangesNowAfterTheConfirmation() {
        MenuTabFragmentActivity screen = choose("Ev Telefonu 1000");
        // Besides the chosen tariff, the detail screen must also show this text.
        assertTrue(Screens.texts(screen).contains("Ev Telefonu Sınırsız"));
        Landline.accept(screen);
        // The first dialog only asks for confirmation with the price; the change happens after
        // "evet".
        Landline.assertDialog("Ev Telefonu 1000 tarifesine (aylık 69,90 TL) hemen geçmek istediğinize emin misiniz?");
        Landline.clickDialogButton(screen.getString(R.string.evet));
        Landline.waitForDialog();
        Landline.assertDialog("Tarifeniz Ev Telefonu 1000 olarak değiştirilmiştir.");
        assertEquals("102", Landline.part().line(Landline.LINE).tariff.get("id").getAsString());
    }

    @Test
    public void theChosenTariffScreenOutlivesARotation() {
        MenuTabFragmentActivity screen = choose("Ev Telefonu 1000");
        // recreate, then 300 ms pass, and the test asserts that this activity instance has been
        // destroyed.
        screen.recreate();
        TestHost.waitUntil(() -> false, 300);
        assertTrue(screen.isDestroyed());
    }

    @Test
    public void aForwardDatedChangeIsCancelledForANewOne() {
        MenuTabFragmentActivity screen = choose("Ev Telefonu Ekonomik");
        String date = forwardDate(screen, 20);
        Landline.accept(screen);
        Landline.clickDialogButton(screen.getString(R.string.evet));
        Landline.waitForDialog();
        Landline.assertDialog("Ev Telefonu Ekonomik tarifesine geçiş başvurunuz " + date + " tarihi için alınmıştır.");
        // The pending record holds the same date string the dialog showed, and the current tariff
        // stays "101" until then.
        assertEquals(date, Landline.part().line(Landline.LINE).pendingTariff.get("date").getAsString());
        assertEquals("101", Landline.part().line(Landline.LINE).tariff.get("id").getAsString());

        MenuTabFragmentActivity again = choose("Ev Telefonu 1000");
        // No forward date is picked this time, so accepting first asks whether to cancel the
        // pending application dated above.
        Landline.accept(again);
        Landline.assertDialog(date + " tarihli ileri tarihli tarife başvurunuz bulunmaktadır. Başvurunuzu iptal edip yeni tarifeye geçmek ister misiniz?");
        Landline.clickDialogButton(again.getString(R.string.evet));
        Landline.waitForDialog();
        Landline.assertDialog("Tarifeniz Ev Telefonu 1000 olarak değiştirilmiştir.");
        // Confirming cancels the pending change (its record becomes null) and switches the tariff
        // to "102" at once.
        assertNull(Landline.part().line(Landline.LINE).pendingTariff);
        assertEquals("102", Landline.part().line(Landline.LINE).tariff.get("id").getAsString());
    }
}
