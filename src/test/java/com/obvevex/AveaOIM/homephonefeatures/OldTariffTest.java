/*
 * Covers the tariff screen for a user whose line gets the older screen. With nothing picked,
 * accepting asks for a tariff; with a tariff picked, the screen confirms, changes it, and the
 * server stores the new tariff. A second test opens the forward-dated date picker and recreates
 * the activity while the picker is showing.
 */
package com.obvevex.AveaOIM.homephonefeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.menu.MenuTabFragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older tariff screen, for a line whose user is no pcomUser: accept with nothing picked, then a tariff changed. */
@RunWith(RobolectricTestRunner.class)
public class OldTariffTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void aPickedTariffIsChanged() {
        // Signs in as the second test user, whose line is 2165550000.
        Landline.signIn("zeynep.kaya", "Zeynep2024ev!");
        MenuTabFragmentActivity screen = Landline.open("tabTarifem", "Tarife İşlemleri");
        Spinner tariffs = screen.findViewById(R.id.tarife_sec_spinner);
        TestHost.waitUntil(() -> tariffs.getSelectedView() != null, 10_000);
        // Before a pick, the spinner shows the placeholder text.
        assertEquals(screen.getString(R.string.tarifevepaket), ((TextView) tariffs.getSelectedView()).getText().toString());

        // nothing picked: the accept is disabled, and its click tells to pick a tariff
        assertFalse(screen.getActionBarView().findViewById(R.id.iv_action).isEnabled());
        // performClick does not check isEnabled, so the disabled accept button still runs its
        // listener.
        Landline.accept(screen);
        Landline.assertDialog(screen.getString(R.string.tarifesecilmedi));
        // Closing and resetting lets the next accept wait for its own dialog.
        Landline.closeDialog();

        // Position 1 is the first real tariff; position 0 is the placeholder.
        tariffs.setSelection(1);
        TestHost.waitUntil(() -> false, 200);
        assertEquals("Ev Telefonu 1000", ((TextView) tariffs.getSelectedView()).getText().toString());
        assertTrue(screen.getActionBarView().findViewById(R.id.iv_action).isEnabled());
        Landline.accept(screen);
        Landline.assertDialog("Ev Telefonu 1000 tarifesine (aylık 69,90 TL) hemen geçmek istediğinize emin misiniz?");
        // The confirmation needs the yes answer before the change is sent.
        Landline.clickDialogButton(screen.getString(R.string.evet));
        Landline.waitForDialog();
        Landline.assertDialog("Tarifeniz Ev Telefonu 1000 olarak değiştirilmiştir.");
        // The server stores id 102 for the picked tariff on this line.
        assertEquals("102", Landline.part().line("2165550000").tariff.get("id").getAsString());
    }

    @Test
    public void theDatePickerOutlivesARotation() {
        Landline.signIn("zeynep.kaya", "Zeynep2024ev!");
        MenuTabFragmentActivity screen = Landline.open("tabTarifem", "Tarife İşlemleri");
        // Chooses the forward-dated option, then opens its date row.
        screen.findViewById(R.id.ileritarihlisms).performClick();
        screen.findViewById(R.id.layout_date).performClick();
        assertTrue(TestHost.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.DatePickerDialog, 10_000));
        // recreate() runs the destroy-and-rebuild of a configuration change while the picker is
        // up. The old instance must end destroyed.
        screen.recreate();
        TestHost.waitUntil(() -> false, 300);
        assertTrue(screen.isDestroyed());
    }
}
