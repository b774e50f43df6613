/*
 * Tests the guest bill payment started from the login screen's pay-a-bill button against the test
 * host's server. openBillPayment and mobileBillsQueried share that start; the home-phone tests
 * then find the nested query fragment, type an identity number with the captcha the server last
 * issued, and go on to the card form, the NFC reader choice or the refusal dialogs. The mobile
 * tests instead check the activity started next and the bills held by BillSession. Outcomes are
 * read from the last dialog message, from HomePhoneFeaturesPart's line record and from
 * host.server().lastRequest.
 */
package com.obvevex.AveaOIM.homephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.norroto.common.monthyearpicker.MonthYearTextView;
import com.norroto.guest.billpayment.GuestBillPaymentActivity;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.faturalar.NfcActivity;
import com.tt.ohm.login.OHMHomeViewControllerNew;
import com.tt.ohm.misafir.GuestUnpaidBillsQueryFragment;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.HomePhoneFeaturesPart;

/** A guest's home-phone bills by T.C. identity number and captcha, paid by card; a paid bill leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class GuestBillPaymentTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /** The login screen's "pay a bill" button, then the home phone / internet tab. */
    private static GuestBillPaymentActivity openBillPayment() {
        OHMHomeViewControllerNew login = HomePhoneLoginTest.openLogin();
        login.findViewById(R.id.bt_fatura_sorgula_ode).performClick();
        GuestBillPaymentActivity screen = Screens.open(login, GuestBillPaymentActivity.class);
        ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The condition never holds, so this only waits out the 300 ms so that the selected page
        // can settle; the result is ignored.
        TestHost.waitUntil(() -> false, 300);
        return screen;
    }

    private static GuestUnpaidBillsQueryFragment queryScreen(GuestBillPaymentActivity screen) {
        // The query fragment belongs to the child fragment manager of one of the activity's own
        // fragments, so the search goes exactly one level down; it throws AssertionError rather
        // than returning null when none is found.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof GuestUnpaidBillsQueryFragment) {
                    return (GuestUnpaidBillsQueryFragment) child;
                }
            }
        }
        throw new AssertionError("no unpaid bill query");
    }

    private static void query(GuestBillPaymentActivity screen, String tckn) {
        android.view.View view = queryScreen(screen).requireView();
        // The query needs the captcha the server issued for this screen, so it waits until one
        // exists and then types that exact value, which is why the captcha always passes.
        TestHost.waitUntil(() -> HomePhoneLoginTest.homePhone().lastCaptcha() != null, 10_000);
        ((EditTextWithDeleteButton) view.findViewById(R.id.et_tckn)).setText(tckn);
        ((EditTextWithDeleteButton) view.findViewById(R.id.text_view_uye_captcha_giris)).setText(HomePhoneLoginTest.homePhone().lastCaptcha());
        view.findViewById(R.id.btn_pay).performClick();
    }

    @Test
    public void aBillPaidByCardLeavesTheUnpaidList() {
        GuestBillPaymentActivity screen = openBillPayment();
        query(screen, "10000000146");
        // Either form of the amount is accepted: "189,90 TL" as a text of its own, or "189.9"
        // anywhere in the joined texts.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("189,90 TL") || Screens.texts(screen).toString().contains("189.9"), 10_000));

        // Pressing pay on the listed bill opens the card form; the wait holds until its card
        // number field exists.
        Screens.clickText(screen.getWindow().getDecorView(), "Şimdi Öde");
        assertTrue(TestHost.waitUntil(() -> screen.findViewById(R.id.et_card_number) != null, 10_000));
        ((EditText) screen.findViewById(R.id.et_card_number)).setText("4546711234567894");
        ((MonthYearTextView) screen.findViewById(R.id.tv_expiry_date)).setExpirationDate("12", "2030");
        ((EditText) screen.findViewById(R.id.et_cvv)).setText("123");
        screen.findViewById(R.id.btn_submit_payment).performClick();

        // The success dialog repeats the paid amount.
        assertTrue(TestHost.waitUntil(() -> String.valueOf(HomePhoneLoginTest.lastDialogMessage()).contains("189,90"), 10_000));
        HomePhoneFeaturesPart.Line line = TestHost.server().part(HomePhoneFeaturesPart.class).line("2124440000");
        // The server's record of the line shows its first bill as paid.
        assertTrue(line.bills.get(0).paid);
        // The identity number reaches the unpaid-bill query as its tckn parameter.
        assertEquals("10000000146", host.server().lastRequest("/landline/rest/misafirOdenmemisFaturaSorgula").param("tckn"));
    }

    @Test
    public void aGuestOnAPhoneWithNfcChoosesTheCardReader() {
        // NFC is made available before the screen opens, so that the payment form offers the NFC
        // button.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        GuestBillPaymentActivity screen = openBillPayment();
        query(screen, "10000000146");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("189,90 TL") || Screens.texts(screen).toString().contains("189.9"), 10_000));
        Screens.clickText(screen.getWindow().getDecorView(), "Şimdi Öde");
        assertTrue(TestHost.waitUntil(() -> screen.findViewById(R.id.btn_nfc) != null, 10_000));
        assertTrue(screen.findViewById(R.id.btn_nfc).isShown());

        screen.findViewById(R.id.btn_nfc).performClick();
        // Pressing NFC first shows a dialog; its button has to be pressed before the reader choice
        // appears.
        assertTrue(TestHost.waitUntil(() -> HomePhoneLoginTest.lastDialogMessage() != null, 10_000));
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        HomePhoneLoginTest.pressDialogButton();
        // Identity comparison: the wait ends once a different dialog, the reader choice, has
        // become the latest one.
        assertTrue(TestHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != warning, 10_000));
        AlertDialog readers = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(readers.findViewById(R.id.lyt_cardreader_nfc).isShown());
        readers.findViewById(R.id.lyt_cardreader_nfc).performClick();
        // Choosing the NFC reader starts NfcActivity for a result.
        assertEquals(NfcActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aWrongCaptchaOrIdentityNumberIsRefused() {
        GuestBillPaymentActivity screen = openBillPayment();
        android.view.View view = queryScreen(screen).requireView();
        TestHost.waitUntil(() -> HomePhoneLoginTest.homePhone().lastCaptcha() != null, 10_000);
        ((EditTextWithDeleteButton) view.findViewById(R.id.et_tckn)).setText("10000000146");
        ((EditTextWithDeleteButton) view.findViewById(R.id.text_view_uye_captcha_giris)).setText("YANLIS");
        view.findViewById(R.id.btn_pay).performClick();
        assertTrue(TestHost.waitUntil(() -> "Güvenlik kodu hatalı.".equals(HomePhoneLoginTest.lastDialogMessage()), 10_000));

        HomePhoneLoginTest.pressDialogButton();
        // A correct captcha with this identity number gets the invalid-number message.
        query(screen, "12345678901");
        assertTrue(TestHost.waitUntil(() -> "Lütfen geçerli bir T.C. kimlik numarası giriniz.".equals(HomePhoneLoginTest.lastDialogMessage()), 10_000));
        // After both refusals the line's first bill is still unpaid.
        assertFalse(TestHost.server().part(HomePhoneFeaturesPart.class).line("2124440000").bills.get(0).paid);
    }

    @Test
    public void aGuestsMobileBillsAreListedForPayment() {
        Intent next = mobileBillsQueried();
        assertEquals(com.norroto.guest.billpayment.mobile.GuestMobileBillPaymentActivity.class.getName(), next.getComponent().getClassName());
        // The query filled the shared BillSession with at least one bill.
        assertTrue(unnamed.BillSession.getInstance().getBills().size() > 0);
        assertEquals("10000000146", host.server().lastRequest("/mobile/guest/bills").param("tckn"));
    }

    @Test
    public void aGuestsMobileBillsStayListedWhenTheScreenIsRotated() {
        org.robolectric.android.controller.ActivityController<com.norroto.guest.billpayment.mobile.GuestMobileBillPaymentActivity> bills =
                org.robolectric.Robolectric.buildActivity(com.norroto.guest.billpayment.mobile.GuestMobileBillPaymentActivity.class, mobileBillsQueried()).setup();
        java.util.List<String> listed = Screens.texts(bills.get());
        // recreate destroys and rebuilds the activity as a rotation would; the texts shown
        // afterwards must equal those shown before.
        bills.recreate();
        assertEquals(listed, Screens.texts(bills.get()));
        assertTrue(unnamed.BillSession.getInstance().getBills().size() > 1);
    }

    /** The guest's mobile bills queried from the login screen's "pay a bill" button; the screen it starts. */
    private static Intent mobileBillsQueried() {
        OHMHomeViewControllerNew login = HomePhoneLoginTest.openLogin();
        login.findViewById(R.id.bt_fatura_sorgula_ode).performClick();
        GuestBillPaymentActivity screen = Screens.open(login, GuestBillPaymentActivity.class);
        // Unlike the home-phone tab, the mobile form uses the guest captcha, so it waits for
        // lastGuestCaptcha; no tab is selected, so the pager's first page is used.
        TestHost.waitUntil(() -> HomePhoneLoginTest.homePhone().lastGuestCaptcha() != null, 10_000);
        TestHost.waitUntil(() -> false, 300);
        ((EditText) screen.findViewById(R.id.phone_edit_text)).setText("5051112233");
        ((EditText) screen.findViewById(R.id.id_edit_text)).setText("10000000146");
        ((EditText) screen.findViewById(R.id.content).findViewById(R.id.text_view_uye_captcha_giris)).setText(HomePhoneLoginTest.homePhone().lastGuestCaptcha());
        screen.findViewById(R.id.submit_button).performClick();
        // Returns the intent of the activity the submit started, for the caller to check or to
        // build that screen from.
        return Screens.waitForStart(screen);
    }
}
