package com.tt.ohm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenmefen.oim.newlogin.tutorial.DialogFabInfoTutorial;
import com.zenmefen.oim.search.SearchActivity;
import com.zenmefen.oim.view.CustomFragmentTabHost;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.fus.KullanimSorgulamaFragment;
import com.tt.ohm.menu.MenuTabFragment;
import com.tt.ohm.menu.MenuTabFragmentActivity;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.apache.commons.lang3.StringUtils;

import unnamed.MenuTab;
import unnamed.HomePhoneMenuLoader;
import unnamed.DeepLinkScreen;
import unnamed.MenuPageScreen;
import unnamed.DeepLinkManager;
import unnamed.DeepLinkIntentParser;
import unnamed.KeyboardHelper;
import unnamed.ForegroundTracker;
import unnamed.ErrorLogger;
import unnamed.MenuUpdateObservable;
import unnamed.GsonProvider;
import unnamed.ChildScreen;
import unnamed.ServiceNavigator;
import unnamed.ScreenResolver;
import unnamed.UrlOpener;
import unnamed.MenuTabStore;

/**
 * Main tabbed menu screen: builds tabs from stored menu entries, routes deep links and search
 * results, and keeps the title in step with the chosen tab.
 */
public class MenuPageActivity extends BaseActivity implements Observer, MenuTabFragment.MenuTabListener {

    public static final int MENU_ITEM_123 = 123;
    public static final int MENU_ITEM_124 = 124;
    public static final int MENU_ITEM_125 = 125;
    public static final int MENU_ITEM_126 = 126;
    public static final int MENU_ITEM_127 = 127;
    public static final int MENU_ITEM_128 = 128;
    public static final int MENU_ITEM_130 = 130;
    public static final int MENU_ITEM_133 = 133;
    public static final int MENU_ITEM_135 = 135;
    public static final int MENU_ITEM_131 = 131;
    public static final int MENU_ITEM_132 = 132;
    public static final int MENU_ITEM_134 = 134;
    public static final int MENU_ITEM_129 = 129;
    public static final int REQUEST_SEARCH = 90;
    public static final int REQUEST_HOME = 91;
    public static final String EXTRA_IS_CORPORATE = "is_corporate";
    public static final String EXTRA_CAN_SHOW_LEAD_SCREENS = "can_show_lead_screens";
    public static int screenHeight;
    public CustomFragmentTabHost tabHost;
    private ActionBar actionBar;
    private TextView titleView;
    private boolean initialNavigationDone = false;

    public static void launch(Context container) {
        Intent menuPageActivity = new Intent(container, MenuPageActivity.class);
        // CLEAR_TASK with CLEAR_TOP leaves this activity as the only one in a new task;
        // restartIfNeeded relies on this to restart.
        menuPageActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        container.startActivity(menuPageActivity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Extras are merged into the stored intent, so restartIfNeeded reads the newest
        // lead-screen and corporate flags.
        getIntent().replaceExtras(intent);
        DeepLinkIntentParser.parse(intent);
        if (DeepLinkManager.hasPendingDeepLink()) {
            if (DeepLinkManager.needsRestart()) {
                restartIfNeeded();
            } else {
                handleNavigation();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered as an observer, but update ignores every notification.
        MenuUpdateObservable.getInstance().addObserver(this);
        setContentView(R.layout.activity_menu);
        setupActionBar();
        tabHost = (CustomFragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.contentlayout);
        // The title follows the selected tab, looked up by the tab id set in setupTabs.
        tabHost.setOnTabChangedListener(tabId ->{
            MenuTab tab = MenuTabStore.findTab(tabId);
            titleView.setText(tab.getTitle());
        });
        readScreenHeight();
        setupTabs();
        setupFab(this);
        showTutorialIfNeeded();
    }

    public void showTutorialIfNeeded(){
        boolean isFirstTime = preferences.isFabTutorialShown();
        // The three tutorial dialogs chain in order, and the shown flag is set only after the last
        // one, so quitting midway shows them again next launch.
        if(!isFirstTime) {
            DialogFabInfoTutorial.show(this, this::showFabFloatTutorial);
        }
    }

    public void showFabFloatTutorial(){
        DialogFabInfoTutorial.show(this, R.string.fab_tutorial_float, this::showFabLoginPreferences);
    }

    public void showFabLoginPreferences(){
        DialogFabInfoTutorial.show(this, R.string.fab_tutorial_login_preferences, () -> {
            preferences.setFabTutorialShown();
        });
    }

    // Corporate users are not relaunched when lead screens may be shown.
    private void restartIfNeeded() {
        // When lead screens are allowed, corporate users keep the pending deep link and are not
        // relaunched; otherwise the screen relaunches and the link is cleared.
        if (getIntent().getBooleanExtra(EXTRA_CAN_SHOW_LEAD_SCREENS, false)) {
            if (!getIntent().getBooleanExtra(EXTRA_IS_CORPORATE, false)) {
                launch(MenuPageActivity.this);
                DeepLinkManager.clear();
            }
        } else {
            launch(MenuPageActivity.this);
            DeepLinkManager.clear();
        }
    }

    private void handleNavigation() {
        DeepLinkScreen screenNode = DeepLinkManager.getScreen();

        // The first deep link with an activity target opens that activity and is not cleared here;
        // later "/sabit" links resolve a query to a screen and its children.
        if (!initialNavigationDone && DeepLinkManager.hasActivityTarget()) {
            DeepLinkManager.openTarget(MenuPageActivity.this);
            initialNavigationDone = true;

        } else if (initialNavigationDone && DeepLinkManager.matchesPath("/sabit")) {
            String queryParam = ScreenResolver.getPendingQuery();
            if (StringUtils.isNotBlank(queryParam)) {
                navigateTo(ScreenResolver.findScreen(queryParam));
            }
            DeepLinkManager.clear();
        } else if (screenNode != null) {
            selectTab(screenNode);
            DeepLinkManager.clear();
        }
    }

    private void navigateTo(MenuPageScreen screen) {
        if (screen != null) {
            selectTab(screen);
            for (ChildScreen dynamicScreen : ScreenResolver.getChildScreens(screen, "/sabit")) {
                openTab(dynamicScreen.getMenuItem());
            }
        }
    }

    private void selectTab(MenuPageScreen screen) {
        if (tabHost != null) {
            // Only menu items 124 and 126 have their own tabs (1 and 2); any other item falls back
            // to tab 0.
            switch (screen.getMenuItem()) {
                case 124:
                    tabHost.setCurrentTab(1);
                    break;
                case 126:
                    tabHost.setCurrentTab(2);
                    break;
                default:
                    tabHost.setCurrentTab(0);
                    break;
            }
        }
    }

    private void openTab(int menuItem) {
        // Menu item ids map to screen names passed to MenuTabFragmentActivity; ids missing from
        // this switch open nothing.
        switch (menuItem) {
            case 124:
                MenuTabFragmentActivity.start(this, "tabFaturalarim");
                break;
            case 125:
                MenuTabFragmentActivity.start(this, "29");
                break;
            case 126:
                MenuTabFragmentActivity.start(this, "tabTarifem");
                break;
            case 127:
                MenuTabFragmentActivity.start(this, "9");
                break;
            case 128:
                MenuTabFragmentActivity.start(this, "100");
                break;
            case 130:
                MenuTabFragmentActivity.start(this, "19");
                break;
            case 133:
                MenuTabFragmentActivity.start(this, "46");
                break;
            case 135:
                MenuTabFragmentActivity.start(this, "7");
                break;
            case 131:
                MenuTabFragmentActivity.start(this, "20");
                break;
            case 132:
                MenuTabFragmentActivity.start(this, "21");
                break;
            case 134:
                MenuTabFragmentActivity.start(this, "3");
                break;
            case 129:
                MenuTabFragmentActivity.start(this, "11");
                break;
            case 123:
                MenuTabFragmentActivity.start(this, "22");
                break;
        }
    }

    public void setupActionBar() {
        actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setCustomView(R.layout.actionbar);
            actionBar.setElevation(0);
            actionBar.setDisplayShowTitleEnabled(false);
            titleView = (TextView) actionBar.getCustomView().findViewById(R.id.tv_actionbar_title);
            titleView.setText(R.string.kullanimlarim);
            actionBar.getCustomView().findViewById(R.id.bt_search).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setActionBarLayout(int resource) {
        actionBar.show();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setCustomView(resource);
        actionBar.setElevation(0);
        ((Toolbar) actionBar.getCustomView().getParent()).setContentInsetsAbsolute(0, 0);
    }

    @Override
    public void showBackActionBar(String title) {
        setActionBarLayout(R.layout.actionbar_navback);
        View viewById = actionBar.getCustomView();
        ((TextView) viewById.findViewById(R.id.tv_actionbar_title)).setText(title);
        viewById.findViewById(R.id.layout_back).setOnClickListener(view -> onBackPressed());
    }

    @Override
    public View getActionBarView() {
        return actionBar == null ? null : actionBar.getCustomView();
    }

    public void onSearch(View view) {
        Intent searchScreen = new Intent(this, SearchActivity.class);
        searchScreen.putExtra("isAvea", false);
        searchScreen.putExtra("tt.extra", GsonProvider.get().toJson(HomePhoneMenuLoader.getSearchMenuItems()));
        startActivityForResult(searchScreen, REQUEST_SEARCH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so data is only read on RESULT_OK.
        if (resultCode != RESULT_OK) { return; /*Do not handle not ok result*/ }

        switch (requestCode) {
            case REQUEST_HOME:
                tabHost.setCurrentTab(0);
                break;
            case REQUEST_SEARCH:
                openMenuItem(data.getStringExtra("fragmentName"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(tabHost.isAttachFailed()) {
            // Switch away and back so the current tab is rebuilt.
            int currentTab = tabHost.getCurrentTab();
            // Using modulo 5 assumes five tabs; for example tab 4 moves to 0 and back to 4, which
            // rebuilds its fragment.
            tabHost.setCurrentTab((currentTab + 1) % 5);
            tabHost.setCurrentTab(currentTab);
        }

        ForegroundTracker.start();
        // Deep links are checked here as well as in onNewIntent, so a link pending at launch is
        // handled once the screen is visible.
        if (DeepLinkManager.hasPendingDeepLink()) {
            if (DeepLinkManager.needsRestart()) {
                restartIfNeeded();
            } else {
                handleNavigation();
            }
        }

    }

    private void setupTabs() {

        // Must run before queryAll so the menu tab store can be read.
        HomePhoneMenuLoader.loadMenuTabs(this);

        try {
            List<MenuTab> queryAll = MenuTabStore.database.menuTabDao().queryAll();

            for (MenuTab tabEntity : queryAll) {

                // The tab with id "29" shows KullanimSorgulamaFragment with its header and screen
                // names; all other tabs share MenuTabFragment with no arguments.
                if (TextUtils.equals(tabEntity.getTabId(), "29")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("MenuHeaderName", tabEntity.getTitle());
                    bundle.putString("MenuScreenName", tabEntity.getScreenName());

                    tabHost.addTab(tabHost.newTabSpec(tabEntity.getTabId())
                            .setIndicator(createTabView(tabEntity.getTitle(), tabEntity.getIconResId()))
                            , KullanimSorgulamaFragment.class, bundle);
                } else {
                    tabHost.addTab(tabHost.newTabSpec(tabEntity.getTabId())
                                    .setIndicator(createTabView(tabEntity.getTitle(), tabEntity.getIconResId()))
                            , MenuTabFragment.class, null);
                }

            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public View createTabView(final String tabTitle, int iconId) {
        View view = LayoutInflater.from(this).inflate(R.layout.menutab, null);

        ImageView icon = (ImageView) view.findViewById(R.id.iv_menu);
        TextView title = (TextView) view.findViewById(R.id.tv_menu);

        icon.setImageResource(iconId);
        title.setText(tabTitle);

        return view;
    }

    @Override
    public void openMenuItem(String serviceName) {
        // Service "36" opens through ServiceNavigator instead of the generic tab screen.
        if ("36".equals(serviceName)) {
            ServiceNavigator.getInstance().open(MenuPageActivity.this);
        } else {
            MenuTabFragmentActivity.start(this, serviceName);
        }
    }

    @Override
    public void replaceFragment(int container, Fragment destinationFragment, boolean addToBackStack) {
        this.replaceFragment(container, destinationFragment, addToBackStack, null);
    }

    public void replaceFragment(int container, Fragment destinationFragment, boolean addToBackStack, String tag) {
        KeyboardHelper.hide(tabHost);

        // Replacing without back navigation clears the stack first; the new transaction is still
        // added to the back stack.
        if (!addToBackStack) {
            this.clearBackStack();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(container, destinationFragment, tag);
        transaction.addToBackStack(null);

        transaction.commitAllowingStateLoss();
    }

    @Override
    public void clearBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        int backStackCount = fm.getBackStackEntryCount();
        // The count is read once and each entry is popped by id with its successors, so later
        // indexes may already be gone by the time they are read.
        for (int i = 0; i < backStackCount; i++) {
            int backStackId = fm.getBackStackEntryAt(i).getId();
            fm.popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void onBackPressed() {
        KeyboardHelper.hide(tabHost);

        // Back exits only from the first tab; on other tabs it returns to tab 0.
        if (tabHost.getCurrentTab() == 0) {
            updateTitle();
            super.onBackPressed();
        } else {
            tabHost.setCurrentTab(0);
        }
    }

    public void updateTitle() {
        List<MenuTab> queryAll = MenuTabStore.database.menuTabDao().queryAll();

        for (MenuTab tabEntity : queryAll) {
            if (TextUtils.equals(tabEntity.getTabId(), "29")) {
                titleView.setText(tabEntity.getTitle());
            }
        }
    }

    public String capitalize(String str) {
        // An empty string is returned unchanged; trimming comes after this check, so
        // whitespace-only input hits substring on an empty word and throws.
        if (str.length() == 0) return str;
        final StringBuilder result = new StringBuilder();
        str = str.trim();
        // Words are split on whitespace and each first letter is uppercased; for example "fatura
        // bilgisi" becomes "Fatura Bilgisi".
        String[] words = str.split("\\s+");
        if ( 0 < words.length ){
            for (String word: words) {
                result.append(word.substring(0,1).toUpperCase());
                result.append(word.substring(1));
                result.append(" ");
            }
            return result.toString().trim();
        }

        return str.substring(0,1).toUpperCase() + str.substring(1);
    }

    public void readScreenHeight() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Stored statically so other classes can read the height without holding this activity.
        screenHeight = displayMetrics.heightPixels;
    }

    @Override
    public void onPause() {
        KeyboardHelper.hide(tabHost);

        ForegroundTracker.stop();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        MenuUpdateObservable.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void openUrl(String url) {
        UrlOpener.getInstance().open(MenuPageActivity.this, url);
    }

    @Override
    public boolean isMenuPage() {
        return true;
    }

    @Override
    public void update(Observable observable, Object o) {}
}
