/*
 * Checks the subscription's package info, the list of packages it can change to with its sort and
 * filter dialogs, and the pending package change opened from the user menu, where it is either
 * updated or cancelled. Lists are laid out at a fixed size so that their child rows can be read in
 * order. Sort and filter choices are clicked inside their dialog fragments, found by tag. Results
 * are compared against the server state that HomeInternetSubscriptionPart keeps for ADSL_NO.
 */
package com.obvevex.AveaOIM.homeinternetsubscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melveren.oim.MenuActivity;
import com.melveren.oim.abonelik.SubscriptionMenuFragment;
import com.melveren.oim.abonelik.subscriberandpackage.ExistingChangePackageFragment;
import com.melveren.oim.abonelik.subscriberandpackage.PackageDetailFragment;
import com.melveren.oim.abonelik.subscriberandpackage.PackageListFragment;
import com.melveren.oim.abonelik.subscriberandpackage.subscription.SubscriptionAndPackageInfoFragment;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.kullanici.FutureOperationsFragment;
import com.melveren.oim.kullanici.PhoneKullaniciMenuFragment;
import com.melveren.oim.kullanici.technicalsupport.LineFreezeContractFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.obvevex.AveaOIM.homeinternet.HomeInternet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.HomeInternetSubscriptionPart;

/** The subscription's package info, the packages it can change to (sorted, filtered), its pending change cancelled. */
@RunWith(RobolectricTestRunner.class)
public class PackagesTest {

    private static final String ADSL_NO = "8881234567";
    /**
     * The exact commitment text that both paths show before the package list or the pending change
     * opens.
     */
    private static final String COMMITMENT = "Kampanya taahhüdün 28.02.2027 tarihinde sona eriyor.";

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private MenuActivity menu;

    @Before
    public void signIn() {
        menu = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
    }

    private View view(int id) {
        return HomeInternet.shown(menu).requireView().findViewById(id);
    }

    /** The list laid out on a screen of its own size, so that its rows are there to read. */
    private RecyclerView laidOut(int id) {
        RecyclerView list = (RecyclerView) view(id);
        // With exact 480 by 1600 specs, the rows that fit are created as children from the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** The package names the list shows, top to bottom. */
    private List<String> packageNames() {
        // The child order follows the adapter positions from the top, so the names come out in the
        // order shown.
        RecyclerView list = laidOut(R.id.packageList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtPackageName)).getText().toString());
        }
        return names;
    }

    /**
     * Waits for the dialog fragment to be added, and idles so that its Dialog exists. The choice
     * is then clicked in the dialog window's decor view, because that window is not part of the
     * activity's view tree.
     */
    private void choose(String dialogTag, String choice) {
        HomeInternet.waitFor(() -> menu.getSupportFragmentManager().findFragmentByTag(dialogTag) != null);
        HomeInternet.idle();
        DialogFragment dialog = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag(dialogTag);
        Screens.clickText(dialog.requireDialog().getWindow().getDecorView(), choice);
        HomeInternet.idle();
    }

    @Test
    public void packagesAreListedSortedAndFiltered() {
        menu.findViewById(R.id.abonelik_layout).performClick();
        HomeInternet.waitForScreen(menu, SubscriptionMenuFragment.class);
        HomeInternet.tap(menu, R.id.txt_package_operations);
        HomeInternet.waitForScreen(menu, SubscriptionAndPackageInfoFragment.class);
        HomeInternet.waitFor(() -> ((RecyclerView) view(R.id.subscription_list)).getAdapter().getItemCount() > 0);
        HomeInternet.idle();
        List<String> info = Screens.texts(laidOut(R.id.subscription_list));
        assertTrue(info.toString(), info.containsAll(List.of("Fiber 100 Mbps Limitsiz", "100 Mbps", "399,90 TL")));

        // the package in use has a commitment: it is told before the list opens
        HomeInternet.tap(menu, R.id.subscription_next);
        assertTrue(HomeInternet.waitForDialog(COMMITMENT));
        // Dismissing the commitment notice with "Vazgeç" still opens the package list.
        HomeInternet.clickDialog("Vazgeç");
        HomeInternet.waitForScreen(menu, PackageListFragment.class);
        HomeInternet.waitFor(() -> ((RecyclerView) view(R.id.packageList)).getAdapter().getItemCount() == 4);
        assertEquals(List.of("Fiber 50 Mbps Limitsiz", "Fiber 100 Mbps Limitsiz", "Fiber 1000 Mbps Limitsiz", "Fiber 200 Mbps Limitsiz"), packageNames());

        HomeInternet.tap(menu, R.id.sortButton);
        choose("sort", "Fiyata göre (azalan)");
        // Sorting by descending price puts Fiber 100 Mbps Limitsiz at index 2.
        assertEquals(List.of("Fiber 1000 Mbps Limitsiz", "Fiber 200 Mbps Limitsiz", "Fiber 100 Mbps Limitsiz", "Fiber 50 Mbps Limitsiz"), packageNames());

        // the package in use is not offered again
        ((RecyclerView) view(R.id.packageList)).getChildAt(2).performClick();
        assertTrue(HomeInternet.waitForDialog("Bu paketi zaten kullanıyorsun."));
        HomeInternet.clickDialog("Tamam");

        HomeInternet.tap(menu, R.id.filterButton);
        choose("filter", "200 Mbps ve üzeri");
        // The filter keeps the sorted order and drops the packages below 200 Mbps.
        assertEquals(List.of("Fiber 1000 Mbps Limitsiz", "Fiber 200 Mbps Limitsiz"), packageNames());
    }

    /** The user menu's forward-dated package change, which shows the pending change. */
    private void openPendingChange() {
        menu.findViewById(R.id.kullanici_layout).performClick();
        HomeInternet.waitForScreen(menu, PhoneKullaniciMenuFragment.class);
        HomeInternet.tap(menu, R.id.txtFutureOperations);
        HomeInternet.waitForScreen(menu, FutureOperationsFragment.class);
        HomeInternet.tap(menu, R.id.txt_package);
        HomeInternet.waitForScreen(menu, SubscriptionAndPackageInfoFragment.class);
        HomeInternet.waitFor(() -> ((RecyclerView) view(R.id.subscription_list)).getAdapter().getItemCount() > 0);
        HomeInternet.tap(menu, R.id.subscription_next);
        assertTrue(HomeInternet.waitForDialog(COMMITMENT));
        HomeInternet.clickDialog("Vazgeç");

        // a change is pending: its page instead of the list
        HomeInternet.waitForScreen(menu, ExistingChangePackageFragment.class);
        assertEquals("Fiber 100 Mbps Limitsiz", ((TextView) view(R.id.tv_current_package_value)).getText().toString());
        assertEquals("01.02.2027", ((TextView) view(R.id.tv_planned_date_value)).getText().toString());
    }

    @Test
    public void pendingPackageChangeIsUpdatedFromTheList() {
        openPendingChange();
        HomeInternet.tap(menu, R.id.btn_update_package);
        HomeInternet.waitForScreen(menu, PackageListFragment.class);
        HomeInternet.waitFor(() -> ((RecyclerView) view(R.id.packageList)).getAdapter().getItemCount() == 4);
        // the package chosen, its detail and contract: the pending change now plans it
        laidOut(R.id.packageList).getChildAt(2).performClick();
        HomeInternet.waitForScreen(menu, PackageDetailFragment.class);
        HomeInternet.waitFor(() -> view(R.id.btnPackageDetailConfirm).isEnabled());
        HomeInternet.tap(menu, R.id.btnPackageDetailConfirm);
        HomeInternet.waitForScreen(menu, LineFreezeContractFragment.class);
        HomeInternet.tap(menu, R.id.btnHatDondurmaSozlesmeOnay);
        assertTrue(HomeInternet.waitForDialog("tarihinde Fiber 1000 Mbps Limitsiz paketine geçeceksin."));
        // The order id stays the same, so the pending order was updated in place.
        assertEquals("PCO-3001", TestHost.server().part(HomeInternetSubscriptionPart.class).packageOrderId(ADSL_NO));
        assertEquals("Fiber 1000 Mbps Limitsiz", TestHost.server().part(HomeInternetSubscriptionPart.class).subscriptionState(ADSL_NO)
                .getAsJsonObject("packageOrder").get("PlannedPackage").getAsString());
    }

    @Test
    public void pendingPackageChangeIsCancelled() {
        // The server part is kept in a local before the flow runs and is read again after the
        // cancellation.
        HomeInternetSubscriptionPart server = TestHost.server().part(HomeInternetSubscriptionPart.class);
        openPendingChange();
        HomeInternet.tap(menu, R.id.btn_cancel_package);
        assertTrue(HomeInternet.waitForDialog("01.02.2027 tarihli paket değişikliğin iptal edilecek"));
        HomeInternet.clickDialog("Onayla");
        HomeInternet.waitFor(() -> view(R.id.result_text).getVisibility() == View.VISIBLE);
        assertEquals("Paket değişikliğin iptal edildi.", ((TextView) view(R.id.result_text)).getText().toString());
        // After the cancellation, the server holds no pending order id for the subscription.
        assertNull(server.packageOrderId(ADSL_NO));
    }
}
