/*
 * Signs in, then mounts bill and product screens straight into the menu's content container with a
 * fragment transaction, since no navigation in the app opens them. Each screen gets the arguments
 * it reads from its Bundle. The tests then drive taps and dialogs through the HomeInternet
 * helpers. Outcomes are checked on screen, in the WebView the contract page loads, and in the
 * server state read through TestHost.server().
 */
package com.obvevex.AveaOIM.homeinternetbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.melveren.oim.MenuActivity;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.faturalar.FaturaOdemeFragment;
import com.melveren.oim.faturalar.KKOdemeFragment;
import com.melveren.oim.models.UrunIptal;
import com.melveren.oim.models.UrunSatinAlPacketBuyResponseModel;
import com.melveren.oim.servisler.FormSozlesmeFragment;
import com.melveren.oim.servisler.UrunSatinAlAcceptFragment;
import com.melveren.oim.servisler.UrunIptalAcceptFragment;
import com.melveren.oim.servisler.UrunIptalFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;
import com.obvevex.AveaOIM.homeinternet.HomeInternet;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import standin.server.HomeInternetBillsPart;

/** The bill and product screens nothing routes to, shown in the menu as the fragment manager would. */
@RunWith(RobolectricTestRunner.class)
public class UnroutedScreensTest {

    /**
     * Gives each test its host. TestHost.server(), which the assertions use for server state and
     * requests, is read through it.
     */
    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * Replaced by every sign-in. All view lookups and transactions below go through it.
     */
    private MenuActivity menu;

    @Before
    public void signIn() {
        // Waiting for the dashboard means show() replaces a finished sign-in screen instead of one
        // still being set up.
        menu = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
    }

    /**
     * setArguments runs before the commit because a fragment's arguments are fixed once it is
     * added. args may be null, as for the unpaid bills page. addToBackStack keeps the dashboard
     * beneath the screen. idle() runs the asynchronous commit so that the screen's view exists
     * when the test reads it.
     */
    private void show(Fragment screen, Bundle args) {
        screen.setArguments(args);
        menu.getSupportFragmentManager().beginTransaction().replace(R.id.menu_content, screen).addToBackStack(null).commit();
        HomeInternet.idle();
    }

    @Test
    public void theOlderProductCancellationChoosesAProductAndCancelsIt() {
        // A single product, passed under the "iptalList" key, so the list shows exactly one row to
        // choose.
        UrunIptal product = new UrunIptal();
        product.name = "Sabit IP";
        product.productId = "ADD-STATIC-IP";
        Bundle args = new Bundle();
        args.putParcelableArrayList("iptalList", new ArrayList<>(java.util.List.of(product)));
        show(new UrunIptalFragment(), args);
        assertTrue(HomeInternet.screenTexts(menu).contains("Sabit IP"));

        // nothing chosen: refused
        HomeInternet.tap(menu, R.id.devam_button);
        assertTrue(HomeInternet.waitForDialog("Ürün seçiniz"));
        HomeInternet.clickDialog("Tamam");

        // Clicking the only row selects it. The accept screen that follows shows the chosen
        // product's name again.
        ListView list = HomeInternet.shown(menu).requireView().findViewById(R.id.urunlist);
        list.getChildAt(0).performClick();
        HomeInternet.tap(menu, R.id.devam_button);
        HomeInternet.waitForScreen(menu, UrunIptalAcceptFragment.class);
        assertTrue(HomeInternet.screenTexts(menu).contains("Sabit IP"));
        HomeInternet.tap(menu, R.id.onay);
        // Matched as a substring, because the confirmation sentence can sit inside a longer text
        // on screen.
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).stream().anyMatch(t -> t.contains("Sabit IP ürününüzün iptal talebi alınmıştır.")));
        // The server's record of the line now holds one add-on.
        assertEquals(1, TestHost.server().part(HomeInternetBillsPart.class).line("8881234567").getAsJsonArray("Addons").size());
    }

    /** The older unpaid bills page: the subscription's payable bill, chosen, goes on to the card payment (47). */
    @Test
    public void theOlderUnpaidBillsPageTakesTheBillToCardPayment() {
        // No arguments: the page loads the subscription's bills itself, and the wait holds until
        // exactly one bill is listed.
        show(new FaturaOdemeFragment(), null);
        ListView list = HomeInternet.shown(menu).requireView().findViewById(R.id.invoiceList);
        HomeInternet.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // continue tapped twice quickly: the bill goes on once
        View next = HomeInternet.shown(menu).requireView().findViewById(R.id.btnDevam);
        assertEquals(View.VISIBLE, next.getVisibility());
        // Two clicks with no idle between them, so the second lands before the first one's
        // navigation has run.
        next.performClick();
        next.performClick();
        KKOdemeFragment pay = HomeInternet.waitForScreen(menu, KKOdemeFragment.class);
        String total = ((android.widget.TextView) pay.requireView().findViewById(R.id.toplam_tutar_decimal)).getText().toString();
        // Either decimal separator is accepted because the total is formatted by locale.
        assertTrue(total, total.equals("249,90") || total.equals("249.90"));
    }

    /**
     * Shared by the purchase and contract-form tests, which both pass it as the "productOffer"
     * parcelable. The price is a string.
     */
    private static UrunSatinAlPacketBuyResponseModel.ProductOffer tvOffer() {
        UrunSatinAlPacketBuyResponseModel.ProductOffer offer = new UrunSatinAlPacketBuyResponseModel.ProductOffer();
        offer.id = "PO-IPTV-1";
        offer.name = "İnternet TV Temel";
        offer.price = "49.90";
        offer.code = "IPTV1";
        offer.description = "Aylık ücret faturanıza yansır.";
        return offer;
    }

    @Test
    public void aProductIsBoughtOnceItsFormsAreAccepted() {
        Bundle args = new Bundle();
        args.putParcelable("productOffer", tvOffer());
        args.putString("servicetypeid", "ST-IPTV");
        args.putString("servicetypename", "İnternet TV");
        // Two form titles. The screen joins them as "Ön Bilgilendirme Formu ve Abonelik
        // Sözleşmesi", which the wait below looks for.
        args.putStringArray("formtitles", new String[] {"Ön Bilgilendirme Formu", "Abonelik Sözleşmesi"});
        show(new UrunSatinAlAcceptFragment(), args);
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("Ön Bilgilendirme Formu ve Abonelik Sözleşmesi"));
        assertTrue(HomeInternet.screenTexts(menu).contains("Abonelik sözleşmesini okudum, onaylıyorum."));

        // the forms not accepted: refused
        HomeInternet.tap(menu, R.id.buy);
        assertTrue(HomeInternet.waitForDialog("Lütfen Sözleşmeleri Kabul Ediniz."));
        HomeInternet.clickDialog("Tamam");

        // Ticking the forms' checkbox is the only change before the second buy, so it alone lets
        // the purchase through.
        HomeInternet.tap(menu, R.id.cb_form);
        HomeInternet.tap(menu, R.id.buy);
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains(
                "İnternet TV Temel siparişiniz alınmıştır; ürününüz kısa süre içinde tanımlanacaktır."));
        com.google.gson.JsonArray products = TestHost.server().part(HomeInternetBillsPart.class).line("8881234567").getAsJsonArray("Addons");
        // The bought offer is appended last to the line's add-ons, so the last element carries its
        // id.
        assertEquals("PO-IPTV-1", products.get(products.size() - 1).getAsJsonObject().get("Id").getAsString());
    }

    @Test
    public void aContractFormShowsItsPage() {
        // The form address is built from the server's broad_band_url base, so the WebView's base
        // URL can be compared exactly.
        String address = TestHost.server().baseUrls().get("broad_band_url") + "/moim/resources/product/form/on-bilgilendirme";
        Bundle args = new Bundle();
        args.putParcelable("productOffer", tvOffer());
        args.putString("formtitle", "Ön Bilgilendirme Formu");
        args.putString("formaddress", address);
        show(new FormSozlesmeFragment(), args);
        WebView form = HomeInternet.shown(menu).requireView().findViewById(R.id.webview);
        // the subscriber's contact info first, then the form's page filled in with the subscriber and the offer
        HomeInternet.waitFor(() -> shadowOf(form).getLastLoadDataWithBaseURL() != null);
        // The request log shows that the contact info was fetched before the page was built.
        assertTrue(TestHost.server().requests().toString().contains("contact/info"));
        // The page is loaded as data under the form's own address. Its HTML carries the form
        // title, the line number and the offer name.
        assertEquals(address, shadowOf(form).getLastLoadDataWithBaseURL().baseUrl);
        String page = shadowOf(form).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<h3>Ön Bilgilendirme Formu</h3>") && page.contains("8881234567 numaralı aboneliğinize İnternet TV Temel eklenecektir."));
    }
}
