/*
 * Covers screens the menu opens by number, plus two bill-menu cases. clearCaches empties the
 * static service type and instruction fields before each test. Sign-in is left to each test
 * because the last test uses a different subscriber. The tests buy a product from a service type's
 * offers and set the bill upper limit within the range the server accepts. They also press pay on
 * the unpaid list with its only bill unticked, and open the bills menu for a subscriber without
 * automatic payment. Outcomes are read from dialogs, screen texts, the server line and the cached
 * instruction response.
 */
package com.obvevex.AveaOIM.homeinternetbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.melveren.oim.MenuActivity;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.faturalar.FaturaUstSinirFragment;
import com.melveren.oim.faturalar.FaturalarMenuFragment;
import com.melveren.oim.faturalar.UnpaidBillListFragment;
import com.melveren.oim.servisler.ProductAndPackagesFragment;
import com.melveren.oim.servisler.ProductListFragment;
import com.melveren.oim.servisler.UrunSatinAlAcceptFragment;
import com.melveren.oim.servisler.UrunSatinAlPacketBuyFragment;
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
import unnamed.ServiceTypeResponse;

/**
 * The screens the menu opens by number: a service type's offers (26) on to the purchase (37), the bill upper
 * limit (55); the unpaid bills' pay button; the bills menu of a subscription without automatic payment.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private MenuActivity menu;

    @Before
    public void clearCaches() {
        ServiceTypeResponse.cached = null;
        // Must start null so that the last test's check reads the response filled in by its own
        // bills menu visit.
        InstructionResponse.pendingResponse = null;
    }

    /**
     * Sets menu for the helpers below, so openBills only works after this has been called.
     */
    private void signIn(String credential, String password) {
        menu = HomeInternet.signIn(credential, password);
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
    }

    private static HomeInternetBillsPart server() {
        return TestHost.server().part(HomeInternetBillsPart.class);
    }

    private void openBills() {
        menu.findViewById(R.id.faturalar_layout).performClick();
        // The wait relies on the bills menu, not the e-bill offer, opening for the subscriber.
        HomeInternet.waitForScreen(menu, FaturalarMenuFragment.class);
    }

    @Test
    public void aProductIsChosenAmongItsTypesOffersAndBought() {
        signIn("5321234567", "Ab1234");
        menu.findViewById(R.id.service_layout).performClick();
        HomeInternet.waitForScreen(menu, ProductAndPackagesFragment.class);
        HomeInternet.tap(menu, R.id.btn_buy_product);
        ProductListFragment types = HomeInternet.waitForScreen(menu, ProductListFragment.class);
        // the security package type opens with its offers listed
        RecyclerView firstTypes = types.requireView().findViewById(R.id.product_list);
        // Clicks go by position, so the test waits for both types first; row 1 opens the security
        // offers and row 0 the TV offers.
        HomeInternet.waitFor(() -> firstTypes.getAdapter().getItemCount() == 2);
        firstTypes.getChildAt(1).performClick();
        ListView security = HomeInternet.waitForScreen(menu, UrunSatinAlPacketBuyFragment.class).requireView().findViewById(R.id.urunlist);
        HomeInternet.waitFor(() -> security.getAdapter().getCount() == 2);
        assertTrue(HomeInternet.screenTexts(menu).containsAll(java.util.List.of("Güvenli İnternet Standart", "Güvenli İnternet Aile")));
        menu.onBackPressed();

        // The type list is looked up again after going back, instead of reusing firstTypes, so the
        // checks read the view that is now shown.
        RecyclerView typeList = HomeInternet.waitForScreen(menu, ProductListFragment.class).requireView().findViewById(R.id.product_list);
        HomeInternet.waitFor(() -> typeList.getAdapter().getItemCount() == 2);
        typeList.getChildAt(0).performClick();

        UrunSatinAlPacketBuyFragment offers = HomeInternet.waitForScreen(menu, UrunSatinAlPacketBuyFragment.class);
        ListView list = offers.requireView().findViewById(R.id.urunlist);
        HomeInternet.waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(HomeInternet.screenTexts(menu).containsAll(java.util.List.of("İnternet TV Temel", "İnternet TV Süper")));
        // nothing chosen: refused
        HomeInternet.tap(menu, R.id.devam_button);
        assertTrue(HomeInternet.waitForDialog("Ürün seçiniz"));
        // The dialog is dismissed before a row is picked.
        HomeInternet.clickDialog("Tamam");

        // Row 0 selects İnternet TV Temel, the name the accept screen then shows.
        list.getChildAt(0).performClick();
        HomeInternet.tap(menu, R.id.devam_button);
        HomeInternet.waitForScreen(menu, UrunSatinAlAcceptFragment.class);
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("Ön Bilgilendirme Formu ve Abonelik Sözleşmesi"));
        assertTrue(HomeInternet.screenTexts(menu).contains("İnternet TV Temel"));
        // The form checkbox is ticked before buy. The success text confirms the order was taken.
        HomeInternet.tap(menu, R.id.cb_form);
        HomeInternet.tap(menu, R.id.buy);
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains(
                "İnternet TV Temel siparişiniz alınmıştır; ürününüz kısa süre içinde tanımlanacaktır."));
        JsonArray products = server().line("8881234567").getAsJsonArray("Addons");
        // The purchase is appended to the line's Addons, so the last entry's Id is the one
        // checked.
        assertEquals("PO-IPTV-1", products.get(products.size() - 1).getAsJsonObject().get("Id").getAsString());
    }

    @Test
    public void theBillUpperLimitIsSetWithinItsRange() {
        signIn("5321234567", "Ab1234");
        openBills();
        HomeInternet.tap(menu, R.id.fatura_ust_sinir);
        FaturaUstSinirFragment screen = HomeInternet.waitForScreen(menu, FaturaUstSinirFragment.class);
        // The quota text shows that the screen's data has loaded before the limit field is used.
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("Kota bilgin bulunmuyor."));
        EditText limit = screen.requireView().findViewById(R.id.et_fus_limit);

        // no amount: refused on the screen; one out of the range: refused by the service
        HomeInternet.tap(menu, R.id.btn_confirm);
        assertTrue(HomeInternet.waitForDialog("Lütfen geçerli bir tutar giriniz."));
        HomeInternet.clickDialog("Tamam");
        // 20 is below the 50 TL lower bound named in the service's dialog, so it is refused and no
        // BillLimit is stored on the line.
        limit.setText("20");
        HomeInternet.tap(menu, R.id.btn_confirm);
        assertTrue(HomeInternet.waitForDialog("Fatura üst sınırı 50 TL ile 5000 TL arasında olmalıdır."));
        HomeInternet.clickDialog("Tamam");
        assertFalse(server().line("8881234567").has("BillLimit"));

        // 250 lies inside the 50 to 5000 range and is saved.
        limit.setText("250");
        HomeInternet.tap(menu, R.id.btn_confirm);
        assertTrue(HomeInternet.waitForDialog("Fatura üst sınırınız 250 TL olarak kaydedildi."));
        HomeInternet.clickDialog("Tamam");

        // read again: the limit set
        openBills();
        HomeInternet.tap(menu, R.id.fatura_ust_sinir);
        FaturaUstSinirFragment again = HomeInternet.waitForScreen(menu, FaturaUstSinirFragment.class);
        TextView shown = again.requireView().findViewById(R.id.txt_fus_limit);
        // Reopening reads the limit back; startsWith allows any text that follows the number.
        HomeInternet.waitFor(() -> shown.getText().toString().startsWith("Fatura üst sınırınız: 250"));
    }

    @Test
    public void theUnpaidBillsPayButtonAsksForABillWhenNoneIsChosen() {
        signIn("5321234567", "Ab1234");
        openBills();
        HomeInternet.tap(menu, R.id.faturaode);
        UnpaidBillListFragment unpaid = HomeInternet.waitForScreen(menu, UnpaidBillListFragment.class);
        ListView list = unpaid.requireView().findViewById(R.id.lv_unpaid_bills);
        // Waits for both an adapter row and a laid-out child, because the checkbox is found on the
        // child view.
        HomeInternet.waitFor(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        // The bill starts ticked, as the card payment tests show by paying without ticking it.
        // This click unticks it, leaving nothing to pay.
        list.getChildAt(0).findViewById(R.id.cb_bill).performClick();
        HomeInternet.tap(menu, R.id.btn_pay);
        assertTrue(HomeInternet.waitForDialog("Lütfen ödemek istediğiniz faturayı seçiniz."));
        // The refusal keeps the unpaid list on screen instead of moving on to payment.
        assertTrue(HomeInternet.shown(menu) instanceof UnpaidBillListFragment);
    }

    /** A subscription without an automatic payment instruction: its state is read and the menu stays open. */
    @Test
    public void theBillsMenuOpensForASubscriptionWithoutAutomaticPayment() {
        // A second subscriber, whose line has no automatic payment instruction.
        signIn("5427654321", "Ef9012");
        openBills();
        // Waits until the bills menu has requested bill/instruction, then idles so that the
        // response is handled before the checks.
        HomeInternet.waitFor(() -> TestHost.server().requests().toString().contains("bill/instruction"));
        HomeInternet.idle();
        assertTrue(HomeInternet.shown(menu) instanceof FaturalarMenuFragment);
        // The stored instruction response reports autoPaymentStatus 0, and with that status the
        // bills menu stays shown.
        assertEquals("0", InstructionResponse.pendingResponse.result.settings.autoPaymentStatus);
    }
}
