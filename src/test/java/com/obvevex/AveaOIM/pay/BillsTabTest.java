/*
 * Checks the bills tab of the main screen for a postpaid line and the screens it leads to. These
 * are a bill's detail with its menu, the payment receipt, the PDF view and the e-mail choice, plus
 * the usage breakdowns. A main screen started with the "route" extra opens the latest bill and its
 * pages. The receipt-choice screen is built from its own data. The helpers below open the detail's
 * popup menu and pick an item from it by title.
 */
package com.obvevex.AveaOIM.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.ayarlar.invoice_preference_operations.e_invoice_settings.EInvoiceSettingsActivity;
import com.zenmefen.oim.faturalarim.FaturalarimDekontBilgisiActivity;
import com.zenmefen.oim.faturalarim.FaturalarimDekontSecimiActivity;
import com.zenmefen.oim.faturalarim.InvoiceViewerActivity;
import com.zenmefen.oim.models.BillInfoDekontBeans;
import com.zenmefen.oim.faturalarim.FaturalarimDetayActivity;
import com.zenmefen.oim.faturalarim.FaturalarimGuncelKullanimActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.List;

/** The bills tab (tab2 of the main screen) and a bill's detail. */
@RunWith(RobolectricTestRunner.class)
public class BillsTabTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void theTabShowsTheLinesBillsAndAPaidBillsReceiptAndPdf() {
        Pay.startSignedIn(Pay.POSTPAID);
        MainActivity main = Pay.mainOn("tab2");
        View tab = main.getWindow().getDecorView();
        // Waits for both a bill's month and the amount since the last bill, so the whole tab has
        // loaded.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(tab).contains("Nisan") && Screens.texts(tab).contains("87,40"), 10_000));
        List<String> texts = Screens.texts(tab);
        // The tab's texts are the failure message, to show what was on screen.
        assertTrue(texts.toString(), texts.contains("Temmuz"));
        // Of the three bills listed, two are unpaid and one is paid.
        assertEquals(2, Collections.frequency(texts, "Ödenmedi"));
        assertEquals(1, Collections.frequency(texts, "Ödendi"));
        // the list's loading indicator is gone once the bills are shown
        assertEquals(View.GONE, main.findViewById(R.id.pb_faturalarim_gecmis_faturalar).getVisibility());

        Pay.clickRow(tab, "Nisan");
        FaturalarimDetayActivity detail = Screens.open(main, FaturalarimDetayActivity.class);
        assertTrue(TestHost.waitUntil(() -> Screens.texts(detail).contains("20240401"), 10_000));
        // April's bill shows as paid, so it has a receipt.
        assertTrue(Screens.texts(detail).contains("Ödendi"));

        chooseFromMenu(detail, "Ödeme dekontu");
        FaturalarimDekontBilgisiActivity receipt = Pay.openWhenStarted(detail, FaturalarimDekontBilgisiActivity.class);
        // The receipt shows the payment method, the payment date and the bill id.
        assertTrue(Screens.texts(receipt).containsAll(List.of("Kredi Kartı", "22.04.2024", "20240401")));

        chooseFromMenu(detail, "PDF olarak görüntüle");
        Intent viewer = Screens.waitForStart(detail);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The PDF is written to the "bills" folder of the cache directory. More than 1000 bytes
        // means a real file was written, not an empty one.
        File pdf = new File(new File(detail.getCacheDir(), "bills"), "e-bill-mobile.pdf");
        assertTrue(pdf.length() > 1000);

        // the line's bills are not e-invoices: sending one by e-mail asks to turn them on first
        chooseFromMenu(detail, "E-posta ile gönder");
        assertTrue(Screens.waitForDialog(detail, "e-fatura ayarlarınızı açmanız gerekir"));
        Screens.clickDialogText(detail, "Tamam");
        // "Tamam" leads to the e-invoice settings.
        assertEquals(EInvoiceSettingsActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBillsUsageTabsAndTheCurrentUsageShowTheirPeriodsUsage() {
        Pay.startSignedIn(Pay.POSTPAID);
        MainActivity main = Pay.mainOn("tab2");
        View tab = main.getWindow().getDecorView();
        assertTrue(TestHost.waitUntil(() -> Screens.texts(tab).contains("Mayıs"), 10_000));

        Pay.clickRow(tab, "Mayıs");
        FaturalarimDetayActivity detail = Screens.open(main, FaturalarimDetayActivity.class);
        // the summary (by category) and the call details of May's period
        assertTrue(TestHost.waitUntil(() -> Screens.texts(detail).containsAll(List.of("Şebeke içi", "Diğer operatörler", "Yurt içi", "5320000001")), 10_000));

        // the amount since the last bill opens the running period's usage
        Pay.clickRow(tab, "87,40");
        FaturalarimGuncelKullanimActivity current = Screens.open(main, FaturalarimGuncelKullanimActivity.class);
        // The running period's usage shows its own categories and figures.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(current).containsAll(List.of("Şebeke içi", "18", "Yurt içi")), 10_000));
    }

    @Test
    public void theSmsBillLinkAndAReceiptChoiceShowTheirScreens() {
        Pay.startSignedIn(Pay.POSTPAID);
        // the main screen opened for the SMS bill (extra "route"): the latest bill shown in the app
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("route", "sms_fatura");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // Switching to tab2 starts the bill detail for the route, and the detail then starts the
        // invoice viewer with no click.
        main.tabHost.setCurrentTabByTag("tab2");
        FaturalarimDetayActivity detail = Pay.openWhenStarted(main, FaturalarimDetayActivity.class);
        InvoiceViewerActivity viewer = Pay.openWhenStarted(detail, InvoiceViewerActivity.class);
        RecyclerView pages = viewer.findViewById(R.id.rv_invoice_pages);
        // The latest bill has one page.
        assertTrue(TestHost.waitUntil(() -> pages.getAdapter().getItemCount() == 1, 10_000));
        assertTrue(Screens.texts(viewer).contains("Haziran 2024 Faturası"));

        // a bill paid in two payments: its receipts to choose from (no screen of the app routes here)
        BillInfoDekontBeans receipts = new BillInfoDekontBeans("{\"errorCode\": \"9999\", \"billInfoDekontBean\": ["
                + "{\"billId\": \"20240401\", \"avPaymentDate\": \"10.04.2024\", \"textAmount\": \"50,00 TL\"},"
                + "{\"billId\": \"20240401\", \"avPaymentDate\": \"22.04.2024\", \"textAmount\": \"54,20 TL\"}]}");
        Intent choice = new Intent(RuntimeEnvironment.getApplication(), FaturalarimDekontSecimiActivity.class).putExtra("billinfo", receipts);
        FaturalarimDekontSecimiActivity list = Robolectric.buildActivity(FaturalarimDekontSecimiActivity.class, choice).setup().get();
        // Each row reads date, two spaces, amount, as in "22.04.2024  54,20 TL".
        Screens.clickText(list.getWindow().getDecorView(), "22.04.2024  54,20 TL");
        FaturalarimDekontBilgisiActivity receipt = Screens.open(list, FaturalarimDekontBilgisiActivity.class);
        // The chosen payment's receipt shows that payment's amount and date, not the other one's.
        assertTrue(Screens.texts(receipt).containsAll(List.of("54,20 TL", "22.04.2024")));
    }

    /** Opens the bill detail's menu from its bar and picks the item with this title. */
    private static void chooseFromMenu(FaturalarimDetayActivity detail, String title) {
        // The menu button is in the action bar's custom view, not in a standard options menu.
        detail.getSupportActionBar().getCustomView().findViewById(R.id.ibtn_tarifelerim_menu).performClick();
        // The menu shows as a popup window, taken from the application's shadow as the latest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AdapterView<?> items = findList(popup.getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // The adapter's items are MenuItems and are matched by their titles as strings.
            if (title.equals(String.valueOf(((android.view.MenuItem) items.getAdapter().getItem(i)).getTitle()))) {
                // Clicks position i with id i; no row view is passed.
                items.performItemClick(null, i, i);
                return;
            }
        }
        // A title not in the menu fails the test.
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Searches depth first and returns the first AdapterView met, or null when the tree has none.
     */
    private static AdapterView<?> findList(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
