/*
 * Walks the services section: the products and packages list, cancelling a product, the catalogue
 * of products to buy, and cancelling and re-offering an additional package. Three static response
 * fields are cleared before sign-in so that each test starts from what the server currently holds.
 * Results are confirmed on screen and on the line ADSL_NO in HomeInternetBillsPart: its Addons
 * array for products and its AdditionalPackages array for packages. The last test checks that the
 * package offers leave out a package the line already holds.
 */
package com.obvevex.AveaOIM.homeinternetbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.melveren.oim.MenuActivity;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.models.AdditionalPackagesResponseModel;
import com.melveren.oim.models.ProductAndPackagesResponseModel;
import com.melveren.oim.servisler.AdditionalPackageBuyFragment;
import com.melveren.oim.servisler.AdditionalPackageOperationsFragment;
import com.melveren.oim.servisler.AdditionalPackagePageFragment;
import com.melveren.oim.servisler.ProductAndPackagesFragment;
import com.melveren.oim.servisler.ProductAndServiceOperationFragment;
import com.melveren.oim.servisler.ProductListFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.obvevex.AveaOIM.homeinternet.HomeInternet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.HomeInternetBillsPart;
import unnamed.ServiceTypeResponse;

/** Products and services (the menu's services entry): a product cancelled, the products to buy, additional packages listed and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    /**
     * The signed-in subscriber's line, whose arrays the tests read back.
     */
    static final String ADSL_NO = "8881234567";

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private MenuActivity menu;

    @Before
    public void signIn() {
        // Cleared so that the first screens read from the server, not whatever an earlier test
        // left in these static fields.
        ProductAndPackagesResponseModel.cachedResponse = null;
        AdditionalPackagesResponseModel.cachedBuyResponse = null;
        ServiceTypeResponse.cached = null;
        menu = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
    }

    private static HomeInternetBillsPart server() {
        return TestHost.server().part(HomeInternetBillsPart.class);
    }

    private void openProducts() {
        menu.findViewById(R.id.service_layout).performClick();
        HomeInternet.waitForScreen(menu, ProductAndPackagesFragment.class);
        // The base product's name is taken as a sign that the list has arrived. The checks that
        // follow read screen texts and would fail on a screen that has not filled yet.
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("Fiber 100 Mbps Limitsiz"));
    }

    @Test
    public void aProductIsCancelledAndLeavesTheList() {
        openProducts();
        // At the start the line shows two products and one additional package.
        assertTrue(HomeInternet.screenTexts(menu).containsAll(java.util.List.of("Sabit IP", "Modem Kiralama", "Ek Kota 50 GB")));

        HomeInternet.tap(menu, R.id.arrow);
        ProductAndServiceOperationFragment operations = HomeInternet.waitForScreen(menu, ProductAndServiceOperationFragment.class);
        // Rows are read by position with getChildAt, so the first two rows must be laid out. Row 0
        // is Sabit IP, the only one with a cancel button.
        RecyclerView list = operations.requireView().findViewById(R.id.rv_products_services);
        // only the product that can be cancelled has its button
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.btn_cancel).getVisibility());

        list.getChildAt(0).findViewById(R.id.btn_cancel).performClick();
        assertTrue(HomeInternet.waitForDialog("Sabit IP ürününü iptal etmek istediğinize emin misiniz?"));
        // Evet confirms; the next dialog names the cancelled product.
        HomeInternet.clickDialog("Evet");
        assertTrue(HomeInternet.waitForDialog("Sabit IP iptal edildi."));
        HomeInternet.clickDialog("Tamam");
        assertFalse(HomeInternet.screenTexts(menu).contains("Sabit IP"));
        // Addons keeps one entry on the server once Sabit IP is removed.
        assertEquals(1, server().line(ADSL_NO).getAsJsonArray("Addons").size());

        // the products screen asks again and shows what is left
        openProducts();
        assertFalse(HomeInternet.screenTexts(menu).contains("Sabit IP"));
        assertTrue(HomeInternet.screenTexts(menu).contains("Modem Kiralama"));
    }

    @Test
    public void theProductsToBuyAreListed() {
        openProducts();
        HomeInternet.tap(menu, R.id.btn_buy_product);
        HomeInternet.waitForScreen(menu, ProductListFragment.class);
        // The product list fills from the server; waiting for İnternet TV makes sure it has
        // arrived before the other entry is checked.
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("İnternet TV"));
        assertTrue(HomeInternet.screenTexts(menu).contains("Güvenlik Paketi"));
    }

    @Test
    public void anAdditionalPackageIsCancelledAndCanBeBoughtAgain() {
        openProducts();
        // Clicking the package's name opens its operations screen, which shows the package's
        // description.
        Screens.clickText(HomeInternet.shown(menu).requireView(), "Ek Kota 50 GB");
        HomeInternet.waitForScreen(menu, AdditionalPackageOperationsFragment.class);
        assertTrue(HomeInternet.screenTexts(menu).contains("50 GB ek kota"));

        HomeInternet.tap(menu, R.id.btn_cancel);
        assertTrue(HomeInternet.waitForDialog("Paket iptalini onaylıyor musunuz?"));
        HomeInternet.clickDialog("Onay");
        assertTrue(HomeInternet.waitForDialog("Ek Kota 50 GB iptal edildi."));
        // The line held only this package, so AdditionalPackages is empty once the cancel is done.
        assertEquals(0, server().line(ADSL_NO).getAsJsonArray("AdditionalPackages").size());
        HomeInternet.clickDialog("Tamam");

        // the catalogue: a tab a category, its sub-categories, their offers (the cancelled one among them again)
        openProducts();
        // With the package gone, the products screen shows the no-additional-package message.
        assertTrue(HomeInternet.screenTexts(menu).contains("Aboneliğinizde ek paket bulunmamaktadır."));
        HomeInternet.tap(menu, R.id.btn_buy_additional_package);
        AdditionalPackagePageFragment page = HomeInternet.waitForScreen(menu, AdditionalPackagePageFragment.class);
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("Ek Kota"));
        assertTrue(HomeInternet.screenTexts(menu).containsAll(java.util.List.of("Kota Paketleri", "Hız Paketleri")));
        // The click searches only the pager, which holds the category pages, to open the Ek Kota
        // offers.
        Screens.clickText(((ViewPager) page.requireView().findViewById(R.id.packages_pager)), "Ek Kota");
        HomeInternet.waitForScreen(menu, AdditionalPackageBuyFragment.class);
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("Ek Kota 100 GB"));
        // The cancelled package is offered again with its price, because the line no longer holds
        // it.
        assertTrue(HomeInternet.screenTexts(menu).containsAll(java.util.List.of("Ek Kota 50 GB", "39,90 TL", "SATIN AL")));
    }

    @Test
    public void theOffersLeaveOutThePackagesTheSubscriptionHas() {
        openProducts();
        HomeInternet.tap(menu, R.id.btn_buy_additional_package);
        AdditionalPackagePageFragment page = HomeInternet.waitForScreen(menu, AdditionalPackagePageFragment.class);
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("Ek Kota"));
        Screens.clickText(page.requireView().findViewById(R.id.packages_pager), "Ek Kota");
        HomeInternet.waitForScreen(menu, AdditionalPackageBuyFragment.class);
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("Ek Kota 100 GB"));
        // The 50 GB package is left out while the 100 GB one is listed.
        assertFalse(HomeInternet.screenTexts(menu).contains("Ek Kota 50 GB"));
        JsonArray held = server().line(ADSL_NO).getAsJsonArray("AdditionalPackages");
        // Confirms that the package left out is the one held: the line's first package is
        // EP-KOTA-50.
        assertEquals("EP-KOTA-50", held.get(0).getAsJsonObject().get("ProductId").getAsString());
    }
}
