/*
 * Tests the guest home-phone operations other than bill payment: a request, automatic payment
 * orders (also with the card read over NFC), and a phone application. Most screens come from
 * GuestFaultTest.openGuestScreen, are filled by hand and confirmed with accept; the result is read
 * from the last dialog message and from HomePhoneFeaturesPart on the server. queryOrder is the
 * shared start of every payment-order step: each call opens a fresh screen for the line, and the
 * server's answer decides whether the give form or an update question follows. orderCard reads
 * back the card of the line's order after each step.
 */
package com.obvevex.AveaOIM.homephone;

import static com.obvevex.AveaOIM.homephone.GuestFaultTest.accept;
import static com.obvevex.AveaOIM.homephone.GuestFaultTest.openGuestScreen;
import static com.obvevex.AveaOIM.homephone.GuestFaultTest.typeCaptcha;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.obvevex.AveaOIM.homephonefeatures.NfcCardTest;
import com.tt.ohm.faturalar.NfcActivity;
import com.tt.ohm.misafir.MisafirActivty;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.HomePhoneFeaturesPart;

/** The other guest operations: a request, automatic payment orders, the phone application. */
@RunWith(RobolectricTestRunner.class)
public class GuestOperationsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private static String orderCard() {
        // The line has no order once it is cancelled, so null here means no order, not a missing
        // card number.
        HomePhoneFeaturesPart.PaymentOrder order = TestHost.server().part(HomePhoneFeaturesPart.class).line("2124440000").paymentOrder;
        return order == null ? null : order.cardNumber;
    }

    @Test
    public void aGuestRequestIsReceived() {
        MisafirActivty screen = openGuestScreen("MisafirIstekBildirimiFragment", "İstek Bildirimi");
        // The request types arrive asynchronously, so the adapter must exist before a position can
        // be selected.
        TestHost.waitUntil(() -> ((Spinner) screen.findViewById(R.id.spinner_istekTipi)).getAdapter() != null, 10_000);
        ((Spinner) screen.findViewById(R.id.spinner_istekTipi)).setSelection(2);
        ((EditText) screen.findViewById(R.id.et_konu)).setText("Ali Yılmaz");
        ((EditText) screen.findViewById(R.id.et_aciklama)).setText("Fatura dönemim hakkında bilgi almak istiyorum.");
        ((EditText) screen.findViewById(R.id.et_telMail)).setText("5321234567");
        // Accepting without a captcha records nothing on the server.
        accept(screen);
        assertTrue(HomePhoneLoginTest.homePhone().guestRequests().isEmpty());

        typeCaptcha(screen);
        accept(screen);
        // A recorded request is answered with a number starting "IS-".
        assertTrue(TestHost.waitUntil(() -> String.valueOf(HomePhoneLoginTest.lastDialogMessage()).startsWith("İsteğiniz IS-"), 10_000));
        JsonObject request = HomePhoneLoginTest.homePhone().guestRequests().get(0);
        // Spinner position 2 is sent as type code "20", and the text typed into et_konu arrives as
        // adSoyad.
        assertEquals("20", request.get("istekTipi").getAsString());
        assertEquals("5321234567", request.get("gsmNo").getAsString());
        assertEquals("Ali Yılmaz", request.get("adSoyad").getAsString());
    }

    /** The order query for the line, then the screen it leads to. */
    private static MisafirActivty queryOrder() {
        // Each call opens a new guest screen, enters the line number and the captcha, and accepts;
        // what shows next depends on whether the line already has an order.
        MisafirActivty screen = openGuestScreen("MisafirOtomatikOdemeTalimatFragment", "Otomatik Ödeme Talimatı");
        ((EditTextWithDeleteButton) screen.findViewById(R.id.misafir_otomatikodeme_telefon_no)).setText("2124440000");
        typeCaptcha(screen);
        accept(screen);
        return screen;
    }

    @Test
    public void aPaymentOrderIsGivenUpdatedAndCancelled() {
        MisafirActivty give = queryOrder();
        // The give form's card field exists only when the line has no order.
        assertTrue(TestHost.waitUntil(() -> give.findViewById(R.id.talimatver_kartno) != null, 10_000));
        ((EditText) give.findViewById(R.id.talimatver_kartno)).setText("4546711234567894");
        ((Spinner) give.findViewById(R.id.spinner_years)).setSelection(4);
        ((EditText) give.findViewById(R.id.cvc2)).setText("123");
        ((EditText) give.findViewById(R.id.et_telMail)).setText("5321234567");
        accept(give);
        assertTrue(TestHost.waitUntil(() -> "Otomatik ödeme talimatınız alınmıştır.".equals(HomePhoneLoginTest.lastDialogMessage()), 10_000));
        assertEquals("4546711234567894", orderCard());

        // the line now has an order: update it to another card
        MisafirActivty update = queryOrder();
        // With an order present the query asks whether to update it; its button leads to the
        // update form, which asks for the old card and the new one.
        assertTrue(TestHost.waitUntil(() -> String.valueOf(HomePhoneLoginTest.lastDialogMessage()).contains("Güncellemek mi"), 10_000));
        HomePhoneLoginTest.pressDialogButton();
        assertTrue(TestHost.waitUntil(() -> update.findViewById(R.id.eskikartno) != null, 10_000));
        ((EditText) update.findViewById(R.id.eskikartno)).setText("4546711234567894");
        ((EditText) update.findViewById(R.id.kartno)).setText("5406675377000003");
        ((Spinner) update.findViewById(R.id.spinner_years)).setSelection(3);
        ((EditText) update.findViewById(R.id.cvc2)).setText("456");
        ((EditText) update.findViewById(R.id.et_telMail)).setText("5321234567");
        accept(update);
        assertTrue(TestHost.waitUntil(() -> "Otomatik ödeme talimatınız güncellenmiştir.".equals(HomePhoneLoginTest.lastDialogMessage()), 10_000));
        assertEquals("5406675377000003", orderCard());

        // cancel: a card other than the order's is refused, the order's card cancels it
        MisafirActivty cancel = queryOrder();
        assertTrue(TestHost.waitUntil(() -> String.valueOf(HomePhoneLoginTest.lastDialogMessage()).contains("Güncellemek mi"), 10_000));
        // The negative answer to the update question leads to the cancellation form instead.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(TestHost.waitUntil(() -> cancel.findViewById(R.id.kartno) != null, 10_000));
        ((EditText) cancel.findViewById(R.id.kartno)).setText("4546711234567894");
        accept(cancel);
        // The order is now on the second card, so the first one is refused.
        assertTrue(TestHost.waitUntil(() -> "Talimatınız bu kart ile verilmemiş.".equals(HomePhoneLoginTest.lastDialogMessage()), 10_000));
        ((EditText) cancel.findViewById(R.id.kartno)).setText("5406675377000003");
        // The same screen is reused: retyping the order's card and accepting again cancels the
        // order.
        accept(cancel);
        assertTrue(TestHost.waitUntil(() -> "Otomatik ödeme talimatınız iptal edilmiştir.".equals(HomePhoneLoginTest.lastDialogMessage()), 10_000));
        assertNull(orderCard());
    }

    @Test
    @Config(shadows = NfcCardTest.ContactlessCard.class)
    public void aPaymentOrderIsGivenWithTheCardReadOverNfc() {
        // NFC is made available before the screen opens; the shadow from NfcCardTest supplies the
        // card that is read.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        MisafirActivty give = queryOrder();
        assertTrue(TestHost.waitUntil(() -> give.findViewById(R.id.talimatver_kartno) != null, 10_000));
        give.findViewById(R.id.iv_cardReader).performClick();
        // The condition never holds: a fixed 200 ms wait for the dialog the reader icon opens,
        // whose button is pressed next.
        TestHost.waitUntil(() -> false, 200);
        HomePhoneLoginTest.pressDialogButton();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lyt_cardreader_nfc).performClick();
        // Choosing NFC in the reader dialog starts an activity for a result; its intent is handed
        // to NfcCardTest.readCard, and that activity's result intent is fed back to the screen as
        // Activity.RESULT_OK.
        Intent read = shadowOf(give).getNextStartedActivityForResult().intent;
        NfcActivity reader = NfcCardTest.readCard(read);
        shadowOf(give).receiveResult(read, Activity.RESULT_OK, shadowOf(reader).getResultIntent());
        TestHost.waitUntil(() -> false, 300);

        // the card read from its chip gives the order, with its expiry; the rest is typed
        ((EditText) give.findViewById(R.id.cvc2)).setText("123");
        ((EditText) give.findViewById(R.id.et_telMail)).setText("5321234567");
        accept(give);
        assertTrue(TestHost.waitUntil(() -> "Otomatik ödeme talimatınız alınmıştır.".equals(HomePhoneLoginTest.lastDialogMessage()), 10_000));
        assertEquals("4546711234567894", orderCard());
    }

    @Test
    public void aPhoneApplicationIsReceived() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MisafirActivty.class);
        intent.putExtra("m_basvuru", true);
        // Opened directly with the m_basvuru extra rather than through openGuestScreen.
        MisafirActivty screen = Robolectric.buildActivity(MisafirActivty.class, intent).setup().get();
        TestHost.waitUntil(() -> HomePhoneLoginTest.homePhone().lastCaptcha() != null, 10_000);
        TestHost.waitUntil(() -> false, 300);
        ((EditText) screen.findViewById(R.id.etName)).setText("Zeynep");
        ((EditText) screen.findViewById(R.id.etSurname)).setText("Kara");
        ((EditText) screen.findViewById(R.id.etPhone)).setText("5551234567");
        // The lead-type row opens a list dialog held by the form fragment's child fragment manager
        // under the tag "SimpleListFragmentDialog"; the form is the fragment in BaseActivity's
        // content container.
        screen.findViewById(R.id.selectedLeadLabel).performClick();
        TestHost.waitUntil(() -> false, 300);
        Fragment form = screen.getSupportFragmentManager().findFragmentById(com.zenmefen.oim.BaseActivity.getContentContainerId());
        DialogFragment list = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("SimpleListFragmentDialog");
        HomePhoneLoginTest.clickListItem(list.requireView(), "Ev telefonu hattı");
        ((EditText) screen.findViewById(R.id.etCaptchaInput)).setText(HomePhoneLoginTest.homePhone().lastCaptcha());
        screen.findViewById(R.id.btnSubmit).performClick();
        TestHost.waitUntil(() -> false, 300);
        // Submitting asks for confirmation before anything is sent.
        Screens.clickDialogText(screen, "Onay");
        assertTrue(TestHost.waitUntil(() -> !HomePhoneLoginTest.homePhone().applications().isEmpty(), 10_000));
        // The phone typed on the form reaches the server's first application as phoneNumber, and
        // the reply carries a number starting "BS-".
        assertEquals("5551234567", HomePhoneLoginTest.homePhone().applications().get(0).get("phoneNumber").getAsString());
        assertTrue(Screens.waitForDialog(screen, "Başvurunuz BS-"));
    }
}
