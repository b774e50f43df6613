/*
 * Builds the tab host of the mobile home screen from the TABS table, choosing the prepaid or
 * postpaid usage page for the signed-in user. It selects a tab from a deep-link extra when created
 * and on each new intent. On every tab change and every resume, the shown page is told to load its
 * content if it implements TabContentListener. Pages call hideLoading or refresh to close the
 * progress dialog they opened. The tags tab1 to tab5 follow the TABS order, and LINK_TABS and the
 * first-tab extra depend on that numbering.
 */
package com.zenmefen.oim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.faturalarim.FaturalarimFragment;
import com.zenmefen.oim.kullanimlarim.KullanimlarimPostpaidFragment;
import com.zenmefen.oim.kullanimlarim.KullanimlarimPrepaidFragment;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.more.MoreFragment;
import com.zenmefen.oim.odemeler.PaymentTabFragment;
import com.zenmefen.oim.tarifevepaket.TariffAndPackagesFragment;
import com.zenmefen.oim.view.CustomFragmentTabHost;

import unnamed.DeepLinkRouter;
import unnamed.TabContentListener;

/**
 * The mobile line's home after login: usage, bills, payments, tariffs and packages and more, one
 * tab each, tagged "tab1".."tab5".
 */
public class MainActivity extends BaseMobileActivity {

    public static final String EXTRA_FIRST_TAB_SELECTED = "firstTabSelected";

    /**
     * One row per tab, in order: the page class, then an optional postpaid page; null means the
     * first page serves both kinds of line.
     */
    private static final Class<?>[][] TABS = {
            {KullanimlarimPrepaidFragment.class, KullanimlarimPostpaidFragment.class},
            {FaturalarimFragment.class, null},
            {PaymentTabFragment.class, null},
            {TariffAndPackagesFragment.class, null},
            {MoreFragment.class, null},
    };

    /** Tab names of the deep links ("/mobil/{tab}") and the tab each one opens. */
    private static final String[][] LINK_TABS = {
            {"kullanimlarim", "tab1"},
            {"faturalar", "tab2"},
            {"odemeler", "tab3"},
            {"lira_islemlerim", "tab3"},
            {"tarife_ve_paket", "tab4"},
            {"daha_fazla", "tab5"},
    };

    /**
     * Titles by tab index; this array needs at least as many entries as TABS, which the loop in
     * onCreate indexes alongside.
     */
    private static final int[] TAB_TITLES = {
            R.string.main_tab_usage,
            R.string.main_tab_bills,
            R.string.main_tab_payments,
            R.string.main_tab_packages,
            R.string.main_tab_more,
    };

    public CustomFragmentTabHost tabHost;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing instance is brought forward and receives
        // onNewIntent instead of a second copy being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabs);

        tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.main_tab_content);

        // The usage tab shows the prepaid or the postpaid dashboard of the line.
        User user = User.getInstance();
        // A missing user or customer record counts as postpaid, so the second column's page is
        // used where there is one.
        boolean prepaid = user != null && user.getCustomerBean() != null && user.getCustomerBean().isPrepaid();
        // the home-screen widget shows the signed-in line's usage
        unnamed.AppPreferences.getInstance(this).setUserData(user == null ? "" : new com.google.gson.Gson().toJson(user));
        for (int i = 0; i < TABS.length; i++) {
            // Example: for a postpaid line, row 0 gives KullanimlarimPostpaidFragment, while row 1
            // has null in that column and falls back to FaturalarimFragment.
            Class<?> page = (!prepaid && TABS[i][1] != null) ? TABS[i][1] : TABS[i][0];
            tabHost.addTab(tabHost.newTabSpec("tab" + (i + 1)).setIndicator(getString(TAB_TITLES[i])), page, null);
        }
        tabHost.setOnTabChangedListener(this::notifyTabSelected);
        // Runs after the tabs exist, because selecting by tag needs them; without a known tab
        // extra, the first tab stays selected.
        selectLinkedTab(getIntent());
    }

    /**
     * The shown page loads its content again (a page that does so when its tab is selected).
     */
    @Override
    public void onResume() {
        super.onResume();
        // Posted so that it runs after the tab host's pending work, when the page's view can
        // exist.
        tabHost.post(() -> notifyTabSelected(tabHost.getCurrentTabTag()));
    }

    /**
     * A page that loads its content when selected ({@link TabContentListener}) is told so once it is
     * shown.
     */
    private void notifyTabSelected(String tag) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Commits pending transactions so that a page just added under this tag can be found and
        // its view checked.
        getSupportFragmentManager().executePendingTransactions();
        Fragment page = getSupportFragmentManager().findFragmentByTag(tag);
        // A page whose view is not made yet is skipped; it is told on the next tab change or
        // resume.
        if (page instanceof TabContentListener && page.getView() != null) {
            ((TabContentListener) page).onTabSelected();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The jump to the first tab happens before the deep-link check, so a linked tab in the
        // same intent takes precedence.
        if (intent.getBooleanExtra(EXTRA_FIRST_TAB_SELECTED, false) && tabHost.getTabWidget().getTabCount() > 0) {
            tabHost.setCurrentTab(0);
        }
        selectLinkedTab(intent);
    }

    /**
     * A deep link to a tab ("tab" extra) selects that tab.
     */
    private void selectLinkedTab(Intent intent) {
        String linkTab = intent.getStringExtra(DeepLinkRouter.EXTRA_TAB);
        for (String[] linkTabEntry : LINK_TABS) {
            if (linkTabEntry[0].equals(linkTab)) {
                tabHost.setCurrentTabByTag(linkTabEntry[1]);
                return;
            }
        }
    }

    /**
     * Hides the loading dialog a tab page opened.
     */
    public void hideLoading() {
        showProgress(false);
    }

    /**
     * A tab page's data has come (the usage tab calls it with each answer): the loading it showed
     * ends. Rebuilding the screen here would load the page, and call this, again without end.
     */
    public void refresh() {
        hideLoading();
    }
}
