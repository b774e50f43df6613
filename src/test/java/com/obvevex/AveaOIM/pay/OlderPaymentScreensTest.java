/*
 * Builds two payment screens directly and checks what each does with a payment. The bill test
 * starts FaturaOdeActivity from a blank caller with a bill parsed from JSON. It checks the shown
 * month and due-date line, fills the card fields, and expects a refusal alert with the bill still
 * unpaid. The HGS test pays a top-up from the prepaid balance and checks both server balances.
 */
package com.obvevex.AveaOIM.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.models.BillInfoBean;
import com.zenmefen.oim.odemeler.FaturaOdeActivity;
import com.zenmefen.oim.odemeler.HGSPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.GsonProvider;

/** The payment screens nothing in the app opens yet: the older bill payment and the HGS top-up. */
@RunWith(RobolectricTestRunner.class)
public class OlderPaymentScreensTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void theOlderBillPaymentShowsTheBillAndTheGatewayAnswersItsCard() {
        Pay.startSignedIn(Pay.POSTPAID);
        // A blank activity is the caller, so FaturaOdeActivity.start has a context whose started
        // intent Screens.open can then use.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // that screen's bills carry the due date as yyyyMMdd
        BillInfoBean bill = GsonProvider.get().fromJson("{\"telephoneNumber\":\"5051112233\",\"billAmount\":\"118.45\","
                + "\"billNo\":\"20240501\",\"monthName\":\"Mayıs\",\"dueDate\":\"20240525\",\"name\":\"Ayşe Yılmaz\"}",
                BillInfoBean.class);
        FaturaOdeActivity.start(caller, bill, false, 1);
        FaturaOdeActivity payment = Screens.open(caller, FaturaOdeActivity.class);
        assertTrue(Screens.texts(payment).contains("Mayıs"));
        // The due date is shown as day.month.year, rebuilt from the compact dueDate in the JSON.
        assertTrue(Screens.texts(payment).contains("Son ödeme tarihi 25.05.2024"));

        View form = payment.getWindow().getDecorView();
        Pay.type(form, R.id.txt_card_number, Pay.CARD);
        Pay.type(form, R.id.txt_card_cvc_cvv, "123");
        Screens.clickText(form, "Öde");
        // the screen hands the gateway its holder fields, not the card, so no bank takes it
        assertTrue(TestHost.waitUntil(() -> Pay.alertText().contains("Seçtiğiniz banka ile ödeme yapılamıyor."), 10_000));
        // The refusal leaves the bill with this billNo unpaid on the server.
        assertFalse(Pay.server().isPaid(Pay.POSTPAID, "20240501"));
    }

    @Test
    public void anHgsTopUpIsPaidFromThePrepaidBalance() {
        Pay.startSignedIn(Pay.PREPAID);
        HGSPayActivity hgs = Robolectric.buildActivity(HGSPayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HGSPayActivity.class)).setup().get();
        // The amount is typed with a space; the assertions below expect it to be taken as 10 TL.
        Pay.type(hgs.getWindow().getDecorView(), R.id.edit_text_amount, "1 0");
        hgs.findViewById(R.id.button_hgs_pay).performClick();
        // Waiting for any positive HGS balance first lets the exact check below fail with a clear
        // value.
        assertTrue(TestHost.waitUntil(() -> Pay.server().hgsBalance(Pay.PREPAID) > 0, 10_000));
        assertEquals(10.0, Pay.server().hgsBalance(Pay.PREPAID), 0.001);
        // The 25 TL starting balance less the 10 TL top-up leaves 15.
        assertEquals(15.0, Pay.server().balance(Pay.PREPAID), 0.001);
    }
}
