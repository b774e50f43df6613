/*
 * Covers buying a Tivibu Go product on the digital packages screen. buy() picks the product, fills
 * the ID number, e-mail, birth date and agreement, confirms, and returns the intent that opens
 * PurchaseOtpActivity. The code test reads the one-time code the server issued, enters a different
 * code first to see a refusal with nothing bought, then the right one, and passes the code
 * screen's result back to the list by hand. The other test checks form validation and, for the
 * prepaid line, the low-balance path that leads to BuyCreditActivity.
 */
package com.obvevex.AveaOIM.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.norroto.lead.common.customviews.otp.OTPView;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.tarifevepaket.digital_packages.DigitalPackagesActivity;
import com.zenmefen.oim.tarifevepaket.digital_packages.products.otp.PurchaseOtpActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import standin.server.TariffPart;

/** The digital packages: the list, a Tivibu Go product bought with its one-time code (a wrong code refused). */
@RunWith(RobolectricTestRunner.class)
public class DigitalPackagesTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * Kept alongside screen so the test can call recreate(); after that, controller.get() returns
     * the new instance while screen still points at the old one.
     */
    private ActivityController<DigitalPackagesActivity> controller;
    private DigitalPackagesActivity screen;

    @Before
    public void openList() {
        openList("5321234567");
    }

    private void openList(String msisdn) {
        Screens.signIn(msisdn);
        // Built with an explicit intent whose context is the application, the same way for both
        // lines.
        controller = Robolectric.buildActivity(DigitalPackagesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DigitalPackagesActivity.class)).setup();
        screen = controller.get();
        // "Tivibu Go" on screen marks the package list as loaded.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("Tivibu Go"), 10_000));
    }

    private TariffPart server() {
        return host.server().part(TariffPart.class);
    }

    /** Fills the buyer's form and confirms the purchase; the code screen is opened for a result. */
    private Intent buy(String product) {
        TariffScreens.tapRow(screen, "Tivibu Go");
        // The group's products load only after its row is tapped, so this polls for the product
        // before selecting it.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains(product), 10_000));
        TariffScreens.tapRow(screen, product);
        ((EditText) screen.findViewById(R.id.tckn_input)).setText("10000000146");
        ((EditText) screen.findViewById(R.id.email_input)).setText("deniz@posta.example");
        ((EditText) screen.findViewById(R.id.date_input)).setText("12.05.1988");
        ((CheckBox) screen.findViewById(R.id.agreement_check)).setChecked(true);
        Screens.clickText(screen.getWindow().getDecorView(), "Satın Al");
        // The confirmation dialog is matched by the product name followed by " paketini", so buy()
        // works for any product.
        assertTrue(Screens.waitForDialog(screen, product + " paketini"));
        Screens.clickDialogText(screen, "Onayla");
        // The confirmed purchase starts the code screen, whose intent the caller builds
        // PurchaseOtpActivity from.
        Intent next = Screens.waitForStart(screen);
        assertEquals(PurchaseOtpActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void aProductIsBoughtWithItsCode() {
        assertTrue(Screens.texts(screen).contains("Muud"));
        Intent otpIntent = buy("Tivibu Go Temel");

        PurchaseOtpActivity otp = Robolectric.buildActivity(PurchaseOtpActivity.class, otpIntent).setup().get();
        // The server issues the code asynchronously, so this polls until purchaseCode is no longer
        // null before reading it.
        assertTrue(TestHost.waitUntil(() -> server().purchaseCode("5321234567") != null, 10_000));
        // The wrong code entered next is chosen to differ from this one: 111111 if the real code
        // is 000000, otherwise 000000, so the refusal always happens.
        String code = server().purchaseCode("5321234567");
        ((OTPView) otp.findViewById(R.id.otp_view)).setOtp(code.equals("000000") ? "111111" : "000000");
        Screens.clickText(otp.getWindow().getDecorView(), "Onayla");
        assertTrue(Screens.waitForDialog(otp, "Girdiğiniz doğrulama kodu hatalı."));
        // A refused code buys nothing on the server.
        assertTrue(server().boughtProducts("5321234567").isEmpty());

        ((OTPView) otp.findViewById(R.id.otp_view)).setOtp(code);
        Screens.clickText(otp.getWindow().getDecorView(), "Onayla");
        assertTrue(TestHost.waitUntil(otp::isFinishing, 10_000));
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        // Only the right code records the purchase, under the product id TGO-BASIC.
        assertEquals(List.of("TGO-BASIC"), server().boughtProducts("5321234567"));

        // The code screen's result is handed back by hand, because Robolectric does not deliver it
        // to the list screen.
        shadowOf(screen).receiveResult(otpIntent, Activity.RESULT_OK, shadowOf(otp).getResultIntent());
        assertTrue(Screens.waitForDialog(screen, "Tivibu Go Temel paketiniz hattınıza tanımlandı."));

        // the screen turned afterwards does not ask for a code again
        controller.recreate();
        TestHost.waitUntil(() -> false, 300);
        // No started activity after recreation means the purchase already handled is not sent to
        // the code screen again.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void theFormIsCheckedAndALowBalanceOffersATopUp() {
        TariffScreens.tapRow(screen, "Tivibu Go");
        // The wait's result is not asserted; tapRow below fails on its own if the product never
        // appears.
        TestHost.waitUntil(() -> Screens.texts(screen).contains("Tivibu Go Plus"), 10_000);
        TariffScreens.tapRow(screen, "Tivibu Go Plus");
        ((EditText) screen.findViewById(R.id.tckn_input)).setText("10000000147");
        // Only the ID number is filled, with 10000000147, and the refusal dialog is about that
        // number.
        Screens.clickText(screen.getWindow().getDecorView(), "Satın Al");
        assertTrue(Screens.waitForDialog(screen, "Lütfen geçerli bir T.C. kimlik numarası girin."));
        // a birth date typed after the refusal stays when the forms are accepted
        EditText date = screen.findViewById(R.id.date_input);
        date.setText("12.05.1988");
        ((CheckBox) screen.findViewById(R.id.agreement_check)).setChecked(true);
        // The short pause lets anything triggered by the checkbox run; the birth date must still
        // be there afterwards.
        TestHost.waitUntil(() -> false, 100);
        assertEquals("12.05.1988", date.getText().toString());

        // a prepaid line with too little balance
        openList("5339876543");
        buyWithLowBalance();
    }

    /**
     * Fills a valid form for the prepaid line; the low balance is reported only after the purchase
     * is confirmed, and "Bakiye Yükle" then starts the credit screen.
     */
    private void buyWithLowBalance() {
        TariffScreens.tapRow(screen, "Tivibu Go");
        TestHost.waitUntil(() -> Screens.texts(screen).contains("Tivibu Go Plus"), 10_000);
        TariffScreens.tapRow(screen, "Tivibu Go Plus");
        ((EditText) screen.findViewById(R.id.tckn_input)).setText("12345678950");
        ((EditText) screen.findViewById(R.id.email_input)).setText("ali@posta.example");
        ((EditText) screen.findViewById(R.id.date_input)).setText("03.11.1979");
        ((CheckBox) screen.findViewById(R.id.agreement_check)).setChecked(true);
        Screens.clickText(screen.getWindow().getDecorView(), "Satın Al");
        assertTrue(Screens.waitForDialog(screen, "Tivibu Go Plus paketini"));
        Screens.clickDialogText(screen, "Onayla");
        assertTrue(Screens.waitForDialog(screen, "Bakiyeniz bu satın alma için yetersiz."));
        Screens.clickDialogText(screen, "Bakiye Yükle");
        Intent next = Screens.waitForStart(screen);
        // The credit screen is checked by its class name string.
        assertEquals("com.zenmefen.oim.odemeler.credit.BuyCreditActivity", next.getComponent().getClassName());
    }
}
