/*
 * Checks the SMS invoice offer screen for the signed-in postpaid line. Accepting switches invoice
 * FA-1001 to SMS on the server, and once the success dialog is dismissed the screen finishes with
 * RESULT_OK. Declining finishes with RESULT_CANCELED and leaves the invoice as EMAIL. A second
 * acceptance shows a different dialog because the invoice is already SMS.
 */
package com.obvevex.AveaOIM.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.faturalarim.smsfatura.SmsInvoiceOfferActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SMS invoice offer a campaign opens. */
@RunWith(RobolectricTestRunner.class)
public class SmsInvoiceOfferTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void anAcceptedOfferMovesTheLinesInvoiceToSms() {
        Pay.startSignedIn(Pay.POSTPAID);
        // A plain Activity acts as the caller so that startForResult has an activity to start the
        // offer from and return a result to.
        Activity campaign = Robolectric.buildActivity(Activity.class).setup().get();
        SmsInvoiceOfferActivity.startForResult(campaign, "Faturanızı SMS ile alın, kâğıt israfını önleyin.");
        SmsInvoiceOfferActivity offer = Screens.open(campaign, SmsInvoiceOfferActivity.class);
        // The text passed to startForResult is what the screen displays.
        assertTrue(Screens.texts(offer).contains("Faturanızı SMS ile alın, kâğıt israfını önleyin."));

        Screens.clickText(offer.getWindow().getDecorView(), "Kabul Ediyorum");
        assertTrue(Screens.waitForDialog(offer, "Faturanız artık her ay SMS ile gönderilecek."));
        // The server is already updated while the success dialog is showing, before "Tamam" is
        // pressed.
        assertEquals("SMS", Pay.server().invoiceType(Pay.POSTPAID, "FA-1001"));
        Screens.clickDialogText(offer, "Tamam");
        // Read through the shadow, because Activity does not expose the result code it was
        // finished with.
        assertEquals(Activity.RESULT_OK, shadowOf(offer).getResultCode());
        assertTrue(offer.isFinishing());

        // a second offer finds nothing left to move
        SmsInvoiceOfferActivity again = Robolectric.buildActivity(SmsInvoiceOfferActivity.class).setup().get();
        Screens.clickText(again.getWindow().getDecorView(), "Kabul Ediyorum");
        assertTrue(Screens.waitForDialog(again, "Faturanız zaten SMS ile gönderiliyor."));
    }

    @Test
    public void aDeclinedOfferEndsCanceled() {
        Pay.startSignedIn(Pay.POSTPAID);
        SmsInvoiceOfferActivity offer = Robolectric.buildActivity(SmsInvoiceOfferActivity.class).setup().get();
        Screens.clickText(offer.getWindow().getDecorView(), "Vazgeç");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(offer).getResultCode());
        assertTrue(offer.isFinishing());
        // Declining sends nothing, so the server keeps the invoice type it started with.
        assertEquals("EMAIL", Pay.server().invoiceType(Pay.POSTPAID, "FA-1001"));
    }
}
