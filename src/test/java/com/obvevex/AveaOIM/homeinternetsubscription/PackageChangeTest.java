/*
 * Drives a package change from each of its entry points: the services' change package list, the
 * subscription menu's campaign list, the Alo package list and the user menu's TV package list.
 * Every path ends on LineFreezeContractFragment's accept button. The result is then checked twice:
 * in the confirmation dialog, whose text includes PLANNED, and in the subscription state that
 * HomeInternetSubscriptionPart holds on the server. row() and pick() lay out a RecyclerView so
 * that its rows can be found by name, and changePackageTo() chains the services path for two
 * tests.
 */
package com.obvevex.AveaOIM.homeinternetsubscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melveren.oim.MenuActivity;
import com.melveren.oim.abonelik.subscriberandpackage.PackageDetailFragment;
import com.melveren.oim.abonelik.SubscriptionMenuFragment;
import com.melveren.oim.abonelik.subscriberandpackage.PackageListFragment;
import com.melveren.oim.abonelik.subscriberandpackage.subscription.SubscriptionAndPackageInfoFragment;
import com.melveren.oim.abonelik.tivibu.actions.TivibuActionsFragment;
import com.melveren.oim.abonelik.tivibu.package_change_list.TivibuPackageChangeListFragment;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.kullanici.FutureOperationsFragment;
import com.melveren.oim.kullanici.PhoneKullaniciMenuFragment;
import com.melveren.oim.kullanici.technicalsupport.LineFreezeContractFragment;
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

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import standin.server.HomeInternetSubscriptionPart;

/**
 * A package changed: the home-internet package through its detail (6), its contract (79) and the change sent
 * on its acceptance (88); the TV package from the TV packages to change to (91), its contract and 88; an Alo
 * package from the Alo packages (4), its contract and 88.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageChangeTest {

    /**
     * The subscription whose server state state() reads. It is the one the default sign-in uses.
     */
    private static final String ADSL_NO = "8881234567";
    /** Changes are planned for the first day of next month. */
    private static final String PLANNED = LocalDate.now().withDayOfMonth(1).plusMonths(1).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private MenuActivity menu;

    @Before
    public void signIn() {
        // Every test but the Alo one stays on this subscriber. The Alo test signs in again.
        menu = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
        // the summary read after the login tells that the subscription has TV
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("Fiber 100 Mbps Limitsiz"));
    }

    /**
     * Read fresh on each call, so it reflects every request sent since the last read.
     */
    private static JsonObject state() {
        return TestHost.server().part(HomeInternetSubscriptionPart.class).subscriptionState(ADSL_NO);
    }

    /**
     * Looks the id up in the currently shown fragment. requireView throws if that fragment has no
     * view yet.
     */
    private View view(int id) {
        return HomeInternet.shown(menu).requireView().findViewById(id);
    }

    /** The row of a package list showing this package, once the list has its rows. */
    private View row(int listId, int rows, String name) {
        // Waits until the adapter holds exactly rows items so the list is complete. The
        // RecyclerView then creates child views only when measured and laid out. The fixed 480 by
        // 1600 area means that only rows fitting inside it can be found. A missing name fails with
        // the texts that are visible.
        HomeInternet.waitFor(() -> ((RecyclerView) view(listId)).getAdapter().getItemCount() == rows);
        RecyclerView list = (RecyclerView) view(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.txtPackageName)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no " + name + " in " + Screens.texts(list));
    }

    /**
     * The idle() lets the navigation that the row click starts run before the caller waits for the
     * next screen.
     */
    private void pick(int listId, int rows, String name) {
        row(listId, rows, name).performClick();
        HomeInternet.idle();
    }

    /** The services' "change package": the package chosen, its detail (loaded), its contract accepted. */
    private List<String> changePackageTo(String name) {
        // The confirm button stays disabled until the detail has loaded, so the detail texts are
        // captured after that wait and before leaving the screen. The package list is expected to
        // hold four packages. The method returns right after the contract is accepted, so the
        // caller waits for the result dialog.
        menu.findViewById(R.id.service_layout).performClick();
        HomeInternet.waitForScreen(menu, ProductAndPackagesFragment.class);
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("Fiber 100 Mbps Limitsiz"));
        HomeInternet.tap(menu, R.id.btn_change_package);
        HomeInternet.waitForScreen(menu, PackageListFragment.class);
        pick(R.id.packageList, 4, name);
        HomeInternet.waitForScreen(menu, PackageDetailFragment.class);
        HomeInternet.waitFor(() -> view(R.id.btnPackageDetailConfirm).isEnabled());
        List<String> detail = HomeInternet.screenTexts(menu);
        HomeInternet.tap(menu, R.id.btnPackageDetailConfirm);
        HomeInternet.waitForScreen(menu, LineFreezeContractFragment.class);
        HomeInternet.tap(menu, R.id.btnHatDondurmaSozlesmeOnay);
        return detail;
    }

    @Test
    public void packageIsChangedThroughItsDetailAndContract() {
        // The detail shows name, price, description and a feature list joined by newlines into one
        // text.
        List<String> detail = changePackageTo("Fiber 1000 Mbps Limitsiz");
        assertTrue(detail.toString(), detail.containsAll(List.of("Fiber 1000 Mbps Limitsiz", "749,90 TL",
                "1000 Mbps'a kadar limitsiz internet", "• 1000 Mbps'a kadar hız\n• Limitsiz kullanım\n• Wi-Fi 6 modem ücretsiz")));

        // The dialog names the date from PLANNED and the package chosen.
        assertTrue(HomeInternet.waitForDialog("Paket değişikliğin alındı. " + PLANNED + " tarihinde Fiber 1000 Mbps Limitsiz paketine geçeceksin."));
        HomeInternet.clickDialog("Tamam");
        // back at the menu entry the change started from
        HomeInternet.waitForScreen(menu, ProductAndPackagesFragment.class);
        // The server's planned order now records the chosen package and the computed date.
        JsonObject order = state().getAsJsonObject("packageOrder");
        assertEquals("Fiber 1000 Mbps Limitsiz", order.get("PlannedPackage").getAsString());
        assertEquals(PLANNED, order.get("PlannedDate").getAsString());
    }

    @Test
    public void theServerRefusesThePackageAlreadyPlanned() {
        // The server already holds a planned change to this package, so the request is refused.
        // The existing order id and its planned date stay as they were.
        changePackageTo("Fiber 200 Mbps Limitsiz");
        assertTrue(HomeInternet.waitForDialog("Bu pakete geçişin zaten planlandı."));
        HomeInternet.clickDialog("Tamam");
        HomeInternet.waitForScreen(menu, ProductAndPackagesFragment.class);
        assertEquals("PCO-3001", state().getAsJsonObject("packageOrder").get("OrderId").getAsString());
        assertEquals("01.02.2027", state().getAsJsonObject("packageOrder").get("PlannedDate").getAsString());
    }

    @Test
    public void continuingWithTheCommitmentChangesToACampaignsPackage() {
        // This path goes through the subscription menu. Its commitment dialog choice "Taahhütle
        // Devam Et" leads to the campaign list, not the plain package list.
        menu.findViewById(R.id.abonelik_layout).performClick();
        HomeInternet.waitForScreen(menu, SubscriptionMenuFragment.class);
        HomeInternet.tap(menu, R.id.txt_package_operations);
        HomeInternet.waitForScreen(menu, SubscriptionAndPackageInfoFragment.class);
        HomeInternet.waitFor(() -> ((RecyclerView) view(R.id.subscription_list)).getAdapter().getItemCount() > 0);
        HomeInternet.tap(menu, R.id.subscription_next);
        assertTrue(HomeInternet.waitForDialog("Kampanya taahhüdün"));
        HomeInternet.clickDialog("Taahhütle Devam Et");
        // the campaign list's page (333) opens the campaigns (70) at once
        HomeInternet.waitForScreen(menu, PackageListFragment.class);
        // The list screen is told apart only by its ARG_TYPE argument.
        assertEquals(PackageListFragment.TYPE_CAMPAIGNS, HomeInternet.shown(menu).requireArguments().getString(PackageListFragment.ARG_TYPE));
        pick(R.id.packageList, 1, "Fiber 200 Mbps Kampanyası");
        // the campaign's packages (4)
        HomeInternet.waitFor(() -> PackageListFragment.TYPE_CAMPAIGN_ALO_PACKAGES.equals(HomeInternet.shown(menu).requireArguments().getString(PackageListFragment.ARG_TYPE)));
        pick(R.id.packageList, 2, "Kampanyalı Fiber 200 Mbps");
        HomeInternet.waitForScreen(menu, PackageDetailFragment.class);
        HomeInternet.waitFor(() -> view(R.id.btnPackageDetailConfirm).isEnabled());
        assertTrue(HomeInternet.screenTexts(menu).contains("399,90 TL"));
        HomeInternet.tap(menu, R.id.btnPackageDetailConfirm);
        HomeInternet.waitForScreen(menu, LineFreezeContractFragment.class);
        HomeInternet.tap(menu, R.id.btnHatDondurmaSozlesmeOnay);

        assertTrue(HomeInternet.waitForDialog("Paket değişikliğin alındı. " + PLANNED + " tarihinde Kampanyalı Fiber 200 Mbps paketine geçeceksin."));
        JsonObject order = state().getAsJsonObject("packageOrder");
        assertEquals("Kampanyalı Fiber 200 Mbps", order.get("PlannedPackage").getAsString());
        // A campaign change also records the campaign's id with the order.
        assertEquals("CMP-FB200", order.get("CampaignId").getAsString());
    }

    /** The subscription menu's Alo packages, for the subscription with one (and no TV): another is changed to. */
    @Test
    public void aloPackageIsChangedFromTheAloPackages() {
        // in place of the subscriber signed in: the one whose subscription in use has an Alo package
        HomeInternet.server().setDefaultSubscription("ayse.demir", "8881112233");
        menu = HomeInternet.signIn("ayse.demir@example.com", "Cd5678");
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("VDSL 35 Mbps Limitsiz"));
        menu.findViewById(R.id.abonelik_layout).performClick();
        HomeInternet.waitForScreen(menu, SubscriptionMenuFragment.class);
        // This subscription has an Alo package and no TV, so only the Alo entry is shown.
        assertEquals(View.VISIBLE, view(R.id.txt_alo_package_operations).getVisibility());
        assertEquals(View.GONE, view(R.id.txt_menu_title_tivibu).getVisibility());
        HomeInternet.tap(menu, R.id.txt_alo_package_operations);
        HomeInternet.waitForScreen(menu, SubscriptionAndPackageInfoFragment.class);
        HomeInternet.waitFor(() -> ((RecyclerView) view(R.id.subscription_list)).getAdapter().getItemCount() > 0);
        HomeInternet.tap(menu, R.id.subscription_next);
        HomeInternet.waitForScreen(menu, PackageListFragment.class);
        // the Alo package in use is marked
        assertEquals(View.VISIBLE, row(R.id.packageList, 2, "Sınırsız Şehir İçi Konuşma").findViewById(R.id.txtPackageCurrent).getVisibility());
        pick(R.id.packageList, 2, "Sınırsız Türkiye Geneli Konuşma");
        HomeInternet.waitForScreen(menu, PackageDetailFragment.class);
        HomeInternet.waitFor(() -> view(R.id.btnPackageDetailConfirm).isEnabled());
        HomeInternet.tap(menu, R.id.btnPackageDetailConfirm);
        HomeInternet.waitForScreen(menu, LineFreezeContractFragment.class);
        HomeInternet.tap(menu, R.id.btnHatDondurmaSozlesmeOnay);

        assertTrue(HomeInternet.waitForDialog("Paket değişikliğin alındı. " + PLANNED + " tarihinde Sınırsız Türkiye Geneli Konuşma paketine geçeceksin."));
        // Read for this account's subscription, not ADSL_NO.
        assertEquals("Sınırsız Türkiye Geneli Konuşma", TestHost.server().part(HomeInternetSubscriptionPart.class).subscriptionState("8881112233")
                .getAsJsonObject("packageOrder").get("PlannedPackage").getAsString());
    }

    /** The user menu's forward-dated TV change: the TV packages to change to, with the change pending. */
    private void openTvPackages() {
        // The TV actions screen shows itemContainer once its data has loaded, and only then is the
        // change button tapped.
        menu.findViewById(R.id.kullanici_layout).performClick();
        HomeInternet.waitForScreen(menu, PhoneKullaniciMenuFragment.class);
        HomeInternet.tap(menu, R.id.txtFutureOperations);
        HomeInternet.waitForScreen(menu, FutureOperationsFragment.class);
        assertEquals(View.VISIBLE, view(R.id.txt_tivibu).getVisibility());
        HomeInternet.tap(menu, R.id.txt_tivibu);
        HomeInternet.waitForScreen(menu, TivibuActionsFragment.class);
        HomeInternet.waitFor(() -> view(R.id.itemContainer).getVisibility() == View.VISIBLE);
        HomeInternet.tap(menu, R.id.btn_change_package);
        HomeInternet.waitForScreen(menu, TivibuPackageChangeListFragment.class);
    }

    @Test
    public void tvPackageIsChangedFromTheTvPackages() {
        openTvPackages();
        // The TV package whose change is pending is shown above the list.
        assertEquals("Sinema Paketi", ((TextView) view(R.id.txtTivibuPendingName)).getText().toString());
        pick(R.id.tivibuPackageList, 3, "Spor Paketi");
        HomeInternet.waitForScreen(menu, LineFreezeContractFragment.class);
        HomeInternet.tap(menu, R.id.btnHatDondurmaSozlesmeOnay);

        assertTrue(HomeInternet.waitForDialog("Paket değişikliğin alındı. " + PLANNED + " tarihinde Spor Paketi paketine geçeceksin."));
        HomeInternet.clickDialog("Tamam");
        HomeInternet.waitForScreen(menu, PhoneKullaniciMenuFragment.class);
        // The TV change is stored under "tivibu"."order", apart from the home-internet
        // packageOrder. Its description names the current package and the new one.
        JsonObject order = state().getAsJsonObject("tivibu").getAsJsonObject("order");
        assertEquals("TVP-30", order.get("PackageId").getAsString());
        assertEquals("Eğlence Paketi yerine Spor Paketi", order.get("Description").getAsString());
    }

    @Test
    public void theServerRefusesTheTvPackageAlreadyPending() {
        openTvPackages();
        // Choosing the package already pending is refused, and the existing order id stays.
        pick(R.id.tivibuPackageList, 3, "Sinema Paketi");
        HomeInternet.waitForScreen(menu, LineFreezeContractFragment.class);
        HomeInternet.tap(menu, R.id.btnHatDondurmaSozlesmeOnay);
        assertTrue(HomeInternet.waitForDialog("Bu pakete geçişin zaten planlandı."));
        assertEquals("ORD-7001", state().getAsJsonObject("tivibu").getAsJsonObject("order").get("OrderId").getAsString());
    }
}
