/*
 * Drives the guest fault screens of the host activity through their UI and checks the results
 * against the server part. A fault is reported for a line, the line's faults are queried, and one
 * fault's detail is opened. A query for an unknown line, or with a wrong captcha, is refused. The
 * static helpers open a guest screen by its fragment name, press the action bar's accept button
 * and type the captcha the server issued; the other guest tests reuse them. Each step that reaches
 * the server is followed by a wait on a dialog message or on screen text, not by an immediate
 * read.
 */
package com.obvevex.AveaOIM.homephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.misafir.MisafirActivty;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Guest faults of a home-phone line: report one, query the line's faults, read one's detail. */
@RunWith(RobolectricTestRunner.class)
public class GuestFaultTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /** The guest host with the screen its "MenuScreenName" extra names (as the guest menu opens them). */
    static MisafirActivty openGuestScreen(String screen, String header) {
        // The screen extra is a full class name built from the simple fragment name, so callers
        // pass only the part after the package; setup() takes the activity through create, start
        // and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MisafirActivty.class);
        intent.putExtra("MenuScreenName", "com.tt.ohm.misafir." + screen);
        intent.putExtra("MenuHeaderName", header);
        MisafirActivty activity = Robolectric.buildActivity(MisafirActivty.class, intent).setup().get();
        // The condition never holds, so the wait only runs out its timeout, giving the screen's
        // pending work a short pause.
        TestHost.waitUntil(() -> false, 300);
        return activity;
    }

    /** The action bar's accept button. */
    static void accept(MisafirActivty activity) {
        // The accept button is in the custom action bar view, not in the content, so it is looked
        // up there; the pause after the click lets the step it starts get going before the caller
        // checks anything.
        activity.getCustomActionBarView().findViewById(R.id.iv_action).performClick();
        TestHost.waitUntil(() -> false, 200);
    }

    static void typeCaptcha(MisafirActivty activity) {
        // The captcha text is read back from the server part, so this waits until one has been
        // issued; the pause after the wait gives the screen's own captcha time to arrive before it
        // is typed.
        TestHost.waitUntil(() -> HomePhoneLoginTest.homePhone().lastCaptcha() != null, 10_000);
        TestHost.waitUntil(() -> false, 300);
        ((EditTextWithDeleteButton) activity.findViewById(R.id.includedCaptchaView)
                .findViewById(R.id.text_view_uye_captcha_giris)).setText(HomePhoneLoginTest.homePhone().lastCaptcha());
    }

    @Test
    public void aReportedFaultIsListedWithItsDetail() {
        MisafirActivty report = openGuestScreen("MisafirArizaBildirimiFragment", "Arıza Kaydı");
        ((EditTextWithDeleteButton) report.findViewById(R.id.misafir_ariza_durum_telefon_no)).setText("2124440000");
        // The first accept only submits the line number, and the fault form with its type spinner
        // appears after it, so the wait covers both the spinner existing and its adapter being
        // loaded.
        accept(report);
        assertTrue(TestHost.waitUntil(() -> report.findViewById(R.id.spinner_arizaTipi) != null
                && ((Spinner) report.findViewById(R.id.spinner_arizaTipi)).getAdapter() != null, 10_000));
        ((Spinner) report.findViewById(R.id.spinner_arizaTipi)).setSelection(0);
        ((EditText) report.findViewById(R.id.et_ad)).setText("Ali Yılmaz");
        ((EditText) report.findViewById(R.id.et_arizaAciklama)).setText("Hat sesi gelmiyor");
        ((EditText) report.findViewById(R.id.et_telMail)).setText("5321234567");
        typeCaptcha(report);
        accept(report);
        // String.valueOf turns a missing dialog into "null", so startsWith does not throw while
        // the wait polls.
        assertTrue(TestHost.waitUntil(() -> String.valueOf(HomePhoneLoginTest.lastDialogMessage()).startsWith("Arıza kaydınız AR-"), 10_000));
        // The reference is the third space-separated word: the message's first two words come
        // before it, so index 2 holds the "AR-" reference.
        String refNo = HomePhoneLoginTest.lastDialogMessage().split(" ")[2];
        // Two faults are expected: the one just reported plus one the line already had, whose
        // reference is checked in the query list below.
        assertEquals(2, HomePhoneLoginTest.homePhone().faults("2124440000").size());

        MisafirActivty query = openGuestScreen("MisafirArizaSorgulaFragment", "Arıza Sorgulama");
        ((EditTextWithDeleteButton) query.findViewById(R.id.misafir_ariza_durum_telefon_no)).setText("2124440000");
        typeCaptcha(query);
        accept(query);
        // The query list must show both the new reference and the fault the line had before.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(query).contains(refNo), 10_000));
        assertTrue(Screens.texts(query).contains("AR-500101"));

        // Opening the new fault's row shows its detail as the server holds it, including the
        // contact number given when it was reported.
        HomePhoneLoginTest.clickListItem(query, refNo);
        assertTrue(TestHost.waitUntil(() -> Screens.texts(query).contains("Hat sesi yok"), 10_000));
        assertTrue(Screens.texts(query).contains("5321234567"));
    }

    @Test
    public void anUnknownLineOrAWrongCaptchaIsRefused() {
        MisafirActivty query = openGuestScreen("MisafirArizaSorgulaFragment", "Arıza Sorgulama");
        ((EditTextWithDeleteButton) query.findViewById(R.id.misafir_ariza_durum_telefon_no)).setText("2129999999");
        typeCaptcha(query);
        accept(query);
        // The line check refuses the unknown number even though the captcha typed is the right
        // one.
        assertTrue(TestHost.waitUntil(() -> "Bu numaraya ait ev telefonu hattı bulunamadı.".equals(HomePhoneLoginTest.lastDialogMessage()), 10_000));

        ((EditTextWithDeleteButton) query.findViewById(R.id.misafir_ariza_durum_telefon_no)).setText("2124440000");
        ((EditTextWithDeleteButton) query.findViewById(R.id.includedCaptchaView)
                .findViewById(R.id.text_view_uye_captcha_giris)).setText("YANLIS");
        // The same screen is reused with the known line and a wrong captcha text, which is refused
        // with the captcha message; waiting on equality keeps the earlier dialog from satisfying
        // the check.
        accept(query);
        assertTrue(TestHost.waitUntil(() -> "Güvenlik kodu hatalı.".equals(HomePhoneLoginTest.lastDialogMessage()), 10_000));
    }
}
