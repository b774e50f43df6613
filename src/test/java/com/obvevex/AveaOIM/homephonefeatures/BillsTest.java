/*
 * Exercises the home-phone bill menu of the signed-in landline: querying and paying bills by card,
 * call details and bill summary with mailing, receipts, paying another person's bills, legal
 * follow-up files, automatic payment orders and opening an e-bill. Every test opens its screen
 * with Landline.open by tab and menu title after the @Before sign-in. The test drives the fragment
 * by ids and texts, then checks the dialog and the server-side line record from Landline.part().
 * payByCard is shared by the card payment flows and is also used by other tests in the package.
 */
package com.obvevex.AveaOIM.homephonefeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.norroto.common.monthyearpicker.MonthYearTextView;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.menu.MenuTabFragmentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Home-phone bills: query, payment by card, summary and usage details, receipts, others' bills, legal follow-up, payment orders, e-bills. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    /**
     * Applied around every test; the last test also reads the recorded requests through it.
     */
    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void signedIn() {
        Landline.signIn();
    }

    /**
     * Fills the card form that a pay button opens and submits it. It returns once the answer
     * dialog is up, so callers can check its text straight away.
     */
    static void payByCard(MenuTabFragmentActivity screen, String number, String month, String year, String cvv) {
        TestHost.waitUntil(() -> screen.findViewById(R.id.et_card_number) != null, 10_000);
        ((EditText) screen.findViewById(R.id.et_card_number)).setText(number);
        ((MonthYearTextView) screen.findViewById(R.id.tv_expiry_date)).setExpirationDate(month, year);
        ((EditText) screen.findViewById(R.id.et_cvv)).setText(cvv);
        // Clears Robolectric's record of the latest dialog, so a dialog left from an earlier step
        // is not taken as this payment's answer.
        ShadowAlertDialog.reset();
        screen.findViewById(R.id.btn_submit_payment).performClick();
        Landline.waitForDialog();
    }

    @Test
    public void anUnpaidBillPaidByCardLeavesTheUnpaidList() {
        MenuTabFragmentActivity screen = Landline.open("tabFaturalarim", "Fatura Sorgulama");
        ListView bills = screen.findViewById(R.id.faturasorgulamalist);
        // The bill list has no adapter until the query answer arrives.
        TestHost.waitUntil(() -> bills.getAdapter() != null, 10_000);
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.toString(), texts.contains("05.10.2024") && texts.contains("189,90 TL"));

        // Clicks the pay label inside the bill rows, found by its string resource, which opens the
        // unpaid bills list.
        Screens.clickText(bills, screen.getString(R.string.ode_altyazi));
        TestHost.waitUntil(() -> screen.findViewById(R.id.lv_unpaid_bills) != null
                && ((ListView) screen.findViewById(R.id.lv_unpaid_bills)).getCount() > 0, 10_000);
        screen.findViewById(R.id.btn_unpaid_bills_pay).performClick();
        payByCard(screen, "4546711234567894", "12", "2030", "123");
        // The single October bill of 189,90 TL is paid, and the server marks the line's first bill
        // as paid.
        Landline.assertDialog("189,90 TL tutarındaki ödemeniz alınmıştır. Teşekkür ederiz.");
        assertTrue(Landline.part().line(Landline.LINE).bills.get(0).paid);

        MenuTabFragmentActivity unpaid = Landline.open("tabFaturalarim", "Ödenmemiş Faturalar");
        // With that bill paid, opening the unpaid bills menu gives only the no-unpaid-bills
        // dialog.
        Landline.waitForDialog();
        Landline.assertDialog("Ödenmemiş faturanız bulunmamaktadır.");
    }

    @Test
    public void periodTotalsCallsAndSummaryOfABillAreShownAndMailed() {
        MenuTabFragmentActivity screen = Landline.open("tabFaturalarim", "Görüşme Detayı");
        ListView periods = screen.findViewById(R.id.gorusmedtaylist);
        TestHost.waitUntil(() -> periods.getAdapter() != null, 10_000);
        // Each period row shows its total next to the month, so both are read from the list's
        // texts.
        assertTrue(Screens.texts(periods).containsAll(List.of("Ekim 2024", "189,90 ", "Eylül 2024", "176,40 ")));

        Landline.clickRow(periods, "Ekim 2024");
        TestHost.waitUntil(() -> Screens.texts(screen).contains("01.10.2024 09:00"), 10_000);
        assertTrue(Screens.texts(screen).contains("2124441111 ile 180 sn. Şehir içi"));

        screen.getActionBarView().findViewById(R.id.iv_action).performClick();
        TestHost.waitUntil(() -> Screens.texts(screen).contains("29,70 TL"), 10_000);
        List<String> summary = Screens.texts(screen);
        // Each summary value is the text right after its label, so indexOf(label) + 1 finds it.
        assertEquals("10", summary.get(summary.indexOf("Toplam görüşme adedi") + 1));
        assertEquals("63", summary.get(summary.indexOf("Toplam görüşme süresi (dk)") + 1));
        assertEquals("2", summary.get(summary.indexOf("Toplam SMS adedi") + 1));

        // Switches tabs by clicking the label text; the pause lets the bill summary fill in.
        Screens.clickText(screen.getWindow().getDecorView(), "Fatura Özeti");
        TestHost.waitUntil(() -> false, 300);
        List<String> bill = Screens.texts(screen);
        assertEquals("Ev Telefonu Sınırsız", bill.get(bill.indexOf("Tarife adı") + 1));
        assertEquals("25.11.2024", bill.get(bill.indexOf("Son ödeme tarihi") + 1));

        screen.getActionBarView().findViewById(R.id.iv_action).performClick();
        TestHost.waitUntil(() -> false, 300);
        Landline.accept(screen);
        Landline.assertDialog(screen.getString(R.string.gorusmedetaybilgiepostasent));
        // The mail log records the address upper-cased, together with the mail kind.
        assertEquals(List.of("ALI@POSTA.EXAMPLE faturaDetayEpostaGonder"), Landline.part().mails());
    }

    @Test
    public void aPaidBillsReceiptIsShownAndMailed() {
        MenuTabFragmentActivity screen = Landline.open("tabFaturalarim", "Fatura Sorgulama");
        ListView bills = screen.findViewById(R.id.faturasorgulamalist);
        TestHost.waitUntil(() -> bills.getAdapter() != null, 10_000);
        // Receipts are reached from the receipt label in the bill rows, not from a separate menu.
        Screens.clickText(bills, screen.getString(R.string.makbuz_altyazi));
        TestHost.waitUntil(() -> screen.findViewById(R.id.btn_makbuzbilgilerigonder) != null, 10_000);
        screen.findViewById(R.id.btn_makbuzbilgilerigonder).performClick();
        TestHost.waitUntil(() -> screen.findViewById(R.id.emailno) != null, 10_000);
        ((EditText) screen.findViewById(R.id.emailno)).setText("ali@posta.example");
        Landline.accept(screen);
        Landline.assertDialog("Makbuz bilgileriniz e-posta adresinize gönderilmiştir.");
        // Here the address is recorded exactly as typed.
        assertEquals(List.of("ali@posta.example makbuzGonderFaturaParameter"), Landline.part().mails());
    }

    @Test
    public void othersBillsArePaidWithinTheCardLimitAndOwnBillsAreNotOthers() {
        MenuTabFragmentActivity screen = Landline.open("tabFaturalarim", "Başkasına Ait Fatura Ödeme");
        ((EditText) screen.findViewById(R.id.et_bill_query_number)).setText("10000000146");
        screen.findViewById(R.id.btn_bill_query).performClick();
        Landline.waitForDialog();
        // The line's own identity number is refused and pointed to the unpaid bills menu.
        Landline.assertDialog("Kendi faturalarınızı Ödenmemiş Faturalar menüsünden ödeyebilirsiniz.");
        Landline.closeDialog();

        ((EditText) screen.findViewById(R.id.et_bill_query_number)).setText("10000000078");
        screen.findViewById(R.id.btn_bill_query).performClick();
        // Another identity number brings up two bills of 139,10 TL and 142,75 TL.
        TestHost.waitUntil(() -> Screens.texts(screen).contains("139,10 TL"), 10_000);
        assertTrue(Screens.texts(screen).contains("142,75 TL"));
        screen.findViewById(R.id.btn_unpaid_bills_pay).performClick();
        payByCard(screen, "5406675377000003", "08", "2029", "456");
        // This card's limit does not cover the payment, and the other line's first bill stays
        // unpaid.
        Landline.assertDialog("Kartınızın limiti bu ödeme için yeterli değildir.");
        assertFalse(Landline.part().line("3124445566").bills.get(0).paid);
        Landline.closeDialog();

        payByCard(screen, "4546711234567894", "12", "2030", "123");
        // The second card pays both bills at once: 139,10 + 142,75 = 281,85 TL.
        Landline.assertDialog("281,85 TL tutarındaki ödemeniz alınmıştır. Teşekkür ederiz.");
        assertTrue(Landline.part().line("3124445566").bills.stream().allMatch(bill -> bill.paid));
    }

    @Test
    public void legalFollowUpFilesArePaidByCard() {
        MenuTabFragmentActivity screen = Landline.open("tabFaturalarim", "Yasal Takipteki Borçlar");
        ((EditText) screen.findViewById(R.id.et_bill_query_number)).setText("10000000146");
        screen.findViewById(R.id.btn_bill_query).performClick();
        TestHost.waitUntil(() -> screen.findViewById(R.id.buttonPay) != null, 10_000);
        // After the pay button appears, another 500 ms lets the file rows be bound before their
        // texts are read.
        TestHost.waitUntil(() -> false, 500);
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).stream().anyMatch(t -> t.contains("2024/1187")));
        RecyclerView files = screen.findViewById(R.id.rvLegalFollowUp);
        // The select-all row acts as a toggle: the first click clears the first file's box and the
        // second ticks it again.
        assertTrue(screen.findViewById(R.id.layoutSelectAll).isShown());
        screen.findViewById(R.id.layoutSelectAll).performClick();
        // The first child of each row is its checkbox, so the rows must be laid out before this
        // cast works.
        assertTrue(TestHost.waitUntil(() -> !((CheckBox) ((ViewGroup) files.getChildAt(0)).getChildAt(0)).isChecked(), 10_000));
        screen.findViewById(R.id.layoutSelectAll).performClick();
        assertTrue(TestHost.waitUntil(() -> ((CheckBox) ((ViewGroup) files.getChildAt(0)).getChildAt(0)).isChecked(), 10_000));
        screen.findViewById(R.id.buttonPay).performClick();
        payByCard(screen, "4546711234567894", "12", "2030", "123");
        // All files paid together come to 356,40 TL, and the first legal file is marked paid.
        Landline.assertDialog("356,40 TL tutarındaki ödemeniz alınmıştır. Teşekkür ederiz.");
        assertTrue(Landline.part().line(Landline.LINE).legalFiles.get(0).paid);
    }

    @Test
    public void aPaymentOrderIsGivenThenCancelledWithItsCard() {
        MenuTabFragmentActivity screen = Landline.open("tabFaturalarim", "Otomatik Ödeme Talimatı");
        // Chooses the signed-in line's own number before the action icon opens the card form.
        screen.findViewById(R.id.magaza_takibi_own_number_button).performClick();
        screen.getActionBarView().findViewById(R.id.iv_action).performClick();
        TestHost.waitUntil(() -> screen.findViewById(R.id.btn_submit_payment_order) != null, 10_000);
        ((EditText) screen.findViewById(R.id.et_card_number)).setText("4546711234567894");
        ((MonthYearTextView) screen.findViewById(R.id.tv_expiry_date)).setExpirationDate("12", "2030");
        ((EditText) screen.findViewById(R.id.et_cvv)).setText("123");
        screen.findViewById(R.id.btn_submit_payment_order).performClick();
        Landline.waitForDialog();
        Landline.assertDialog("Otomatik ödeme talimatınız alınmıştır.");
        // The order keeps the full card number it was given with.
        assertEquals("4546711234567894", Landline.part().line(Landline.LINE).paymentOrder.cardNumber);

        MenuTabFragmentActivity cancel = Landline.open("tabFaturalarim", "Talimat İptali");
        cancel.getActionBarView().findViewById(R.id.iv_action).performClick();
        TestHost.waitUntil(() -> cancel.findViewById(R.id.otomatik_odeme_ipal_iptal_kart_no_edittext) != null, 10_000);
        ((EditText) cancel.findViewById(R.id.otomatik_odeme_ipal_iptal_kart_no_edittext)).setText("5406675377000003");
        Landline.accept(cancel);
        // Cancelling with a different card number is refused and the order stays in place.
        Landline.assertDialog("Girdiğiniz kart numarası talimattaki kartla aynı değil.");
        Landline.closeDialog();
        ((EditText) cancel.findViewById(R.id.otomatik_odeme_ipal_iptal_kart_no_edittext)).setText("4546711234567894");
        Landline.accept(cancel);
        Landline.assertDialog("Otomatik ödeme talimatınız iptal edilmiştir.");
        // With the matching card, the order is removed from the line altogether.
        assertNull(Landline.part().line(Landline.LINE).paymentOrder);
    }

    @Test
    public void anEBillOpensAsPdf() {
        MenuTabFragmentActivity screen = Landline.open("tabFaturalarim", "E-Faturalarım");
        ListView list = screen.findViewById(R.id.efatura_list_view);
        TestHost.waitUntil(() -> list.getAdapter() != null && list.getCount() > 0, 10_000);
        // Selects the first e-bill row; the action icon then opens it.
        list.getChildAt(0).performClick();
        screen.getActionBarView().findViewById(R.id.iv_action).performClick();
        android.content.Intent viewer = Screens.waitForStart(screen);
        // If no viewer is started, the failure message shows the dialog texts.
        org.junit.Assert.assertNotNull("no viewer opened; dialog: " + Landline.dialogTexts(), viewer);
        assertEquals("application/pdf", viewer.getType());
        // The PDF is written under the cache directory's bills folder before the viewer opens it.
        java.io.File pdf = new java.io.File(screen.getCacheDir(), "bills/efatura.pdf");
        assertTrue(pdf.length() > 0);
        // The request's faturaNo shows which bill was fetched.
        assertEquals("7001202410", host.server().lastRequest("/landline/rest/eFatura").param("faturaNo"));
    }
}
