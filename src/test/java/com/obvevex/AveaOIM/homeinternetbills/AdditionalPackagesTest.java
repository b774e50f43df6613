/*
 * Robolectric tests for buying and changing additional packages from the services screen. The
 * package detail is reached either from the buy button or from a held package's operations screen.
 * The @Before clears the static response caches so one test's catalogue and holdings are not
 * reused by the next, then signs in and waits until the services screen lists the base product.
 * openOffer steps through the category page, the offers and the detail, and returns the detail's
 * texts. held reads the packages the server stores for the line, so every outcome is also checked
 * server-side. The last test guards that a row opens the offer it shows once the offer list has
 * changed.
 */
package com.obvevex.AveaOIM.homeinternetbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.melveren.oim.MenuActivity;
import com.melveren.oim.abonelik.subscriberandpackage.PackageDetailFragment;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.models.AdditionalPackagesResponseModel;
import com.melveren.oim.models.ProductAndPackagesResponseModel;
import com.melveren.oim.servisler.AdditionalPackageBuyFragment;
import com.melveren.oim.servisler.AdditionalPackageOperationsFragment;
import com.melveren.oim.servisler.AdditionalPackagePageFragment;
import com.melveren.oim.servisler.ProductAndPackagesFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.obvevex.AveaOIM.homeinternet.HomeInternet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.HomeInternetBillsPart;
import unnamed.ServiceTypeResponse;

/** An additional package bought, or changed to, through its detail (6), from the services' catalogue. */
@RunWith(RobolectricTestRunner.class)
public class AdditionalPackagesTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private MenuActivity menu;

    @Before
    public void signIn() {
        ProductAndPackagesResponseModel.cachedResponse = null;
        AdditionalPackagesResponseModel.cachedBuyResponse = null;
        ServiceTypeResponse.cached = null;
        menu = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
        menu.findViewById(R.id.service_layout).performClick();
        HomeInternet.waitForScreen(menu, ProductAndPackagesFragment.class);
        // Waiting for this text makes sure the services list is filled before any test taps on it.
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("Fiber 100 Mbps Limitsiz"));
    }

    private static JsonArray held() {
        // Read from the server part on each call, so it reflects every change made since; the line
        // number is shared with ProductsTest.
        return TestHost.server().part(HomeInternetBillsPart.class).line(ProductsTest.ADSL_NO).getAsJsonArray("AdditionalPackages");
    }

    /** The catalogue's category, its offers, and the detail of the offer bought (or changed to). */
    private List<String> openOffer(String category, String offer, String button) {
        AdditionalPackagePageFragment page = HomeInternet.waitForScreen(menu, AdditionalPackagePageFragment.class);
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains(category));
        // Searching inside the pager limits the text click to the category page's entries.
        Screens.clickText(page.requireView().findViewById(R.id.packages_pager), category);
        HomeInternet.waitForScreen(menu, AdditionalPackageBuyFragment.class);
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains(offer));
        // The button label picks the path: SATIN AL when buying, DEĞİŞTİR when changing a held
        // package.
        Screens.clickText(HomeInternet.shown(menu).requireView(), button);
        HomeInternet.waitForScreen(menu, PackageDetailFragment.class);
        return HomeInternet.screenTexts(menu);
    }

    private void buy(String category, String offer) {
        HomeInternet.tap(menu, R.id.btn_buy_additional_package);
        // The detail must name the offer and show the buy label before the confirm button is
        // pressed.
        assertTrue(openOffer(category, offer, "SATIN AL").containsAll(List.of(offer, "Satın Al")));
        HomeInternet.tap(menu, R.id.btnPackageDetailConfirm);
    }

    @Test
    public void anAdditionalPackageIsBought() {
        buy("Hız Yükseltme", "200 Mbps Hız");
        assertTrue(HomeInternet.waitForDialog("200 Mbps Hız ek paketin tanımlandı."));
        HomeInternet.clickDialog("Tamam");
        // the services screen asks again and lists it
        HomeInternet.waitForScreen(menu, ProductAndPackagesFragment.class);
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("200 Mbps Hız"));
        // The bought package is stored after the one already held, at index 1.
        assertEquals("EP-HIZ-200", held().get(1).getAsJsonObject().get("ProductId").getAsString());
    }

    @Test
    public void onePackageOfAKindCanBeBought() {
        // The line already holds a quota package, so buying a second of that kind is refused.
        buy("Ek Kota", "Ek Kota 100 GB");
        assertTrue(HomeInternet.waitForDialog("Bu türde bir ek paketin zaten var; dilersen onu değiştirebilirsin."));
        HomeInternet.clickDialog("Tamam");
        // After the refusal the detail stays open and nothing was added: the line still holds one
        // package.
        assertTrue(HomeInternet.shown(menu) instanceof PackageDetailFragment);
        assertEquals(1, held().size());
    }

    @Test
    public void anAdditionalPackageIsChangedToAnotherOfItsKind() {
        // The held 50 GB quota package on the services screen opens its operations screen.
        Screens.clickText(HomeInternet.shown(menu).requireView(), "Ek Kota 50 GB");
        HomeInternet.waitForScreen(menu, AdditionalPackageOperationsFragment.class);
        HomeInternet.tap(menu, R.id.btn_change_additional_package);
        List<String> detail = openOffer("Ek Kota", "Ek Kota 100 GB", "DEĞİŞTİR");
        // The detail shows the new offer's price, its quota and the change label.
        assertTrue(detail.toString(), detail.containsAll(List.of("Ek Kota 100 GB", "59,90 TL", "100 GB ek kota", "Değiştir")));
        HomeInternet.tap(menu, R.id.btnPackageDetailConfirm);

        assertTrue(HomeInternet.waitForDialog("Ek Kota 50 GB ek paketin Ek Kota 100 GB olarak değiştirildi."));
        HomeInternet.clickDialog("Tamam");
        HomeInternet.waitForScreen(menu, ProductAndPackagesFragment.class);
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("Ek Kota 100 GB"));
        // A change replaces the held package in place: still one package, now with the 100 GB
        // product id.
        assertEquals(1, held().size());
        assertEquals("EP-KOTA-100", held().get(0).getAsJsonObject().get("ProductId").getAsString());
    }

    @Test
    public void theOfferOpenedIsTheRowTappedAfterTheOffersChanged() {
        // the quota offers seen before the change: the 100 GB one only (the 50 GB one is held)
        HomeInternet.tap(menu, R.id.btn_buy_additional_package);
        openOffer("Ek Kota", "Ek Kota 100 GB", "SATIN AL");
        // Three backs leave the detail, the offers and the category page to return to the services
        // screen.
        menu.onBackPressed();
        menu.onBackPressed();
        menu.onBackPressed();
        HomeInternet.waitForScreen(menu, ProductAndPackagesFragment.class);

        Screens.clickText(HomeInternet.shown(menu).requireView(), "Ek Kota 50 GB");
        HomeInternet.waitForScreen(menu, AdditionalPackageOperationsFragment.class);
        HomeInternet.tap(menu, R.id.btn_change_additional_package);
        openOffer("Ek Kota", "Ek Kota 100 GB", "DEĞİŞTİR");
        HomeInternet.tap(menu, R.id.btnPackageDetailConfirm);
        assertTrue(HomeInternet.waitForDialog("Ek Kota 50 GB ek paketin Ek Kota 100 GB olarak değiştirildi."));
        HomeInternet.clickDialog("Tamam");
        HomeInternet.waitForScreen(menu, ProductAndPackagesFragment.class);
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("Ek Kota 100 GB"));

        // now the 50 GB one is offered, and its row opens it
        HomeInternet.tap(menu, R.id.btn_buy_additional_package);
        // After the change the 50 GB quota is no longer held and is offered instead. The detail
        // opened must show it and not the 100 GB offer, which is what a row still tied to the
        // earlier list would open.
        List<String> detail = openOffer("Ek Kota", "Ek Kota 50 GB", "SATIN AL");
        assertTrue(detail.toString(), detail.contains("Ek Kota 50 GB") && !detail.contains("Ek Kota 100 GB"));
    }
}
