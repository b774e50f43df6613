/*
 * Exercises the bill upper limit settings and the usage notice settings of the signed-in landline,
 * with every test starting from Landline.signIn in the @Before step. Screens are opened through
 * Landline.open by tab and menu title; fields are set and the confirm button clicked. After the
 * success dialog, the test reads the stored line record from Landline.part() to check what the
 * server saved. The usage test also checks the quota and bill texts on the main menu, then reopens
 * the settings to see the saved choice come back.
 */
package com.obvevex.AveaOIM.homephonefeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.Spinner;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.menu.MenuTabFragmentActivity;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Bill upper limit (FUS): the current bill and limit, changing the limit, and the usage notices. */
@RunWith(RobolectricTestRunner.class)
public class BillLimitTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void signedIn() {
        // Runs before each test, so every screen below is opened for a signed-in line.
        Landline.signIn();
    }

    @Test
    public void theLimitIsChangedFromTheCurrentBill() {
        MenuTabFragmentActivity screen = Landline.open("tabTarifem", "Fatura Üst Sınırı");
        // The current bill amount arrives after the screen opens; waiting for it means the cut-off
        // date checked next has loaded too.
        TestHost.waitUntil(() -> Screens.texts(screen).contains("64,35 "), 10_000);
        assertTrue(Screens.texts(screen).contains("Fatura kesim tarihi: 05.11.2024 23:59"));
        // The change button swaps in the editing form with the limit spinner.
        screen.findViewById(R.id.imageButton_fusAyarlarDegistir).performClick();
        // Waits for both the spinner and its option texts, so the selection below lands in a
        // filled adapter.
        TestHost.waitUntil(() -> screen.findViewById(R.id.spinner_fus) != null
                && Screens.texts(screen).contains("150 TL"), 10_000);
        ((Spinner) screen.findViewById(R.id.spinner_fus)).setSelection(3);
        // Lets the spinner's selection callback run before the other fields are set.
        TestHost.waitUntil(() -> false, 300);
        ((CheckBox) screen.findViewById(R.id.chk_email)).setChecked(true);
        ((EditTextWithDeleteButton) screen.findViewById(R.id.et_fusEposta)).getEditText().setText("ali@posta.example");
        // Position 3 of the spinner is saved as the limit "250", and ticking email with an address
        // is saved as channel 2.
        screen.findViewById(R.id.btn_confirm).performClick();
        Landline.waitForDialog();
        Landline.assertDialog("Fatura üst sınırı ayarlarınız kaydedilmiştir.");
        assertEquals("250", Landline.part().line(Landline.LINE).fus.limit);
        assertEquals(2, Landline.part().line(Landline.LINE).fus.channel);
    }

    @Test
    public void usageAndItsNoticesFollowTheSettings() {
        MenuPageActivity menu = Landline.menu();
        // Both quota texts and the unpaid bill notice come from the menu's own loading, so the
        // first one is awaited before the others are checked.
        TestHost.waitUntil(() -> Screens.texts(menu).contains("312 DK / 1.000 DK"), 10_000);
        assertTrue(Screens.texts(menu).contains("46 DK / 100 DK"));
        assertTrue(Screens.texts(menu).contains("Son ödeme tarihi 20241125 olan 189.9 TL tutarında faturanız bulunmaktadır."));

        MenuTabFragmentActivity screen = Landline.open("tabTarifem", "Bilgilendirme Ayarları");
        // The SMS box is ticked only once the stored settings have arrived; waiting for it keeps
        // the later changes from being overwritten.
        TestHost.waitUntil(() -> ((CheckBox) screen.findViewById(R.id.chk_sms)).isChecked(), 10_000);
        ((CheckBox) screen.findViewById(R.id.chk_email)).setChecked(true);
        ((EditTextWithDeleteButton) screen.findViewById(R.id.et_fusEposta)).getEditText().setText("ali@posta.example");
        screen.findViewById(R.id.btn_confirm).performClick();
        Landline.waitForDialog();
        Landline.assertDialog("Kullanım bilgilendirme ayarlarınız kaydedilmiştir.");
        // With email ticked and an address given, the stored type is 2 and the address is kept as
        // typed.
        assertEquals(2, Landline.part().line(Landline.LINE).usageNotice.type);
        assertEquals("ali@posta.example", Landline.part().line(Landline.LINE).usageNotice.email);

        // Reopening the screen shows the saved choice: email ticked and SMS no longer ticked, so
        // the email choice replaced SMS.
        MenuTabFragmentActivity again = Landline.open("tabTarifem", "Bilgilendirme Ayarları");
        TestHost.waitUntil(() -> ((CheckBox) again.findViewById(R.id.chk_email)).isChecked(), 10_000);
        assertFalse(((CheckBox) again.findViewById(R.id.chk_sms)).isChecked());
    }
}
