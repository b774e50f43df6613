/*
 * Drives the saved-cards screen under Robolectric and checks both what the screen lists and what
 * the server stores. The first test goes from the main tab to the card list, pays a bill with the
 * save option so the server holds a second card, then reopens the list and deletes the first card
 * after confirming. The second test opens the same delete but cancels it. Each test signs the
 * postpaid line in first, and screen checks poll with a timeout because lists load asynchronously.
 */
package com.obvevex.AveaOIM.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.credit_card.CreditCardActivity;
import com.zenmefen.oim.odemeler.FaturaPostpaidActivity;
import com.zenmefen.oim.payment.view.PayWithCreditCardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Saved cards: listed, one saved with a card payment, one deleted. */
@RunWith(RobolectricTestRunner.class)
public class SavedCardsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void aCardSavedWithAPaymentIsListedAndADeletedOneIsGone() {
        Pay.startSignedIn(Pay.POSTPAID);
        MainActivity main = Pay.mainOn("tab3");
        Pay.clickRow(main.getWindow().getDecorView(), "Kayıtlı Kartlarım");
        CreditCardActivity cards = Screens.open(main, CreditCardActivity.class);
        View list = cards.getWindow().getDecorView();
        // The list fills asynchronously, so this polls up to 10 000 ms for the nickname; the
        // masked number on the next line is expected from the same load.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(list).contains("Maaş Kartım"), 10_000));
        assertTrue(Screens.texts(list).contains("454360******0003"));

        // a bill paid with "save my card" adds the card
        FaturaPostpaidActivity bills = Robolectric.buildActivity(FaturaPostpaidActivity.class).setup().get();
        RecyclerView rows = bills.findViewById(R.id.rv_fatura_odeme_bills);
        // Waits for both bill rows to be laid out, since getChildAt(0) below returns null until
        // the adapter has bound them.
        assertTrue(TestHost.waitUntil(() -> rows.getChildCount() == 2, 10_000));
        ((CheckBox) rows.getChildAt(0).findViewById(R.id.cb_bulk_invoice)).setChecked(false);
        Screens.clickText(bills.getWindow().getDecorView(), "Devam");
        PayWithCreditCardActivity payment = Screens.open(bills, PayWithCreditCardActivity.class);
        View form = payment.getWindow().getDecorView();
        Pay.type(form, R.id.card_number_input, Pay.CARD);
        Pay.type(form, R.id.expiry_input, "12 / 30");
        Pay.type(form, R.id.cvv_input, "123");
        ((CheckBox) payment.findViewById(R.id.save_card_check_box)).setChecked(true);
        // With save checked, "Öde" only opens a confirmation; the payment is sent after "Onayla".
        Screens.clickText(form, "Öde");
        Screens.waitForDialog(payment, "Onayla");
        Screens.clickDialogText(payment, "Onayla");
        assertTrue(Screens.waitForDialog(payment, "ödemeniz alındı"));
        // The server now holds the card ending 0003 that was listed at the start, followed by the
        // newly saved one ending 1111; List.equals compares by position, so the order is part of
        // the check.
        assertEquals(List.of("0003", "1111"), Pay.server().savedCardEndings(Pay.POSTPAID));

        // A new CreditCardActivity is built rather than reusing cards, so the list is loaded again
        // from the server and must now show the saved card.
        CreditCardActivity again = Robolectric.buildActivity(CreditCardActivity.class).setup().get();
        View listAgain = again.getWindow().getDecorView();
        assertTrue(TestHost.waitUntil(() -> Screens.texts(listAgain).contains("411111******1111"), 10_000));

        // the first card's delete, confirmed
        RecyclerView cardRows = again.findViewById(R.id.rv_credit_card_list);
        // Row 0 is the card named "Maaş Kartım": the checks below expect that name gone while the
        // card ending 1111 stays.
        cardRows.getChildAt(0).findViewById(R.id.btn_credit_card_delete).performClick();
        assertTrue(Screens.waitForDialog(again, "kayıtlı kartlarınızdan silinecek"));
        Screens.clickDialogText(again, "Onay");
        assertTrue(TestHost.waitUntil(() -> !Screens.texts(listAgain).contains("Maaş Kartım"), 10_000));
        assertTrue(Screens.texts(listAgain).contains("411111******1111"));
        // The server is checked as well as the screen, so a row removed only from the adapter
        // would fail here.
        assertEquals(List.of("1111"), Pay.server().savedCardEndings(Pay.POSTPAID));
    }

    @Test
    public void aDeleteThatIsNotConfirmedKeepsTheCard() {
        // Opens the card list directly, without going through the main tab.
        Pay.startSignedIn(Pay.POSTPAID);
        CreditCardActivity cards = Robolectric.buildActivity(CreditCardActivity.class).setup().get();
        View list = cards.getWindow().getDecorView();
        assertTrue(TestHost.waitUntil(() -> Screens.texts(list).contains("Maaş Kartım"), 10_000));
        ((RecyclerView) cards.findViewById(R.id.rv_credit_card_list)).getChildAt(0)
                .findViewById(R.id.btn_credit_card_delete).performClick();
        Screens.waitForDialog(cards, "kayıtlı kartlarınızdan silinecek");
        Screens.clickDialogText(cards, "Vazgeç");
        // The condition never holds, so this waits the full 300 ms and lets any queued delete
        // request run before the checks below.
        TestHost.waitUntil(() -> false, 300);
        assertTrue(Screens.texts(list).contains("Maaş Kartım"));
        // Checked on the server too, since the screen could keep a stale row even if a delete had
        // been sent.
        assertFalse(Pay.server().savedCardEndings(Pay.POSTPAID).isEmpty());
    }
}
