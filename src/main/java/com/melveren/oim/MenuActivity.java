/*
 * Routes numeric screen ids to fragments. SCREENS maps each id to a fragment class name, and
 * show() instantiates that class and swaps it into R.id.menu_content. A screen opened through
 * navigateTo goes on the back stack under its class's simple name, so returnToFragment can pop
 * back to it. Two ids act differently: screen 0 only selects a menu entry, and screen 75 starts a
 * separate activity. The static current field lets helpers such as AppConfig and Connectivity
 * reach the live activity; it is set in onCreate and cleared in onDestroy. onCreate must attach
 * the menu fragment before the first screen is shown.
 */
package com.melveren.oim;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.abonelik.subscriberandpackage.PackageListFragment;
import com.melveren.oim.endtoend.appointment.OrderAppointmentActivity;
import com.melveren.oim.menu.MenuFragment;

import unnamed.AppLog;
import unnamed.BackPressHandler;
import unnamed.LoginSession;
import unnamed.NavigationHost;

/**
 * The home-internet menu after login: the menu on top, the screen it opened below. Screens open
 * each other by their numeric id (navigateTo); the "menu" extra names the screen to open first
 * (-1: the home page).
 */
public class MenuActivity extends BaseActivity implements NavigationHost {

    /** Screen 0 is the menu itself: its "menu" argument names the menu entry to select. */
    public static final int SCREEN_MENU = 0;
    /** The home page shown after login. */
    public static final int SCREEN_HOME = 44;
    /** Screen id of the single-password settings (TekSifreMenuFragment). */
    public static final int SCREEN_SINGLE_PASSWORD = 27;
    /** The end-to-end appointment screen is an activity of its own. */
    public static final int SCREEN_APPOINTMENT = 75;
    /** The campaigns list, opened by number alone: the package list in its campaigns type. */
    static final int SCREEN_CAMPAIGNS = 70;

    /**
     * The screens by id, as the screens open each other. Fragments are named by class, so a screen
     * is made the way the fragment manager restores one.
     */
    private static final SparseArray<String> SCREENS = new SparseArray<>();

    static {
        // menu entries
        SCREENS.put(1, "com.melveren.oim.abonelik.SubscriptionMenuFragment");
        // The ids are not contiguous; an id missing from this map is logged and ignored by show().
        SCREENS.put(2, "com.melveren.oim.faturalar.FaturalarMenuFragment");
        SCREENS.put(13, "com.melveren.oim.kullanici.PhoneKullaniciMenuFragment");
        SCREENS.put(23, "com.melveren.oim.servisler.ProductAndPackagesFragment");
        // The same id as SCREEN_SINGLE_PASSWORD, written as a literal.
        SCREENS.put(27, "com.melveren.oim.kullanici.TekSifreMenuFragment");
        SCREENS.put(SCREEN_HOME, "com.melveren.oim.dashboard.DashboardFragment");
        // subscription
        SCREENS.put(3, "com.melveren.oim.abonelik.subscriberandpackage.subscription.SubscriptionAndPackageInfoFragment");
        SCREENS.put(4, "com.melveren.oim.abonelik.subscriberandpackage.PackageListFragment");
        SCREENS.put(5, "com.melveren.oim.abonelik.subscriberandpackage.ExistingChangePackageFragment");
        // Several ids (4, 65, 70, 444) open PackageListFragment. The arguments passed with the id
        // tell the fragment which list to show.
        SCREENS.put(65, "com.melveren.oim.abonelik.subscriberandpackage.PackageListFragment");
        SCREENS.put(7, "com.melveren.oim.abonelik.KotaSorgulamaV2Fragment");
        SCREENS.put(10, "com.melveren.oim.abonelik.AdslAbonelikIptalFragment");
        SCREENS.put(11, "com.melveren.oim.abonelik.AdslAbonelikIptalSebeplerFragment");
        SCREENS.put(53, "com.melveren.oim.ith.IthGecmisiFragment");
        SCREENS.put(59, "com.melveren.oim.abonelik.SelfyIntegrationFragment");
        SCREENS.put(60, "com.melveren.oim.abonelik.WifiKotaSorgulamaFragment");
        SCREENS.put(86, "com.melveren.oim.abonelik.tivibu.actions.TivibuActionsFragment");
        SCREENS.put(87, "com.melveren.oim.abonelik.tivibu.existing_package.ExistingTivibuPackageDetailFragment");
        SCREENS.put(91, "com.melveren.oim.abonelik.tivibu.package_change_list.TivibuPackageChangeListFragment");
        // package change: the lists, the package detail (6) and its return from the contract (88)
        SCREENS.put(333, "com.melveren.oim.abonelik.subscriberandpackage.subscription.SubscriptionAndPackageInfoFragment");
        // When no arguments are given, show() adds the campaigns type for this id.
        SCREENS.put(SCREEN_CAMPAIGNS, "com.melveren.oim.abonelik.subscriberandpackage.PackageListFragment");
        SCREENS.put(444, "com.melveren.oim.abonelik.subscriberandpackage.PackageListFragment");
        // 6 and 88 are one class. The fragment tells them apart by the PACKAGE_DETAIL_STATUS flag
        // in its arguments.
        SCREENS.put(6, "com.melveren.oim.abonelik.subscriberandpackage.PackageDetailFragment");
        SCREENS.put(88, "com.melveren.oim.abonelik.subscriberandpackage.PackageDetailFragment");
        // bills
        SCREENS.put(8, "com.melveren.oim.faturalar.FaturaBilgileriFragment");
        SCREENS.put(9, "com.melveren.oim.faturalar.FaturaAyarlariFragment");
        SCREENS.put(45, "com.melveren.oim.faturalar.EfaturaTeklifFragment");
        SCREENS.put(46, "com.melveren.oim.faturalar.UnpaidBillListFragment");
        SCREENS.put(47, "com.melveren.oim.faturalar.KKOdemeFragment");
        SCREENS.put(48, "com.melveren.oim.faturalar.Farklu131KullaniciFaturaOdemeFragment");
        SCREENS.put(50, "com.melveren.oim.faturalar.Farklu131KullaniciFaturaList");
        SCREENS.put(56, "com.melveren.oim.faturalar.GuncelFaturaFragment");
        SCREENS.put(77, "com.melveren.oim.faturalar.PaymentGiveInstructionsFragment");
        SCREENS.put(89, "com.melveren.oim.faturalar.AutoPaymentInstructionsFragment");
        SCREENS.put(90, "com.melveren.oim.faturalar.GiveInstructionsFragment");
        SCREENS.put(55, "com.melveren.oim.faturalar.FaturaUstSinirFragment");
        // services
        SCREENS.put(25, "com.melveren.oim.servisler.ProductListFragment");
        SCREENS.put(36, "com.melveren.oim.servisler.FormSozlesmeFragment");
        SCREENS.put(39, "com.melveren.oim.servisler.UrunIptalAcceptFragment");
        SCREENS.put(61, "com.melveren.oim.servisler.AdditionalPackageBuyFragment");
        SCREENS.put(62, "com.melveren.oim.servisler.ProductAndServiceOperationFragment");
        SCREENS.put(63, "com.melveren.oim.servisler.AdditionalPackageOperationsFragment");
        SCREENS.put(66, "com.melveren.oim.servisler.AdditionalPackagePageFragment");
        SCREENS.put(26, "com.melveren.oim.servisler.UrunSatinAlPacketBuyFragment");
        SCREENS.put(37, "com.melveren.oim.servisler.UrunSatinAlAcceptFragment");
        // user
        SCREENS.put(14, "com.melveren.oim.kullanici.TeksifreDegistirFragment");
        SCREENS.put(17, "com.melveren.oim.kullanici.ProfilBilgilerimFragment");
        SCREENS.put(18, "com.melveren.oim.kullanici.ProfilHareketlerimFragment");
        SCREENS.put(19, "com.melveren.oim.kullanici.ADSLSifreDegistirFragment");
        SCREENS.put(22, "com.melveren.oim.kullanici.WRSifreDegistirFragment");
        SCREENS.put(28, "com.melveren.oim.ayarlar.DigerAboneliklerimFragment");
        SCREENS.put(30, "com.melveren.oim.bizeulasin.ContactUsFragment");
        SCREENS.put(32, "com.melveren.oim.kullanici.ProfilDuzenleFragment");
        SCREENS.put(33, "com.melveren.oim.kullanici.ModemIslemleriFragment");
        SCREENS.put(41, "com.melveren.oim.kullanici.FutureOperationsFragment");
        SCREENS.put(42, "com.melveren.oim.kullanici.GuvenliInternetMenuFragment");
        SCREENS.put(43, "com.melveren.oim.kullanici.ModemYonetimiMenuFragment");
        SCREENS.put(67, "com.melveren.oim.kullanici.OvitPermissionFragment");
        // technical support and line freeze
        SCREENS.put(78, "com.melveren.oim.kullanici.technicalsupport.LineFreezeCancelFragment");
        SCREENS.put(79, "com.melveren.oim.kullanici.technicalsupport.LineFreezeContractFragment");
        SCREENS.put(80, "com.melveren.oim.kullanici.technicalsupport.TechnicalSupportFragment");
        SCREENS.put(81, "com.melveren.oim.kullanici.technicalsupport.FaultDetectionSolutionFragment");
        SCREENS.put(82, "com.melveren.oim.kullanici.technicalsupport.ProblemDetectionDetailFragment");
        SCREENS.put(83, "com.melveren.oim.kullanici.technicalsupport.RecordQueryFragment");
        SCREENS.put(84, "com.melveren.oim.kullanici.technicalsupport.ProblemDeterminationFragment");
        SCREENS.put(85, "com.melveren.oim.kullanici.technicalsupport.FaultRecordQueryFragment");
        SCREENS.put(93, "com.melveren.oim.kullanici.technicalsupport.ProblemDeterminationDetailFragment");
    }

    /** True while a logged-in menu session is open; MainActivity then skips the login. */
    public static boolean sessionActive = false;
    /** Cleared when the user leaves the menu to set up picture login again. */
    public static boolean resumeLogin = false;

    /**
     * The most recently created MenuActivity that is still alive, or null. It is a static
     * reference, read from classes that have no activity at hand.
     */
    private static MenuActivity current;

    /**
     * On a fresh start this is set from the new instance; after recreation it is looked up from
     * R.id.menu.
     */
    private MenuFragment menuFragment;

    /** Set when the payment screen was opened from problem detection: Back returns there. */
    public boolean openedFromProblemDetection;
    /** Set when the user leaves a payment from its error dialog. */
    public boolean backFromPayment;
    /** True while the screen shown loads its data. */
    public boolean loading;

    /** The menu on display, or null. */
    public static MenuActivity getCurrent() {
        return current;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, so that R.id.menu and R.id.menu_content exist before any
        // fragment transaction.
        setContentView(R.layout.activity_broadband_menu);
        sessionActive = true;
        current = this;
        // Only on a fresh start. After recreation the fragment manager restores both the menu and
        // the screen that was shown, and adding them again would duplicate them.
        if (savedInstanceState == null) {
            menuFragment = new MenuFragment();
            // commitNow attaches the menu synchronously, so menuFragment is ready if the first
            // screen is 0 and show() calls selectMenuItem.
            getSupportFragmentManager().beginTransaction().add(R.id.menu, menuFragment).commitNow();
            // Missing or negative extras open the home page. For example, "menu"=8 opens screen 8
            // (bills info), and no extra opens 44.
            int screen = getIntent().getIntExtra("menu", -1);
            // The first screen is not put on the back stack, so Back from it falls through to the
            // activity's default handling instead of leaving an empty container.
            show(screen >= 0 ? screen : SCREEN_HOME, null, false);
        } else {
            menuFragment = (MenuFragment) getSupportFragmentManager().findFragmentById(R.id.menu);
        }
    }

    @Override
    public void onDestroy() {
        // A newer MenuActivity may already have stored itself in current; only clear the field if
        // it still points here.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    @Override
    public void navigateTo(int view, Bundle args) {
        // Screens opened by other screens are always stacked, so Back returns to the caller.
        show(view, args, true);
    }

    private void show(int view, Bundle args, boolean addToBackStack) {
        if (view == SCREEN_MENU) {
            // Screen 0 replaces nothing. It selects the entry named by the "menu" argument, or
            // entry 0 when there are no arguments.
            menuFragment.selectMenuItem(args == null ? 0 : args.getInt("menu"));
            return;
        }
        if (view == SCREEN_APPOINTMENT) {
            // Id 75 is never looked up in SCREENS; it always starts the appointment activity.
            startActivity(new Intent(this, OrderAppointmentActivity.class));
            return;
        }
        String screen = SCREENS.get(view);
        // An unknown id leaves the current screen and the back stack as they are.
        if (screen == null) {
            AppLog.info("MenuActivity: no screen %d", view);
            return;
        }
        // Only a caller that passes no arguments gets the campaigns type; a caller's own arguments
        // are kept as given.
        if (view == SCREEN_CAMPAIGNS && args == null) {
            args = new Bundle();
            args.putString(PackageListFragment.ARG_TYPE, PackageListFragment.TYPE_CAMPAIGNS);
        }
        // Builds the fragment from its class name, the same path the fragment manager uses when it
        // restores one. Each listed class therefore needs a public no-argument constructor, and a
        // name that matches no class fails here at runtime.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), screen);
        // The arguments may be null when the caller passed none.
        fragment.setArguments(args);
        // The simple class name serves as both the tag and the back-stack name. Screens that share
        // a class share a name, and popping by name finds the most recent of them.
        String name = fragment.getClass().getSimpleName();
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_content, fragment, name);
        if (addToBackStack) {
            transaction.addToBackStack(name);
        }
        // commit is asynchronous; the new screen appears once the main thread runs the
        // transaction.
        transaction.commit();
    }

    @Override
    public void onMessage(String message) {
        showAlert(message);
    }

    /** The screen shown has finished: back to the one before it. */
    @Override
    public void onCompleted(boolean completed) {
        if (completed) {
            // Pops one entry, only when the screen reports completion. false leaves the screen in
            // place.
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onSelection(int selection) {
        // menuFragment can be null if a screen reports a selection before onCreate has set it.
        if (menuFragment != null) {
            menuFragment.setSelectedItem(selection);
        }
    }

    @Override
    public void setTitle(String title) {
        // The cast picks Activity.setTitle(CharSequence); without it this overload would call
        // itself.
        setTitle((CharSequence) title);
    }

    /** A screen that asks before it is left (BackPressHandler) may keep Back for itself. */
    @Override
    public void onBackPressed() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.menu_content);
        // Back is consumed only when the shown screen implements BackPressHandler and its
        // blocksBack returns true.
        if (shown instanceof BackPressHandler && ((BackPressHandler) shown).blocksBack()) {
            return;
        }
        super.onBackPressed();
    }

    /** Goes back to the screen with this name (the back stack entry navigateTo added for it). */
    public void returnToFragment(String fragmentName) {
        // Flag 0 keeps the named entry and pops everything above it. If no entry has that name,
        // nothing is popped.
        getSupportFragmentManager().popBackStack(fragmentName, 0);
    }

    public void popBackTo(String fragmentName) {
        returnToFragment(fragmentName);
    }

    /** The account of the subscription in use; screens key the answers they keep with it. */
    public String getAccountKey() {
        // Delegates to accountStore, a field this class does not declare.
        return accountStore.getAccountKey();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** Marks the menu entry (tab) for the screen now shown. */
    public void selectTab(int tab) {
        onSelection(tab);
    }

    /** Opens a screen and marks the given menu entry. */
    public void openPage(int view, int selection) {
        // Opens the screen first, then marks the menu entry; the two are independent.
        navigateTo(view, null);
        onSelection(selection);
    }

    /** Ends the menu session and goes back to the login, which starts at picture login when saved. */
    public void logout() {
        // Cleared before MainActivity starts, so the login is not skipped.
        sessionActive = false;
        // Resets the shared login session before the login screen starts.
        LoginSession.getInstance().reset();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("FROM_EXIT", true);
        startActivity(intent);
        // Finishing removes this menu from the task, so Back from the login does not return to it.
        finish();
    }
}
