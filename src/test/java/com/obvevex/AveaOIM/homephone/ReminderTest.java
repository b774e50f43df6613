/*
 * Drives the home-phone credential recovery screens under Robolectric against the test host's
 * server. It covers the user-code reminder reached from the login screen's forgot button, the
 * password reminder started directly with a user name, and the mother's maiden name letter check
 * opened as a fragment inside the signed-in menu. Each test fills fields, clicks the screen's
 * action view, then polls for the dialog text the server answer produces. It then checks what the
 * server kept: sent mails, the stored password, or which fragment is now shown.
 * HomePhoneLoginTest's static helpers supply login, sign-in, reading the last dialog and pressing
 * its button.
 */
package com.obvevex.AveaOIM.homephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.MobileOhmApplication;
import com.tt.ohm.login.OHMHomeViewControllerNew;
import com.tt.ohm.sifrehatirlatma.OHMKulKoduParolaHatirlatViewController;
import com.tt.ohm.sifrehatirlatma.OHMSifreHatirlatViewController;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.HomePhoneFeaturesPart;

/** The user code and password reminders of the home-phone login, and the mother's maiden name step. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * The rule is applied around every test; TestHost.server() used below depends on it.
     */
    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void theUserCodeIsMailedForTheLineAndIdentityNumber() {
        // The reminder is reached the way a user would: open the login screen, press its forgot
        // button, then take the activity that click started.
        OHMHomeViewControllerNew login = HomePhoneLoginTest.openLogin();
        login.findViewById(R.id.button_parolami_unuttum_main).performClick();
        OHMKulKoduParolaHatirlatViewController reminder = Screens.open(login, OHMKulKoduParolaHatirlatViewController.class);

        ((EditTextWithDeleteButton) reminder.findViewById(R.id.edit_text_sifre_hatirlat_telefon)).setText("2124440000");
        ((EditTextWithDeleteButton) reminder.findViewById(R.id.edit_text_sifre_hatirlat_e_posta)).setText("10000000078");
        // the user looks at another app and comes back: what was typed stays
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Runs a full pause, stop, restart, start, resume cycle on the live activity; the
        // assertion after it checks that the phone field still holds the typed number.
        instrumentation.callActivityOnPause(reminder);
        instrumentation.callActivityOnStop(reminder);
        instrumentation.callActivityOnRestart(reminder);
        instrumentation.callActivityOnStart(reminder);
        instrumentation.callActivityOnResume(reminder);
        assertEquals("2124440000", ((EditTextWithDeleteButton) reminder.findViewById(R.id.edit_text_sifre_hatirlat_telefon)).getText());
        // The first identity number is not registered for this line, so the server answers with
        // the not-found message; the dialog is dismissed before the second try.
        reminder.actionView.performClick();
        assertTrue(TestHost.waitUntil(() -> "Bu bilgilerle kayıtlı bir üyelik bulunamadı.".equals(HomePhoneLoginTest.lastDialogMessage()), 10_000));
        HomePhoneLoginTest.pressDialogButton();

        ((EditTextWithDeleteButton) reminder.findViewById(R.id.edit_text_sifre_hatirlat_e_posta)).setText("10000000146");
        // The same phone with the other identity number matches a member, so the code is mailed to
        // that member's stored address.
        reminder.actionView.performClick();
        assertTrue(TestHost.waitUntil(() -> "Kullanıcı kodunuz ali@posta.example adresine gönderildi.".equals(HomePhoneLoginTest.lastDialogMessage()), 10_000));
        // Checks the server's mail log as well as the dialog, so the dialog text alone cannot make
        // the test pass.
        assertTrue(HomePhoneLoginTest.homePhone().sentMails().contains("ali@posta.example: kullanıcı kodu"));
    }

    @Test
    public void aNewPasswordIsMailedToTheUsersAddress() {
        // Started directly with a user_name extra rather than through the login screen, so this
        // test needs no prior sign-in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OHMSifreHatirlatViewController.class);
        intent.putExtra("user_name", "ali.yilmaz");
        OHMSifreHatirlatViewController reminder = Robolectric.buildActivity(OHMSifreHatirlatViewController.class, intent).setup().get();
        // The condition never holds, so the call only lets the screen's start-up work run for 200
        // ms before fields are filled.
        TestHost.waitUntil(() -> false, 200);

        ((EditTextWithDeleteButton) reminder.findViewById(R.id.edit_text_sifre_hatirlat_e_posta)).setText("baska@posta.example");
        reminder.actionView.performClick();
        assertTrue(TestHost.waitUntil(() -> "E-posta adresi üyelik bilgilerinizle eşleşmiyor.".equals(HomePhoneLoginTest.lastDialogMessage()), 10_000));
        // A mismatching address must leave the stored password exactly as it was.
        assertEquals("Ev2024parola!", TestHost.server().part(HomePhoneFeaturesPart.class).line("2124440000").password);

        ((EditTextWithDeleteButton) reminder.findViewById(R.id.edit_text_sifre_hatirlat_e_posta)).setText("ali@posta.example");
        reminder.actionView.performClick();
        assertTrue(TestHost.waitUntil(() -> "Yeni parolanız e-posta adresinize gönderilmiştir.".equals(HomePhoneLoginTest.lastDialogMessage()), 10_000));
        HomePhoneLoginTest.pressDialogButton();
        // Pressing the dialog button after success leaves the reminder for the login screen; the
        // started intent's class shows which screen that was.
        assertEquals(OHMHomeViewControllerNew.class.getName(), Screens.waitForStart(reminder).getComponent().getClassName());
        String newPassword = TestHost.server().part(HomePhoneFeaturesPart.class).line("2124440000").password;
        assertTrue(newPassword.startsWith("Yeni"));
        // The new password replaces the old one on the server, so signing in with the old one
        // yields null.
        assertNull("the old password no longer signs in", TestHost.server().part(HomePhoneFeaturesPart.class).signIn("ali.yilmaz", "Ev2024parola!"));
    }

    @Test
    public void theMothersMaidenNameLettersOpenTheScreenAsked() {
        // Set before signing in, as the menu is then opened with this flag already in place.
        MobileOhmApplication.setCampaignOffersRequested(true);
        MenuPageActivity menu = HomePhoneLoginTest.signIn("ali.yilmaz", "Ev2024parola!");
        Bundle args = new Bundle();
        args.putString("MenuHeaderName", "Güvenlik Sorusu");
        // The 5 matches the length of the answer "DEMIR" used below.
        args.putInt("AKS_UZUNLUK", 5);
        args.putString("WANTSTOGO_SCREENNAME", "com.tt.ohm.dahafazla.DigerAboneliklerimFragment");
        args.putString("WANTSTOGO_MENUHEADER", "Diğer Aboneliklerim");
        // Opens the letter-check fragment in the menu with the screen to go to on success passed
        // in the bundle; the last test checks that this screen is the one shown.
        menu.openFragment("com.tt.ohm.login.AnneKizlikSoyadiFragment", args, true);
        // The letter position views exist only once the fragment is laid out, so the test waits
        // for them before answering.
        TestHost.waitUntil(() -> menu.findViewById(R.id.annekizlik_1harf) != null, 10_000);

        // three wrong answers are told; the right letters (of "DEMIR") open the screen asked for
        for (int i = 0; i < 3; i++) {
            // Three wrong answers in a row; only after them is the wrong-letters dialog checked.
            answer(menu, "X", "X");
        }
        assertTrue(TestHost.waitUntil(() -> "Girdiğiniz harfler hatalı.".equals(HomePhoneLoginTest.lastDialogMessage()), 10_000));
        HomePhoneLoginTest.pressDialogButton();
        // The screen shows 1-based letter positions; reading them back lets the right letters be
        // chosen whatever positions were asked.
        int first = Integer.parseInt(((TextView) menu.findViewById(R.id.annekizlik_1harf)).getText().toString());
        int second = Integer.parseInt(((TextView) menu.findViewById(R.id.annekizlik_2harf)).getText().toString());
        // Example: if positions 2 and 5 are asked, substring(1, 2) gives "E" and substring(4, 5)
        // gives "R".
        answer(menu, "DEMIR".substring(first - 1, first), "DEMIR".substring(second - 1, second));
        assertTrue(TestHost.waitUntil(() -> menu.getSupportFragmentManager().findFragmentById(R.id.contentlayout)
                instanceof com.tt.ohm.dahafazla.DigerAboneliklerimFragment, 10_000));
    }

    /**
     * Types both letters and presses the action bar's action icon, then gives the answer 500 ms to
     * be handled, so consecutive calls do not overlap.
     */
    private static void answer(MenuPageActivity menu, String firstLetter, String secondLetter) {
        ((EditText) menu.findViewById(R.id.annekizlik_1harf_edit_text)).setText(firstLetter);
        ((EditText) menu.findViewById(R.id.annekizlik_2harf_edit_text)).setText(secondLetter);
        menu.getActionBarView().findViewById(R.id.iv_action).performClick();
        TestHost.waitUntil(() -> false, 500);
    }
}
