/*
 * Starts activities by explicit intent, not through in-app navigation, and checks that each shows
 * its content. The screens covered are the info and web-view pages, an HTML agreement built from
 * extras, the survey invitation, and the guest menu with its older bill fragments chosen by a
 * MenuScreenName extra. They also include the guest mobile bill list fed through the bill session
 * singleton and the older campaign screen given a parsed payload. The private start helper runs
 * the full activity setup and then a 300 ms pause, so text checks see what was loaded. Test data
 * always goes into the intent or the bill session before the activity is started.
 */
package com.obvevex.AveaOIM.homephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.WebViewOfferActivity;
import com.tt.ohm.anket.OHMAnketSecimViewController;
import com.tt.ohm.campaignoffer.OfferHtmlContentViewActivity;
import com.tt.ohm.kayit.KurumsalWebViewActivity;
import com.tt.ohm.misafir.MisafirActivty;
import com.tt.ohm.splash.InfoViewActivity;
import com.zenmefen.oim.StartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BillItem;

/** The screens nothing in the program opens, started from their manifest entries: each shows its content. */
@RunWith(RobolectricTestRunner.class)
public class UnroutedScreensTest {

    /**
     * Applied around every test; the sign-in and server lookups below use the host it sets up.
     */
    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * Takes the activity through create, start and resume with the given intent. The never-true
     * wait then lets queued work run for 300 ms before the activity is returned.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestHost.waitUntil(() -> false, 300);
        return activity;
    }

    /**
     * A bare explicit intent on the test application context, with no extras; callers add extras
     * where a screen needs them.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void theInfoAndWebPagesShowTheirContent() {
        // The info screen needs no extras; the check looks for one title among all texts on the
        // screen.
        assertTrue(Screens.texts(start(InfoViewActivity.class, intent(InfoViewActivity.class))).contains("Ev Telefonu İşlemleri"));

        KurumsalWebViewActivity corporate = start(KurumsalWebViewActivity.class, intent(KurumsalWebViewActivity.class));
        // The corporate page's web view must have been pointed at the configured portal address on
        // start-up.
        assertEquals("https://corporate-portal.example", ((WebView) corporate.findViewById(R.id.sozlesme_web_view)).getUrl());
        assertTrue(Screens.texts(corporate).contains("Bilgilendirme"));

        WebViewOfferActivity tariffs = start(WebViewOfferActivity.class, intent(WebViewOfferActivity.class));
        // Only the path end is checked, so the tariff page passes whichever host the base address
        // uses.
        assertTrue(((WebView) tariffs.findViewById(R.id.webview_bitek)).getUrl().endsWith("/ev-telefonu/tarifeler/Sayfalar/default.aspx"));
        assertTrue(Screens.texts(tariffs).contains("Bilgilendirme"));

        // The title and HTML content come only from these extras; the checks below find the title
        // as is and the paragraph's text without its tags.
        Intent agreement = intent(OfferHtmlContentViewActivity.class);
        agreement.putExtra("title", "E-Fatura Taahhütnamesi");
        agreement.putExtra("content", "<p>Faturalarımın e-posta adresime gönderilmesini kabul ediyorum.</p>");
        List<String> texts = Screens.texts(start(OfferHtmlContentViewActivity.class, agreement));
        assertTrue(texts.contains("E-Fatura Taahhütnamesi"));
        // The texts list is passed as the failure message, so a failing run prints what the screen
        // did show.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Faturalarımın e-posta adresime")));
    }

    @Test
    public void theSurveyInvitationLeadsToTheStartScreen() {
        OHMAnketSecimViewController survey = start(OHMAnketSecimViewController.class, intent(OHMAnketSecimViewController.class));
        // get(0) is the first text found on the screen, so this also checks the invitation text
        // comes before anything else.
        assertTrue(Screens.texts(survey).get(0).startsWith("Görüşleriniz bizim için değerli"));
        survey.findViewById(R.id.btn_anket_tamam).performClick();
        // Pressing the confirm button starts the start screen; waitForStart returns the intent the
        // survey fired.
        assertEquals(StartActivity.class.getName(), Screens.waitForStart(survey).getComponent().getClassName());
    }

    @Test
    public void theGuestMenuListsTheGuestOperations() {
        MisafirActivty guest = start(MisafirActivty.class, intent(MisafirActivty.class));
        // The guest menu entries appear after start-up rather than with the layout, hence the wait
        // before the first check.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(guest).contains("Arıza Kaydı"), 10_000));
        assertTrue(Screens.texts(guest).contains("İstek Bildirimi"));
        // Clicking the entry by its text must swap in the fault-status screen, whose phone field
        // is then awaited.
        Screens.clickText(guest.getWindow().getDecorView(), "Arıza Sorgulama");
        assertTrue(TestHost.waitUntil(() -> guest.findViewById(R.id.misafir_ariza_durum_telefon_no) != null, 10_000));
    }

    @Test
    public void theOlderGuestBillScreensShowTheirBills() {
        // One installment record is enough for the unpaid list; its bill number is what the screen
        // must show.
        BillItem installment = new BillItem();
        installment.billNo = "HT-2024-01";
        installment.dueDate = "15.01.2025";
        installment.amount = 250f;
        ArrayList<BillItem> installments = new ArrayList<>();
        installments.add(installment);
        Intent unpaid = intent(MisafirActivty.class);
        // MenuScreenName picks which fragment the guest activity opens; the list goes under the
        // key HUKUKAODEMEINTIKALLIST.
        unpaid.putExtra("MenuScreenName", "com.tt.ohm.misafir.MisafirOdenmemisFaturaSorgulaListeFragment");
        unpaid.putExtra("MenuHeaderName", "Ödenmemiş Faturalar");
        unpaid.putParcelableArrayListExtra("HUKUKAODEMEINTIKALLIST", installments);
        MisafirActivty list = start(MisafirActivty.class, unpaid);
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("HT-2024-01"));

        Intent card = intent(MisafirActivty.class);
        card.putExtra("MenuScreenName", "com.tt.ohm.misafir.MisafirKartBilgileriFragment");
        // An empty bill list still has to produce the card screen with its pay button text.
        card.putParcelableArrayListExtra("faturasorgudatalist", new ArrayList<unnamed.FaturaQueryItem>());
        MisafirActivty cardScreen = start(MisafirActivty.class, card);
        assertTrue(Screens.texts(cardScreen).toString(), Screens.texts(cardScreen).contains("Şimdi Öde"));
    }

    @Test
    public void theGuestMobileBillListPaysTheChosenBills() {
        // The two unpaid mobile bills are stored in the bill session before the activity exists,
        // so the screen finds them there on start.
        unnamed.BillSession.getInstance().saveBill(new com.google.gson.Gson().fromJson("{\"returnCode\": \"0\", \"unPaidBillList\": {\"billInfo\": ["
                + "{\"telephoneNumber\": \"5321234567\", \"billAmount\": \"120,50\", \"billAmountDisplay\": \"120,50 TL\", \"billNo\": \"M-1\", \"monthName\": \"Ekim\"},"
                + "{\"telephoneNumber\": \"5321234567\", \"billAmount\": \"98,00\", \"billAmountDisplay\": \"98,00 TL\", \"billNo\": \"M-2\", \"monthName\": \"Kasım\"}]}}",
                com.zenmefen.oim.models.BillInfoResponseModel.class));
        com.norroto.guest.billpayment.mobile.GuestMobileBillPaymentActivity bills =
                start(com.norroto.guest.billpayment.mobile.GuestMobileBillPaymentActivity.class,
                        intent(com.norroto.guest.billpayment.mobile.GuestMobileBillPaymentActivity.class));
        // The total shown is the sum of both bills: 120,50 + 98,00 = 218,50 TL.
        assertTrue(Screens.texts(bills).toString(), Screens.texts(bills).contains("218,50 TL"));
        bills.findViewById(R.id.btn_guest_bills_pay).performClick();
        // Paying the chosen bills must hand over to the bulk invoice payment screen.
        assertEquals(com.zenmefen.oim.payment.bulk_invoice.PayBulkInvoiceActivity.class.getName(),
                Screens.waitForStart(bills).getComponent().getClassName());
    }

    @Test
    public void theOlderCampaignScreenSendsTheAcceptedAnswer() {
        // Signs in first, so the campaign answer is recorded against this user's line on the
        // server.
        HomePhoneLoginTest.signIn("ali.yilmaz", "Ev2024parola!");
        // One campaign item with a commitment, a success message and three action codes; the
        // screen shows its text and requires the commitment to be accepted.
        unnamed.BitekPayload payload = new com.google.gson.Gson().fromJson("{\"id\": \"CO-1\", \"messages\": {\"items\": [{"
                + "\"id\": \"CO-1\", \"type\": 1, \"text\": \"Faturanızı e-posta ile alın.\", \"products\": [{\"code\": \"EF\"}],"
                + "\"commitmentTitle\": \"Taahhütname\", \"commitmentContent\": \"<p>Kabul ediyorum.</p>\","
                + "\"successMessage\": \"E-fatura talebiniz alınmıştır.\", \"actions\": [{\"code\": 1}, {\"code\": 2}, {\"code\": 3}]}]}}",
                unnamed.BitekPayload.class);
        Intent intent = intent(com.tt.ohm.bitek.BitekDisplayActivity.class);
        intent.putExtra("data", payload);
        com.tt.ohm.bitek.BitekDisplayActivity campaign = start(com.tt.ohm.bitek.BitekDisplayActivity.class, intent);
        assertTrue(Screens.texts(campaign).toString(), Screens.texts(campaign).contains("Faturanızı e-posta ile alın."));

        ((com.tt.ohm.utils.EditTextWithDeleteButton) campaign.findViewById(R.id.edit_text_bitek_e_posta)).setText("ali@posta.example");
        // Accepting before ticking the agreement box is refused with the please-confirm dialog,
        // and nothing is sent.
        Screens.clickText(campaign.getWindow().getDecorView(), "Kabul Ediyorum");
        assertEquals("Devam etmek için lütfen sözleşmeyi onaylayınız.", HomePhoneLoginTest.lastDialogMessage());
        ((android.widget.CheckBox) campaign.findViewById(R.id.checkbox_with_textview_fatura).findViewById(R.id.checkbox_of_view)).setChecked(true);
        Screens.clickText(campaign.getWindow().getDecorView(), "Kabul Ediyorum");
        // After the box is ticked, accepting raises a confirmation; its positive button sends the
        // answer.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestHost.waitUntil(() -> "E-fatura talebiniz alınmıştır.".equals(HomePhoneLoginTest.lastDialogMessage()), 10_000));
        // The stored answer for CO-1 equals the first action code listed in the payload.
        assertEquals(Integer.valueOf(1), HomePhoneLoginTest.homePhone().offerAnswer("CO-1"));
    }
}
