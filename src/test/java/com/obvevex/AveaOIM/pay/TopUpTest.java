/*
 * Covers topping up a prepaid line's TL balance by card, where the payment screen starts
 * WebViewActivity for the bank's 3-D Secure page and acts on its result. Robolectric does not run
 * a started activity, so each test builds WebViewActivity from the captured intent, drives its
 * WebViewClient or back button, and hands the result back with receiveResult. The checks use the
 * alert text and the server balance: from 25 TL, an approved 50 TL top-up gives 75 TL, while a
 * refused card or a cancel leaves 25. One test recreates the payment screen while the bank page is
 * open, so the result reaches a new instance.
 */
package com.obvevex.AveaOIM.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.odemeler.LiraYukleActivity;
import com.zenmefen.oim.webpage.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** TL top-up by card through the bank's 3-D Secure page. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void theBankApprovesTheCardAndTheBalanceGrowsByTheAmount() {
        Pay.startSignedIn(Pay.PREPAID);
        MainActivity main = Pay.mainOn("tab3");
        Pay.clickRow(main.getWindow().getDecorView(), "TL Yükle");
        LiraYukleActivity topUp = Screens.open(main, LiraYukleActivity.class);
        fill(topUp, Pay.CARD);
        Screens.clickText(topUp.getWindow().getDecorView(), "Öde");

        // waitForStart returns the intent the payment screen launched; it carries the success
        // address under EXTRA_SUCCESS_URL.
        Intent page = Screens.waitForStart(topUp);
        WebViewActivity bank = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView web = bank.findViewById(R.id.web_view);
        // The bank page must have loaded the approve address with a token before any navigation is
        // simulated.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/mobile/pgw/approve?token="));
        // the user approves on the bank's page, which sends them to the success address
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                page.getStringExtra(WebViewActivity.EXTRA_SUCCESS_URL) + "?token=x");
        // Navigating to the success address makes the bank screen finish itself with a result;
        // without it the result passed back below would carry no approval.
        assertTrue(bank.isFinishing());
        // The result is delivered by hand, paired with the same request intent, because
        // Robolectric does not pass results between activities it has built.
        shadowOf(topUp).receiveResult(page, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());

        // 25,00 TL to start plus the 50,00 TL loaded gives the 75,00 TL the alert must report.
        assertTrue(TestHost.waitUntil(() -> Pay.alertText().contains("50,00 TL yüklendi. Yeni bakiye: 75,00 TL."), 10_000));
        // A delta is needed because the balance is compared as a double.
        assertEquals(75.0, Pay.server().balance(Pay.PREPAID), 0.001);
    }

    @Test
    public void theTopUpIsLoadedWhenTheScreenWasRecreatedDuringTheBankPage() {
        Pay.startSignedIn(Pay.PREPAID);
        // A controller is kept instead of the activity alone, so the same screen can be recreated
        // later.
        ActivityController<LiraYukleActivity> controller = Robolectric.buildActivity(LiraYukleActivity.class).setup();
        fill(controller.get(), Pay.CARD);
        Screens.clickText(controller.get().getWindow().getDecorView(), "Öde");
        Intent page = Screens.waitForStart(controller.get());
        // the device rotates while the bank's page is open; the approval comes to the new screen
        LiraYukleActivity topUp = controller.recreate().get();
        WebViewActivity bank = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView web = bank.findViewById(R.id.web_view);
        // Here the success address is used without a query string.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page.getStringExtra(WebViewActivity.EXTRA_SUCCESS_URL));
        shadowOf(topUp).receiveResult(page, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        assertTrue(TestHost.waitUntil(() -> Pay.alertText().contains("Yeni bakiye: 75,00 TL."), 10_000));
    }

    @Test
    public void aCardTheBankRefusesShowsItsMessage() {
        Pay.startSignedIn(Pay.PREPAID);
        LiraYukleActivity topUp = Robolectric.buildActivity(LiraYukleActivity.class).setup().get();
        // With REFUSED_CARD the test waits for no bank page: the refusal alert must follow "Öde"
        // directly, and the balance stays at 25.
        fill(topUp, Pay.REFUSED_CARD);
        Screens.clickText(topUp.getWindow().getDecorView(), "Öde");
        assertTrue(TestHost.waitUntil(() -> Pay.alertText().contains("Kartınız bankanız tarafından onaylanmadı"), 10_000));
        assertEquals(25.0, Pay.server().balance(Pay.PREPAID), 0.001);
    }

    @Test
    public void leavingTheBankPageCancelsTheTopUp() {
        Pay.startSignedIn(Pay.PREPAID);
        LiraYukleActivity topUp = Robolectric.buildActivity(LiraYukleActivity.class).setup().get();
        fill(topUp, Pay.CARD);
        Screens.clickText(topUp.getWindow().getDecorView(), "Öde");
        Intent page = Screens.waitForStart(topUp);
        WebViewActivity bank = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // Backing out of the bank page finishes it without reaching the success address, and the
        // payment screen reports this as a cancel.
        bank.onBackPressed();
        shadowOf(topUp).receiveResult(page, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        assertTrue(TestHost.waitUntil(() -> Pay.alertText().contains("İşlemi iptal ettiniz."), 10_000));
        assertEquals(25.0, Pay.server().balance(Pay.PREPAID), 0.001);
    }

    /** The line's own number is filled in; the bank, the card and the terms are chosen. */
    private static void fill(Activity topUp, String card) {
        View form = topUp.getWindow().getDecorView();
        // The number field is pre-filled with the signed-in prepaid line, so fill checks it rather
        // than typing it.
        assertEquals("5059998877", ((TextView) topUp.findViewById(R.id.edit_text_number)).getText().toString());
        Pay.clickRow(form, "Yıldız Bank");
        Pay.type(form, R.id.edit_text_card_number, card);
        ((TextView) topUp.findViewById(R.id.edit_text_expiry_date)).setText("12/2030");
        Pay.type(form, R.id.edit_text_security_code, "123");
        ((CheckBox) topUp.findViewById(R.id.checkbox_terms_confirm)).setChecked(true);
    }
}
