/*
 * Robolectric tests for the bill settings screen reached from the bills menu. On that screen,
 * choosing the e-bill needs a valid e-mail and a confirmation before it is saved. The @Before
 * clears the static responses a previous test may have left. openSettings waits until the stored
 * e-mail address is shown, so the settings have loaded before their state is read. Saved values
 * are checked on the test server as "1" and "0" strings, and the option boxes through their
 * selected state.
 */
package com.obvevex.AveaOIM.homeinternetbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melveren.oim.MenuActivity;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.faturalar.FaturaAyarlariFragment;
import com.melveren.oim.faturalar.FaturalarMenuFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;
import com.obvevex.AveaOIM.homeinternet.HomeInternet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.HomeInternetBillsPart;
import unnamed.InstructionResponse;
import unnamed.BillDetailResponse;
import unnamed.BillSettingsResponse;

/** Bill settings (from the bills menu): the printed bill changed for the e-bill, read back; a wrong e-mail is refused. */
@RunWith(RobolectricTestRunner.class)
public class BillSettingsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private MenuActivity menu;

    @Before
    public void signIn() {
        BillSettingsResponse.current = null;
        BillDetailResponse.current = null;
        InstructionResponse.pendingResponse = null;
        menu = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
    }

    private FaturaAyarlariFragment openSettings() {
        menu.findViewById(R.id.faturalar_layout).performClick();
        HomeInternet.waitForScreen(menu, FaturalarMenuFragment.class);
        HomeInternet.tap(menu, R.id.faturaayarlari);
        FaturaAyarlariFragment settings = HomeInternet.waitForScreen(menu, FaturaAyarlariFragment.class);
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("deniz.yilmaz@example.com"));
        return settings;
    }

    /**
     * The options are read through isSelected, the state the screen sets on them, rather than a
     * checked state.
     */
    private boolean selected(FaturaAyarlariFragment settings, int id) {
        return settings.requireView().findViewById(id).isSelected();
    }

    /**
     * The line's bill settings as currently stored on the server, read fresh on each call.
     */
    private static JsonObject saved() {
        return TestHost.server().part(HomeInternetBillsPart.class).line("8881234567").getAsJsonObject("BillSettings");
    }

    @Test
    public void thePrintedBillIsChangedForTheEBillAndReadBack() {
        FaturaAyarlariFragment settings = openSettings();
        assertTrue(selected(settings, R.id.cb_printed_bill));
        assertFalse(selected(settings, R.id.cb_e_bill));

        // A click on the e-bill option only asks first; nothing is saved before Onayla.
        settings.requireView().findViewById(R.id.cb_e_bill).performClick();
        assertTrue(HomeInternet.waitForDialog("Kağıt fatura yerine e-fatura almak istediğinize emin misiniz?"));
        HomeInternet.clickDialog("Onayla");
        // Saving is asynchronous; polling until eBill reads "1" makes sure the request finished
        // before the printed flag is checked.
        HomeInternet.waitFor(() -> "1".equals(saved().get("eBill").getAsString()));
        assertEquals("0", saved().get("printedBill").getAsString());
        // Lets the screen apply the saved result before its boxes are checked.
        HomeInternet.idle();
        assertTrue(selected(settings, R.id.cb_e_bill));
        assertFalse(selected(settings, R.id.cb_printed_bill));

        // read back from the service on the next visit
        menu.navigateTo(44, null);
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
        settings = openSettings();
        assertTrue(selected(settings, R.id.cb_e_bill));
        assertFalse(selected(settings, R.id.cb_printed_bill));
    }

    @Test
    public void theEBillNeedsAValidEmail() {
        FaturaAyarlariFragment settings = openSettings();
        ((EditText) settings.requireView().findViewById(R.id.et_email)).setText("deniz.yilmaz");
        settings.requireView().findViewById(R.id.cb_e_bill).performClick();
        assertTrue(HomeInternet.waitForDialog("Lütfen geçerli bir e-posta adresi giriniz."));
        HomeInternet.idle();
        // Nothing was saved and the box stays unselected.
        assertEquals("0", saved().get("eBill").getAsString());
        assertFalse(selected(settings, R.id.cb_e_bill));
    }
}
