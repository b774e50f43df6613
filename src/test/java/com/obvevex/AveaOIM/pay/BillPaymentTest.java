/*
 * Pays bills by card in the payments screens, with Pay setting up a signed-in postpaid or prepaid
 * line and the fake server that records which bills are paid. One selected bill goes to
 * PayWithCreditCardActivity and several go to PayBulkInvoiceActivity. Robolectric does not hand a
 * finished screen's result back, so the tests pass it to the bills screen with receiveResult and
 * then check that the bills screen reloads or finishes. The other tests check refused queries, a
 * rotation after a bulk payment and a card the bank refuses.
 */
package com.obvevex.AveaOIM.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.odemeler.FaturaPostpaidActivity;
import com.zenmefen.oim.odemeler.FaturaPrepaidActivity;
import com.zenmefen.oim.odemeler.FaturalarActivity;
import com.zenmefen.oim.payment.bulk_invoice.PayBulkInvoiceActivity;
import com.zenmefen.oim.payment.view.PayWithCreditCardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Bills paid by card from the payments tab. */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void anOwnBillPaidByCardLeavesTheUnpaidList() {
        // Signs in the postpaid line and shows the main screen on its payments tab.
        Pay.startSignedIn(Pay.POSTPAID);
        MainActivity main = Pay.mainOn("tab3");
        Pay.clickRow(main.getWindow().getDecorView(), "Fatura Öde");
        FaturaPostpaidActivity bills = Screens.open(main, FaturaPostpaidActivity.class);
        RecyclerView list = bills.findViewById(R.id.rv_fatura_odeme_bills);
        // The rows are built only after the bills answer comes, so their count is polled.
        assertTrue(TestHost.waitUntil(() -> list.getChildCount() == 2, 10_000));
        // Both unpaid bills start out selected.
        assertTrue(Screens.texts(bills).contains("2 fatura seçildi"));

        // only May's bill is paid
        ((CheckBox) list.getChildAt(0).findViewById(R.id.cb_bulk_invoice)).setChecked(false);
        Screens.clickText(bills.getWindow().getDecorView(), "Devam");
        PayWithCreditCardActivity payment = Screens.open(bills, PayWithCreditCardActivity.class);
        Pay.type(payment.getWindow().getDecorView(), R.id.card_number_input, Pay.CARD);
        // The expiry is typed with its spaces and slash, as the field shows it.
        Pay.type(payment.getWindow().getDecorView(), R.id.expiry_input, "12 / 30");
        Pay.type(payment.getWindow().getDecorView(), R.id.cvv_input, "123");
        Screens.clickText(payment.getWindow().getDecorView(), "Öde");
        assertTrue(Screens.waitForDialog(payment, "5051112233 numaralı hattın faturası"));
        Screens.clickDialogText(payment, "Onayla");
        // The amount is that of May's bill alone.
        assertTrue(Screens.waitForDialog(payment, "118,45 TL tutarındaki ödemeniz alındı"));
        assertTrue(Pay.server().isPaid(Pay.POSTPAID, "20240501"));
        // The unchecked bill must stay unpaid on the server.
        assertFalse(Pay.server().isPaid(Pay.POSTPAID, "20240601"));

        Screens.clickDialogText(payment, "Tamam");
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        // The bills screen gets the payment's RESULT_OK through its started-for-result intent, and
        // this reloads its list.
        shadowOf(bills).receiveResult(shadowOf(bills).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(TestHost.waitUntil(() -> list.getChildCount() == 1, 10_000));
        assertTrue(Screens.texts(list).contains("Haziran"));
    }

    @Test
    public void anotherNumbersBillsArePaidTogetherFromThePrepaidLine() {
        // The prepaid line has no bills of its own, so another number's bills are queried with
        // that number and its owner's identity number.
        Pay.startSignedIn(Pay.PREPAID);
        MainActivity main = Pay.mainOn("tab3");
        Pay.clickRow(main.getWindow().getDecorView(), "Fatura Öde");
        FaturaPrepaidActivity query = Screens.open(main, FaturaPrepaidActivity.class);
        View form = query.getWindow().getDecorView();
        Pay.type(form, R.id.et_fatura_odeme_fatura_yok_phone, Pay.OTHER);
        Pay.type(form, R.id.et_fatura_odeme_fatura_yok_tc, Pay.OTHER_TCKN);
        Pay.clickRow(form, "Sorgula ve Öde");
        FaturalarActivity bills = Pay.openWhenStarted(query, FaturalarActivity.class);
        RecyclerView list = bills.findViewById(R.id.rv_faturalar);
        assertTrue(TestHost.waitUntil(() -> list.getChildCount() == 2, 10_000));
        // 155,50 TL is the total of the two bills listed.
        assertTrue(Screens.texts(bills).contains("155,50 TL"));

        Screens.clickText(bills.getWindow().getDecorView(), "Devam");
        // With both bills selected, "Devam" opens the bulk payment screen and not the single card
        // screen.
        PayBulkInvoiceActivity payment = Screens.open(bills, PayBulkInvoiceActivity.class);
        View card = payment.getWindow().getDecorView();
        Pay.type(card, R.id.card_number_input, Pay.CARD);
        Pay.type(card, R.id.expiry_input, "12 / 30");
        Pay.type(card, R.id.cvv_input, "123");
        Screens.clickText(card, "Öde");
        // The confirmation gives the total and the card's last four digits, here 1111.
        assertTrue(Screens.waitForDialog(payment, "toplam 155,50 TL tutarı sonu 1111 olan kartınız ile ödenecek"));
        Screens.clickDialogText(payment, "Onayla");
        // The success text shows on the screen and not in a dialog, so the screen's texts are
        // polled.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(payment).contains("155,50 TL tutarındaki ödemeniz alındı. Teşekkür ederiz."), 10_000));
        assertTrue(Pay.server().isPaid(Pay.OTHER, "55505001"));
        assertTrue(Pay.server().isPaid(Pay.OTHER, "55506001"));

        Screens.clickText(payment.getWindow().getDecorView(), "Tamam");
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        shadowOf(bills).receiveResult(shadowOf(bills).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Back from a successful payment for another number, the bills screen finishes.
        assertTrue(bills.isFinishing());
    }

    @Test
    public void aBillQueryNeedsAnOperatorNumberAndItsOwnersIdentity() {
        Pay.startSignedIn(Pay.POSTPAID);
        // Built directly so the query form can be used without going through the tab.
        FaturaPostpaidActivity bills = Robolectric.buildActivity(FaturaPostpaidActivity.class).setup().get();
        // the screen's own bills have come (an answer that came after the query below would be
        // shown as the other number's bills)
        RecyclerView list = bills.findViewById(R.id.rv_fatura_odeme_bills);
        assertTrue(TestHost.waitUntil(() -> list.getChildCount() == 2, 10_000));
        View form = bills.getWindow().getDecorView();
        Pay.type(form, R.id.et_fatura_odeme_fatura_var_phone, "5321234567");
        Pay.type(form, R.id.et_fatura_odeme_fatura_var_tc, Pay.OTHER_TCKN);
        Pay.clickRow(form, "Sorgula ve Öde");
        // This number is refused as another operator's before any bills are fetched.
        assertTrue(Screens.waitForDialog(bills, "farklı bir operatöre ait"));

        Pay.type(form, R.id.et_fatura_odeme_fatura_var_phone, Pay.OTHER);
        // An identity number that is not the owner's is refused as well.
        Pay.type(form, R.id.et_fatura_odeme_fatura_var_tc, "10000000146");
        Pay.clickRow(form, "Sorgula ve Öde");
        assertTrue(Screens.waitForDialog(bills, "bu hattın sahibine ait değil"));
        // Neither refusal may start a bills screen.
        assertNull(shadowOf(bills).getNextStartedActivity());

        // with the owner's identity the other number's bills open; back from paying them, the own bills show again
        Pay.type(form, R.id.et_fatura_odeme_fatura_var_tc, Pay.OTHER_TCKN);
        Pay.clickRow(form, "Sorgula ve Öde");
        // waitForStart returns the intent of the screen the query started, and feeding back
        // RESULT_OK brings the user back to the own bills.
        shadowOf(bills).receiveResult(Screens.waitForStart(bills), Activity.RESULT_OK, null);
        // The own bills list shows again once it is visible.
        assertTrue(TestHost.waitUntil(() -> list.getVisibility() == View.VISIBLE, 10_000));
    }

    @Test
    public void aPaidBulkResultStaysShownAfterARotation() {
        Pay.startSignedIn(Pay.POSTPAID);
        FaturaPostpaidActivity bills = Robolectric.buildActivity(FaturaPostpaidActivity.class).setup().get();
        assertTrue(TestHost.waitUntil(() -> Screens.texts(bills).contains("2 fatura seçildi"), 10_000));
        Screens.clickText(bills.getWindow().getDecorView(), "Devam");
        // The controller is kept so that recreate() can be called. The screen is built from the
        // intent the bills screen started, with both bills selected.
        ActivityController<PayBulkInvoiceActivity> payment = Robolectric.buildActivity(PayBulkInvoiceActivity.class,
                Screens.waitForStart(bills)).setup();
        Pay.type(payment.get().getWindow().getDecorView(), R.id.card_number_input, Pay.CARD);
        Pay.type(payment.get().getWindow().getDecorView(), R.id.expiry_input, "12 / 30");
        Pay.type(payment.get().getWindow().getDecorView(), R.id.cvv_input, "123");
        Screens.clickText(payment.get().getWindow().getDecorView(), "Öde");
        // The confirmation dialog is only waited for; it is not asserted.
        Screens.waitForDialog(payment.get(), "Onayla");
        Screens.clickDialogText(payment.get(), "Onayla");
        String paid = "tutarındaki ödemeniz alındı. Teşekkür ederiz.";
        // The texts are joined into one string, so the phrase is found even inside a longer text
        // that starts with the amount.
        assertTrue(TestHost.waitUntil(() -> String.join(" ", Screens.texts(payment.get())).contains(paid), 10_000));
        // Destroys and rebuilds the activity as a rotation would; payment.get() then returns the
        // new instance.
        payment.recreate();
        // Checked at once, with no wait, so the paid result must be on the rebuilt screen straight
        // away.
        assertTrue(String.join(" ", Screens.texts(payment.get())).contains(paid));
    }

    @Test
    public void aCardTheBankRefusesShowsItsMessageAndPaysNothing() {
        Pay.startSignedIn(Pay.POSTPAID);
        FaturaPostpaidActivity bills = Robolectric.buildActivity(FaturaPostpaidActivity.class).setup().get();
        RecyclerView list = bills.findViewById(R.id.rv_fatura_odeme_bills);
        assertTrue(TestHost.waitUntil(() -> list.getChildCount() == 2, 10_000));
        ((CheckBox) list.getChildAt(0).findViewById(R.id.cb_bulk_invoice)).setChecked(false);
        Screens.clickText(bills.getWindow().getDecorView(), "Devam");
        PayWithCreditCardActivity payment = Screens.open(bills, PayWithCreditCardActivity.class);
        View card = payment.getWindow().getDecorView();
        Pay.type(card, R.id.card_number_input, Pay.REFUSED_CARD);
        Pay.type(card, R.id.expiry_input, "12 / 30");
        Pay.type(card, R.id.cvv_input, "123");
        Screens.clickText(card, "Öde");
        Screens.waitForDialog(payment, "Onayla");
        Screens.clickDialogText(payment, "Onayla");
        assertTrue(Screens.waitForDialog(payment, "Kartınız bankanız tarafından onaylanmadı"));
        // A refused card leaves May's bill unpaid on the server.
        assertFalse(Pay.server().isPaid(Pay.POSTPAID, "20240501"));
    }
}
