/*
 * Walks the payment order screens for three lines, each opened from the payments tab by open with
 * the activity class expected for that line. Every test fills in or picks on the screen and
 * answers the confirmation dialog. It then checks both the shown message and the order the PayPart
 * server holds. The TL order test also shows an order is refused until the information form is
 * accepted in its PDF fragment and card storage consent is given.
 */
package com.obvevex.AveaOIM.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.odemeler.payment_order.postpaid.PostpaidOrderActivity;
import com.zenmefen.oim.odemeler.payment_order.prepaid.PaymentOrderActivity;
import com.zenmefen.oim.odemeler.payment_order.prepaid.PaymentOrderPdfViewerFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** Payment orders: a prepaid line's TL and package orders, a postpaid line's bill order, fixed-line package orders. */
@RunWith(RobolectricTestRunner.class)
public class PaymentOrderTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void aTlOrderIsGivenOnceItsFormAndTextsAreConfirmed() {
        PaymentOrderActivity orders = open(Pay.PREPAID, PaymentOrderActivity.class);
        View screen = orders.getWindow().getDecorView();
        // The package order appears once the screen has loaded; the TL order is on another entry
        // clicked next.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("Haftalık 5 GB"), 10_000));
        Pay.clickRow(screen, "TL Yükleme Talimatı");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("Ön Bilgilendirme Formu"), 10_000));

        // The wait's result is ignored; clickText fails on its own if the 50 TL option never
        // appears.
        TestHost.waitUntil(() -> Screens.texts(screen).contains("50 TL"), 2_000);
        Screens.clickText(screen, "50 TL");
        // The option field opens an AlertDialog list, and its first item is clicked through the
        // shadow.
        screen.findViewById(R.id.tv_tl_order_option).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        Shadows.shadowOf(picker).clickOnItem(0);
        Pay.type(screen, R.id.et_tl_order_card_number, Pay.CARD);
        Pay.type(screen, R.id.et_tl_order_expiry, "12/30");
        Pay.type(screen, R.id.et_tl_order_cvv, "123");

        // With the texts not yet confirmed the order is refused with a prompt and nothing is sent.
        Pay.clickRow(screen, "Talimat Ver");
        assertTrue(Screens.waitForDialog(orders, "Talimat vermek için tüm metinleri onaylayınız."));

        // the information form is a PDF the customer accepts
        Screens.clickText(screen, "Ön Bilgilendirme Formu");
        assertTrue(TestHost.waitUntil(() -> orders.getSupportFragmentManager()
                .findFragmentByTag("payment-order-document") != null, 10_000));
        PaymentOrderPdfViewerFragment form = (PaymentOrderPdfViewerFragment) orders.getSupportFragmentManager()
                .findFragmentByTag("payment-order-document");
        // The fragment's view existing and its PDF list holding one page means the form has
        // loaded.
        assertTrue(TestHost.waitUntil(() -> form.getView() != null
                && ((RecyclerView) form.getView().findViewById(R.id.rv_pdf_viewer)).getAdapter().getItemCount() == 1, 10_000));
        assertTrue(Screens.texts(form.getView()).contains("Ön Bilgilendirme Formu"));
        Screens.clickText(form.getView(), "Kabul Ediyorum");
        // The consent row only appears once the form has been accepted.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("Kart bilgilerimin saklanmasını onaylıyorum"), 10_000));
        Screens.clickText(screen, "Kart bilgilerimin saklanmasını onaylıyorum");
        // Giving consent brings up the per-order charge for confirmation.
        assertTrue(Screens.waitForDialog(orders, "Her talimatta kartınızdan 50 TL çekilecek."));
        Screens.clickDialogText(orders, "Onayla");

        Pay.clickRow(screen, "Talimat Ver");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("Talimatınız verildi"), 10_000));
        // The card is shown with its first six and last four digits: CARD 4111 1111 1111 1111
        // becomes 411111******1111.
        assertTrue(Screens.texts(screen).contains("50 TL, Bakiyem 5 TL'nin altına düştüğünde, 411111******1111 kartınızdan yüklenecek."));
        // TL-1 is the id the server gives this TL order.
        assertTrue(Pay.server().isOrderGiven(Pay.PREPAID, "TL-1"));
    }

    @Test
    public void aPackageOrderIsGivenWhenConfirmed() {
        PaymentOrderActivity orders = open(Pay.PREPAID, PaymentOrderActivity.class);
        View screen = orders.getWindow().getDecorView();
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("Haftalık 5 GB"), 10_000));
        Pay.clickRow(screen, "Talimat Ver");
        assertTrue(Screens.waitForDialog(orders, "her hafta bakiyenizden 45,00 TL ile yenilenecek"));
        // Vazgeç closes the dialog without an order, which the server is checked for before the
        // second try.
        Screens.clickDialogText(orders, "Vazgeç");
        assertFalse(Pay.server().isOrderGiven(Pay.PREPAID, "PK-5GB"));

        Pay.clickRow(screen, "Talimat Ver");
        Screens.waitForDialog(orders, "her hafta bakiyenizden 45,00 TL ile yenilenecek");
        Screens.clickDialogText(orders, "Onayla");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("Haftalık 5 GB talimatınız verildi."), 10_000));
        assertTrue(Pay.server().isOrderGiven(Pay.PREPAID, "PK-5GB"));
    }

    @Test
    public void aBillOrderIsGivenOnACardThenCancelled() {
        PostpaidOrderActivity orders = open(Pay.POSTPAID, PostpaidOrderActivity.class);
        View screen = orders.getWindow().getDecorView();
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("Talimatınız yok"), 10_000));
        Pay.clickRow(screen, "Talimat Ver");
        // The first Talimat Ver only opens the card form; the pause lets it appear before its
        // fields are filled.
        TestHost.waitUntil(() -> false, 300);
        Pay.type(screen, R.id.et_postpaid_order_card_number, Pay.CARD);
        Pay.type(screen, R.id.et_postpaid_order_expiry, "12/30");
        Pay.type(screen, R.id.et_postpaid_order_cvv, "123");
        // The second Talimat Ver submits the filled form and asks for confirmation.
        Pay.clickRow(screen, "Talimat Ver");
        assertTrue(Screens.waitForDialog(orders, "fatura ödeme talimatı girdiğiniz kartla güncellenecek"));
        Screens.clickDialogText(orders, "Onayla");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains(
                "Fatura ödeme talimatınız kaydedildi. Faturanız son ödeme tarihinde kartınızdan ödenecek."), 10_000));
        // The server keeps only the card's last four digits, 1111 for CARD.
        assertEquals("1111", Pay.server().postpaidOrderCard(Pay.POSTPAID));

        Screens.clickText(screen, "Tamam");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("Talimatınız var: 411111******1111"), 10_000));
        // Editing the order shows the cancel action used next.
        Screens.clickText(screen, "Talimatı Düzenle");
        TestHost.waitUntil(() -> false, 300);
        Pay.clickRow(screen, "Talimatı İptal Et");
        assertTrue(Screens.waitForDialog(orders, "fatura ödeme talimatı iptal edilecek"));
        Screens.clickDialogText(orders, "Onayla");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("Fatura ödeme talimatınız iptal edildi."), 10_000));
        // After cancelling, the server holds no card for the line.
        assertNull(Pay.server().postpaidOrderCard(Pay.POSTPAID));
    }

    @Test
    public void aFixedLinePackageOrderIsChangedToAnotherPackage() {
        PaymentOrderActivity orders = open(Pay.FIKS, PaymentOrderActivity.class);
        View screen = orders.getWindow().getDecorView();
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("Fiks Paket Talimatları"), 10_000));
        Screens.clickText(screen, "Fiks Paket Talimatları");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("Fiks 20 GB"), 10_000));
        // Picks the existing Fiks 10 GB order, whose edit view offers a package change.
        Pay.clickRow(screen, "Fiks 10 GB");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("Fiks Paketimi Değiştir"), 10_000));
        Screens.clickText(screen, "Fiks 20 GB - Aylık 20 GB, 2000 dakika");
        Pay.clickRow(screen, "Talimat Ver");
        assertTrue(Screens.waitForDialog(orders, "Fiks 20 GB paketiniz her ay bakiyenizden 220,00 TL ile yenilenecek."));
        Screens.clickDialogText(orders, "Onayla");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains(
                "Fiks 10 GB talimatınız Fiks 20 GB olarak değiştirildi."), 10_000));
        assertTrue(Pay.server().isOrderGiven("5050001122", "FX-20"));
        // The change replaces the old order instead of adding one: FX-20 is given and FX-10 is
        // gone.
        assertFalse(Pay.server().isOrderGiven("5050001122", "FX-10"));
    }

    /** The payments tab's payment order entry, for the line. */
    private static <T extends android.app.Activity> T open(String msisdn, Class<T> screen) {
        Pay.startSignedIn(msisdn);
        MainActivity main = Pay.mainOn("tab3");
        // The same entry leads to a different activity per line, so the caller supplies the class
        // to expect.
        Pay.clickRow(main.getWindow().getDecorView(), "Otomatik Ödeme Talimatı");
        return Screens.open(main, screen);
    }
}
