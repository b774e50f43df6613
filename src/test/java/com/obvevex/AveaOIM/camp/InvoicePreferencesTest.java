/*
 * Tests the invoice preferences reached from the settings screen. openPreferences opens the
 * preferences screen for a line and waits for the SMS switch, which the tests treat as loaded.
 * From there each test opens the e-invoice or printed-invoice screen and drives its dialogs. It
 * then reopens the preferences to read back what was stored. The last test shows a bad address
 * stopped before any PUT, and the prepaid line's request carrying its legacy action.
 */
package com.obvevex.AveaOIM.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.ayarlar.AyarlarActivity;
import com.zenmefen.oim.ayarlar.invoice_preference_operations.InvoicePreferenceOperationsActivity;
import com.zenmefen.oim.ayarlar.invoice_preference_operations.e_invoice_settings.EInvoiceSettingsActivity;
import com.zenmefen.oim.ayarlar.invoice_preference_operations.printed_invoice_settings.PrintedInvoiceSettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The invoice preferences of the settings screen: e-invoice, SMS invoice and the printed invoice's address. */
@RunWith(RobolectricTestRunner.class)
public class InvoicePreferencesTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * A fresh settings screen is opened on every call, so a second call reads the state stored by
     * the first.
     */
    private static InvoicePreferenceOperationsActivity openPreferences(String msisdn) {
        AyarlarActivity settings = SettingsTest.openSettings(msisdn);
        settings.findViewById(R.id.layout_invoice_preference_transactions).performClick();
        InvoicePreferenceOperationsActivity preferences = Camp.next(settings, InvoicePreferenceOperationsActivity.class);
        assertTrue(TestHost.waitUntil(() -> smsSwitch(preferences).getVisibility() == View.VISIBLE, 10_000));
        return preferences;
    }

    private static View smsSwitch(InvoicePreferenceOperationsActivity preferences) {
        // The SMS switch is the shared settings_item_status view inside the sms_invoice_item row.
        return preferences.findViewById(R.id.sms_invoice_item).findViewById(R.id.settings_item_status);
    }

    @Test
    public void theEInvoiceIsTurnedOnWithItsAddressAndReadBack() {
        InvoicePreferenceOperationsActivity preferences = openPreferences(Camp.POSTPAID);
        // Starting state: the e-invoice shows Kapalı and the printed invoice shows Açık.
        assertTrue(Screens.texts(preferences).containsAll(java.util.List.of("e-Fatura", "Kapalı", "Basılı Fatura", "Açık")));

        preferences.findViewById(R.id.e_invoice_item).performClick();
        EInvoiceSettingsActivity eInvoice = Camp.next(preferences, EInvoiceSettingsActivity.class);
        ((EditText) eInvoice.findViewById(R.id.et_ayarlar_efatura_ayarlari)).setText("ayse@eposta.example");
        // The address is typed before the switch is clicked, and the test later expects that same
        // address back.
        eInvoice.findViewById(R.id.view_efatura_ayarlari).findViewById(R.id.ibtn_settings_status).performClick();
        assertTrue(Screens.waitForDialog(eInvoice, "Faturanız e-posta adresinize gönderilecek."));
        // Both dialogs, the confirmation and then the result, are closed with Onayla.
        Screens.clickDialogText(eInvoice, "Onayla");
        assertTrue(Screens.waitForDialog(eInvoice, "Fatura tercihiniz güncellendi."));
        Screens.clickDialogText(eInvoice, "Onayla");
        assertTrue(TestHost.waitUntil(() -> eInvoice.findViewById(R.id.view_efatura_ayarlari)
                .findViewById(R.id.ibtn_settings_status).isSelected(), 10_000));

        InvoicePreferenceOperationsActivity again = openPreferences(Camp.POSTPAID);
        // On reopening, the e-invoice row shows its state with the stored address in parentheses.
        assertTrue(Screens.texts(again).contains("Açık (ayse@eposta.example)"));

        // the SMS invoice, confirmed
        smsSwitch(again).performClick();
        assertTrue(Screens.waitForDialog(again, "Faturanız SMS ile gönderilecek."));
        // The SMS invoice's dialog is closed with Tamam, and the switch selection is polled
        // because it arrives later.
        Screens.clickDialogText(again, "Tamam");
        assertTrue(TestHost.waitUntil(() -> smsSwitch(again).isSelected(), 10_000));
    }

    @Test
    public void thePrintedInvoiceAddressGetsItsPostalCode() {
        InvoicePreferenceOperationsActivity preferences = openPreferences(Camp.POSTPAID);
        preferences.findViewById(R.id.printed_invoice_item).performClick();
        PrintedInvoiceSettingsActivity printed = Camp.next(preferences, PrintedInvoiceSettingsActivity.class);
        // The address field is loaded first, so the test waits for non-empty text before typing
        // over it.
        assertTrue(TestHost.waitUntil(() -> ((EditText) printed.findViewById(R.id.printed_invoice_address)).length() > 0, 10_000));
        ((EditText) printed.findViewById(R.id.printed_invoice_address)).setText("Barbaros Bulvarı No: 5");
        ((EditText) printed.findViewById(R.id.printed_invoice_city)).setText("İstanbul");
        ((EditText) printed.findViewById(R.id.printed_invoice_district)).setText("Beşiktaş");
        Camp.click(printed, "Posta Kodunu Bul");
        // The zip field is filled asynchronously after the lookup and must read exactly 34353.
        assertTrue(TestHost.waitUntil(() -> "34353".equals(((EditText) printed.findViewById(R.id.printed_invoice_zip_code)).getText().toString()), 10_000));
        Camp.click(printed, "Kaydet");
        // Saving with the found code brings up the same update dialog as the e-invoice.
        assertTrue(Screens.waitForDialog(printed, "Fatura tercihiniz güncellendi."));

        // an unknown district has no postal code
        ((EditText) printed.findViewById(R.id.printed_invoice_district)).setText("Yok");
        Camp.click(printed, "Posta Kodunu Bul");
        // For the district Yok, the lookup finds nothing and a message is shown instead of a zip
        // code.
        assertTrue(Camp.waitForMessage(printed, "Bu il ve ilçe için posta kodu bulunamadı."));
    }

    @Test
    public void wrongAddressesAndTheLastDeliveryAreRefusedAndLegacyLinesUseTheLegacyWay() {
        InvoicePreferenceOperationsActivity preferences = openPreferences(Camp.POSTPAID);
        preferences.findViewById(R.id.e_invoice_item).performClick();
        EInvoiceSettingsActivity eInvoice = Camp.next(preferences, EInvoiceSettingsActivity.class);
        ((EditText) eInvoice.findViewById(R.id.et_ayarlar_efatura_ayarlari)).setText("ayse@");
        eInvoice.findViewById(R.id.view_efatura_ayarlari).findViewById(R.id.ibtn_settings_status).performClick();
        // The malformed address is refused with a message on the screen.
        assertTrue(Camp.waitForMessage(eInvoice, "Lütfen geçerli bir e-posta adresi yazın."));
        // No request with method PUT may be recorded at all, so the refusal happened before
        // anything was sent.
        assertNull(host.server().requests().stream().filter(r -> "PUT".equals(r.method)).findAny().orElse(null));

        // the prepaid line's e-invoice is its only delivery, and its services take the legacy way
        InvoicePreferenceOperationsActivity prepaid = openPreferences(Camp.PREPAID);
        prepaid.findViewById(R.id.e_invoice_item).performClick();
        EInvoiceSettingsActivity legacy = Camp.next(prepaid, EInvoiceSettingsActivity.class);
        View legacySwitch = legacy.findViewById(R.id.view_efatura_ayarlari).findViewById(R.id.ibtn_settings_status);
        // The prepaid line's e-invoice switch loads as selected.
        assertTrue(TestHost.waitUntil(legacySwitch::isSelected, 10_000));
        legacySwitch.performClick();
        assertTrue(Screens.waitForDialog(legacy, "e-Fatura kapatılacak."));
        Screens.clickDialogText(legacy, "Onayla");
        // Turning off the only delivery is refused with a message after the Onayla confirmation.
        assertTrue(Camp.waitForMessage(legacy, "Faturanızın en az bir yolla gönderilmesi gerekir."));
        // A request was still sent, and its action parameter must be LEGACY_E_INVOICE_DEACTIVATE
        // on the prepaid line's invoice-preferences path.
        assertEquals("LEGACY_E_INVOICE_DEACTIVATE", host.server().lastRequest("/mobile/subscribers/" + Camp.PREPAID + "/invoice-preferences").param("action"));
    }
}
