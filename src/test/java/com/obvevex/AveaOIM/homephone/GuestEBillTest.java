/*
 * Covers the guest e-bill screens, which need no login. One screen asks the server to send an
 * approval code to the line owner's mobile number, lists the line's e-bills once the code is
 * entered, and opens a chosen bill as a PDF. Another path goes from the guest operations menu and
 * a captcha straight to the latest bill's PDF. Before each test, FileProvider's static path cache
 * is cleared, because each test's application has its own cache directory.
 */
package com.obvevex.AveaOIM.homephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norroto.guest.EInvoiceActivity;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** A guest's home-phone e-bills: the approval code sent to the owner's GSM, the e-bill list, one e-bill's PDF. */
@RunWith(RobolectricTestRunner.class)
public class GuestEBillTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /** The file provider keeps its paths for the process; each test's app has a cache directory of its own. */
    @Before
    public void freshFileProviderPaths() throws ReflectiveOperationException {
        // sCache is a private static field, so it is made accessible and read with a null target.
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
    }

    /**
     * Builds the e-bill activity directly, waits a fixed 300 for its startup work, and fills in
     * the service number. Only the buttons pressed afterwards send anything.
     */
    private static EInvoiceActivity openEBills(String serviceNo) {
        EInvoiceActivity screen = Robolectric.buildActivity(EInvoiceActivity.class).setup().get();
        TestHost.waitUntil(() -> false, 300);
        ((EditTextWithDeleteButton) screen.findViewById(R.id.misafir_efatura_tel_no)).setText(serviceNo);
        return screen;
    }

    @Test
    public void theEBillsAreListedWithTheApprovalCodeAndOneIsShown() {
        EInvoiceActivity screen = openEBills("2124440000");
        screen.findViewById(R.id.btn_mobilonaybutonhatirlat).performClick();
        // The message shows the owner's mobile number with its middle digits masked.
        assertTrue(TestHost.waitUntil(() -> "Onay kodunuz 532*****67 numaralı telefonunuza gönderildi.".equals(HomePhoneLoginTest.lastDialogMessage()), 10_000));
        HomePhoneLoginTest.pressDialogButton();

        ((EditTextWithDeleteButton) screen.findViewById(R.id.misafir_efatura_mobilonaykodu)).setText(HomePhoneLoginTest.homePhone().approvalCode("2124440000"));
        screen.findViewById(R.id.btn_simdi_ode).performClick();
        // The result of this first wait is not checked. It only gives the list time to start
        // filling before the asserted wait below.
        TestHost.waitUntil(() -> Screens.texts(screen).contains("Kasım 2026"), 10_000);
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("Ekim 2024"), 10_000));
        assertTrue(Screens.texts(screen).contains("176,40 TL"));

        // A bill is selected first, and "Faturayı Göster" then opens the selection.
        HomePhoneLoginTest.clickListItem(screen, "Eylül 2024");
        Screens.clickText(screen.getWindow().getDecorView(), "Faturayı Göster");
        Intent pdf = Screens.waitForStart(screen);
        assertNotNull(pdf);
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        // The e-bill request carries the chosen bill's id as the "id" parameter.
        assertEquals("7001202409", host.server().lastRequest("/landline/rest/misafirEFatura").param("id"));
        // The PDF is written to the activity's cache under bills/efatura.pdf, the path the cleared
        // FileProvider cache must resolve against this test's app.
        assertTrue(new File(screen.getCacheDir(), "bills/efatura.pdf").length() > 0);
    }

    @Test
    public void aWrongApprovalCodeOrALineWithoutEBillIsRefused() {
        EInvoiceActivity screen = openEBills("3124445566");
        screen.findViewById(R.id.btn_mobilonaybutonhatirlat).performClick();
        // A line without e-bills gets a message starting "Onay kodunuz yoksa" rather than a sent
        // code.
        assertTrue(TestHost.waitUntil(() -> String.valueOf(HomePhoneLoginTest.lastDialogMessage()).startsWith("Onay kodunuz yoksa"), 10_000));
        HomePhoneLoginTest.pressDialogButton();

        ((EditTextWithDeleteButton) screen.findViewById(R.id.misafir_efatura_tel_no)).setText("2124440000");
        ((EditTextWithDeleteButton) screen.findViewById(R.id.misafir_efatura_mobilonaykodu)).setText("0000");
        screen.findViewById(R.id.btn_simdi_ode).performClick();
        assertTrue(TestHost.waitUntil(() -> "Onay kodu hatalı.".equals(HomePhoneLoginTest.lastDialogMessage()), 10_000));
        // No viewer was started after the refusal.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /** The guest operations' e-bill: the latest bill of the identity number's line, after the captcha check. */
    @Test
    public void theGuestOperationsEBillShowsTheLatestBill() {
        com.norroto.guest.GuestOperationActivity guest = Robolectric.buildActivity(com.norroto.guest.GuestOperationActivity.class).setup().get();
        TestHost.waitUntil(() -> false, 300);
        // The row is found by its text on the guest menu, which opens GuestEBillActivity.
        HomePhoneLoginTest.clickRow(guest.getWindow().getDecorView(), "E-Fatura Görüntüle");
        com.tt.ohm.misafir.GuestEBillActivity eBill = Screens.open(guest, com.tt.ohm.misafir.GuestEBillActivity.class);
        TestHost.waitUntil(() -> HomePhoneLoginTest.homePhone().lastGuestCaptcha() != null, 10_000);
        TestHost.waitUntil(() -> false, 300);
        ((EditTextWithDeleteButton) eBill.findViewById(R.id.et_tckn)).setText("10000000146");
        ((EditTextWithDeleteButton) eBill.findViewById(R.id.text_view_uye_captcha_giris)).setText(HomePhoneLoginTest.homePhone().lastGuestCaptcha());
        eBill.findViewById(R.id.btn_query).performClick();

        // The query leads straight to a PDF intent, with no list in between.
        Intent pdf = Screens.waitForStart(eBill);
        assertNotNull(pdf);
        assertEquals("application/pdf", pdf.getType());
        // The file named at the end of the data URI is the one the latest bill is saved to.
        assertTrue(String.valueOf(pdf.getData()), String.valueOf(pdf.getData()).endsWith("efatura_202410.pdf"));
    }
}
