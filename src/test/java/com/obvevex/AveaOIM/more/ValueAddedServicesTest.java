/*
 * Opens the value-added services list for a signed-in line and waits for the server's four
 * services. The tests drive the filter and sort dialogs, a service's subscription page with its
 * date picker or topic list, and the confirmation dialogs. Each result is checked against the
 * server part's stored subscriptions. names reads the service name from each row of
 * vas_services_layout in order, and openService taps a row by its index there. Subscriptions are
 * kept per value, either a birth date or a topic, so one service can hold several and cancelling
 * one leaves the others.
 */
package com.obvevex.AveaOIM.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.dialog.list.SimpleListFragmentDialog;
import com.zenmefen.oim.more.value_added_services.ValueAddedServicesActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.server.MorePart;

/** The value-added services: the list from the server, its filter and sort, and a service's subscriptions per value. */
@RunWith(RobolectricTestRunner.class)
public class ValueAddedServicesTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private static MorePart more() {
        return TestHost.server().part(MorePart.class);
    }

    private static ValueAddedServicesActivity open() {
        Screens.signIn("5321234567");
        ValueAddedServicesActivity page = Robolectric.buildActivity(ValueAddedServicesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ValueAddedServicesActivity.class)).setup().get();
        // The list fills in asynchronously, so open returns only after all four rows exist.
        assertTrue(TestHost.waitUntil(() -> names(page).size() == 4, 10_000));
        return page;
    }

    /** The services listed, top to bottom. */
    private static List<String> names(ValueAddedServicesActivity page) {
        List<String> names = new ArrayList<>();
        ViewGroup list = page.findViewById(R.id.vas_services_layout);
        // A missing layout yields an empty list instead of failing, so the waits that poll this
        // helper keep trying.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // Every direct child must hold a vas_name TextView.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.vas_name)).getText().toString());
        }
        return names;
    }

    /** Taps the service's row. */
    private static void openService(ValueAddedServicesActivity page, String name) {
        ViewGroup list = page.findViewById(R.id.vas_services_layout);
        // For an unlisted name, indexOf gives -1 and getChildAt returns null, so the click fails.
        list.getChildAt(names(page).indexOf(name)).performClick();
        TestHost.waitUntil(() -> false, 200);
    }

    /** Picks the day in the date picker the subscription page opens with. */
    private static void pickDate(int year, int month, int day) {
        // The wait is for a showing DatePickerDialog, which the subscription page opens on its
        // own.
        assertTrue(TestHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10_000));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based: 2 means March, as the confirmation texts show.
        picker.updateDate(year, month, day);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        picker.dismiss();
    }

    private static void answer(ValueAddedServicesActivity page, String question, String button) {
        // The question text is matched before the given button is clicked, and the short wait lets
        // the dialog close.
        assertTrue(Screens.waitForDialog(page, question));
        Screens.clickDialogText(page, button);
        TestHost.waitUntil(() -> false, 200);
    }

    /** The row of an active subscription's value on the subscription page. */
    private static View activeRow(ValueAddedServicesActivity page, String value) {
        // Holds the found row so it can be returned from inside the lambda.
        View[] row = new View[1];
        TestHost.waitUntil(() -> {
            ViewGroup rows = page.findViewById(R.id.recycler_view);
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                TextView text = rows.getChildAt(i).findViewById(R.id.vas_text);
                // Only a row carrying a cancel button counts as active, so a row showing the same
                // value without one is skipped.
                if (value.contentEquals(text.getText()) && rows.getChildAt(i).findViewById(R.id.vas_cancel) != null) {
                    row[0] = rows.getChildAt(i);
                    return true;
                }
            }
            return false;
        }, 10_000);
        return row[0];
    }

    @Test
    public void theListIsFilteredAndSortedAndAServiceIsTakenAndCancelledPerValue() {
        ValueAddedServicesActivity page = open();
        // The order as first loaded.
        assertEquals(List.of("Günlük Burç", "Video Haber", "Türkiye'den Futbol", "Kamu İş İlanları"), names(page));
        // At least one service is already subscribed.
        assertTrue(Screens.texts(page).contains("Abonesiniz"));

        page.findViewById(R.id.vas_filter_button).performClick();
        // The filter dialog lists groups, and the group name is both the awaited text and the
        // button clicked.
        answer(page, "Spor", "Spor");
        Screens.clickDialogText(page, "Uygula");
        assertTrue(TestHost.waitUntil(() -> names(page).equals(List.of("Türkiye'den Futbol")), 10_000));
        page.findViewById(R.id.vas_filter_button).performClick();
        answer(page, "Oyun", "Oyun");
        Screens.clickDialogText(page, "Uygula");
        // An empty group shows a message instead of rows.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(page).contains("Bu grupta servis bulunmuyor."), 10_000));
        page.findViewById(R.id.vas_filter_button).performClick();
        // Tümü restores all four services before sorting.
        answer(page, "Tümü", "Tümü");
        Screens.clickDialogText(page, "Uygula");
        page.findViewById(R.id.vas_sort_button).performClick();
        answer(page, "Fiyata göre (azalan)", "Fiyata göre (azalan)");
        Screens.clickDialogText(page, "Uygula");
        // The descending-price order differs from the loaded one: the horoscope moves from first
        // to last.
        assertTrue(TestHost.waitUntil(() -> names(page).equals(
                List.of("Video Haber", "Türkiye'den Futbol", "Kamu İş İlanları", "Günlük Burç")), 10_000));

        // a second birth date for the daily horoscope
        openService(page, "Günlük Burç");
        pickDate(1985, 2, 7);
        answer(page, "07.03.1985 için Günlük Burç aboneliği başlatılsın mı?", "Onayla");
        answer(page, "07.03.1985 için Günlük Burç aboneliğiniz başlatıldı.", "Tamam");
        // The line now holds two horoscope subscriptions: the one it started with and the new one.
        assertEquals(2, more().vasSubscriptions("5321234567", "OIMGUNLUKBURC").size());

        // back on the list; the first date's subscription is cancelled
        assertTrue(TestHost.waitUntil(() -> names(page).size() == 4, 10_000));
        openService(page, "Günlük Burç");
        // A new date is picked but the start is declined with Vazgeç, so no third subscription is
        // made.
        pickDate(2000, 0, 1);
        answer(page, "01.01.2000 için Günlük Burç aboneliği başlatılsın mı?", "Vazgeç");
        // This only waits until the date added above is listed as active.
        activeRow(page, "07.03.1985");
        // The subscription the line started with is cancelled through its row's cancel button.
        activeRow(page, "12.05.1990").findViewById(R.id.vas_cancel).performClick();
        answer(page, "12.05.1990 için aboneliğiniz iptal edilsin mi?", "Onay");
        answer(page, "12.05.1990 için aboneliğiniz iptal edildi.", "Tamam");
        // Only the date added in this test remains.
        assertEquals("07.03.1985", more().vasSubscriptions("5321234567", "OIMGUNLUKBURC").get(0).value);
        assertEquals(1, more().vasSubscriptions("5321234567", "OIMGUNLUKBURC").size());
    }

    @Test
    public void aValueAlreadyTakenIsRenewedNotTakenTwice() {
        ValueAddedServicesActivity page = open();
        openService(page, "Günlük Burç");
        // Picking a date that is already subscribed asks when to renew, instead of starting a
        // second subscription.
        pickDate(1990, 4, 12);
        answer(page, "12.05.1990 için aboneliğiniz var. Ne zaman yenilensin?", "Yenileme tarihinde");
        answer(page, "12.05.1990 için aboneliğiniz 01.02.2025 tarihinde yenilenecek.", "Tamam");
        // Choosing the renewal date leaves the stored start date unchanged.
        assertEquals("01.01.2025", more().vasSubscriptions("5321234567", "OIMGUNLUKBURC").get(0).startDate);

        openService(page, "Günlük Burç");
        pickDate(1990, 4, 12);
        // Renewing now moves the start date of the same subscription, so there is still one
        // subscription and its start date has changed.
        answer(page, "Ne zaman yenilensin?", "Şimdi");
        assertTrue(Screens.waitForDialog(page, "12.05.1990 için aboneliğiniz yenilendi."));
        assertEquals(1, more().vasSubscriptions("5321234567", "OIMGUNLUKBURC").size());
        assertEquals(1, more().vasSubscriptions("5321234567", "OIMGUNLUKBURC").stream()
                .filter(s -> !s.startDate.equals("01.01.2025")).count());
    }

    @Test
    public void aListChoiceIsOfferedForAServiceTakenPerTopic() {
        ValueAddedServicesActivity page = open();
        openService(page, "Video Haber");
        // This service also opens a date picker, which is dismissed without a pick; the topic list
        // is opened from the page instead.
        TestHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog, 10_000);
        ShadowDialog.getLatestDialog().dismiss();
        Screens.clickText(page.getWindow().getDecorView(), "Yeni Abonelik Ekle");
        // the choices' list opens over the subscription page
        ListView[] choices = new ListView[1];
        assertTrue(TestHost.waitUntil(() -> {
            // The list dialog is a child fragment of a shown fragment, so each top-level
            // fragment's child manager is searched.
            for (Fragment shown : page.getSupportFragmentManager().getFragments()) {
                for (Fragment child : shown.getChildFragmentManager().getFragments()) {
                    if (child instanceof SimpleListFragmentDialog && child.getView() != null) {
                        choices[0] = child.getView().findViewById(R.id.lv_simple_list);
                    }
                }
            }
            // All three rows must be laid out before one is read by position.
            return choices[0] != null && choices[0].getChildCount() == 3;
        }, 10_000));
        assertEquals(List.of("Ekonomi"), Screens.texts(choices[0].getChildAt(1)));
        // Row 1 is the middle choice, whose text was checked on the line above.
        choices[0].performItemClick(choices[0].getChildAt(1), 1, 1);
        answer(page, "Ekonomi için Video Haber aboneliği başlatılsın mı?", "Onayla");
        assertTrue(Screens.waitForDialog(page, "Ekonomi için Video Haber aboneliğiniz başlatıldı."));
        // For this service the stored value is the topic name, not a date.
        assertEquals("Ekonomi", more().vasSubscriptions("5321234567", "OIMVIDEOHABER").get(0).value);
    }
}
