package com.zenmefen.oim;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Looper;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenmefen.oim.data.model.login.LatestLogin;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.dialog.progress.ProgressDialogFragment;
import com.zenmefen.oim.fab.container.FabContainerFragment;
import com.zenmefen.oim.login.LoginActivity;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.webservice.WebRequestBaseAppCompatActivity;
import com.google.gson.Gson;
import com.norroto.debug_tools.shake.ShakeAndLogActivity;
import com.obvevex.AveaOIM.R;

import unnamed.EventTracker;
import unnamed.AlertActionHandler;
import unnamed.MobileChannelAction;
import unnamed.FragmentNameAliases;
import unnamed.ErrorMessageResolver;
import unnamed.ShakeLaunchResult;
import unnamed.ChannelType;
import unnamed.ConfigStore;
import unnamed.FabMenuController;
import unnamed.FabMenuItem;
import unnamed.ChannelChangeListener;
import unnamed.KeyboardUtils;
import unnamed.LoginStorage;
import unnamed.SessionMonitor;
import unnamed.BackStackListener;
import unnamed.ErrorLogger;
import unnamed.EventDispatcher;
import unnamed.ScreenLogger;
import unnamed.NavigationManager;
import unnamed.DeepLinkRouter;
import unnamed.BackPressHandler;
import unnamed.NavigationHelper;
import unnamed.AppInitializer;
import unnamed.MessageHelper;
import unnamed.ScreenTracker;

public abstract class BaseActivity extends WebRequestBaseAppCompatActivity implements FabContainerFragment.LoadingListener, ChannelChangeListener {

    public boolean fragmentReady = false;
    /** Closes the screen when a dialog's button sends it a message. */
    public Handler finishHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            finish();
        }
    };
    public Gson gson;
    public ActionBar actionBar;
    public NavigationHelper navigationHelper;
    protected LinearLayout contentLayout;
    private boolean sessionExpired = false;
    private final static String PROGRESS_TAG = "tag-progress";
    private FabMenuController fabMenu;
    private ProgressDialogFragment progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
        navigationHelper = NavigationHelper.get(this);
        gson = new Gson();
        AppInitializer.initialize(this);
        // Each newly created activity clears the global expired flag. A "token_expired" broadcast
        // sets it again.
        AveaOIMApplication.getInstance().setSessionExpired(false);
        // The filter has to exist before onResume registers the receiver with it. initReceiver
        // then builds the receiver that onResume and onPause use.
        intentFilter = new IntentFilter("action.navigate.activity");
        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener(getSupportFragmentManager()));
        initReceiver();
    }

    public void setupFab(AppCompatActivity context) {
        // The FAB is built only if this activity opts in through isFabAvailable and the channel
        // rule allows it. Otherwise fabMenu stays null, and setLoading and selectChannel do
        // nothing.
        if (!isFabAllowed()) return;

        fabMenu = new FabMenuController(context, this);

        // Items are added in the order broadband, mobile, fixed line. Each item carries its
        // FabContainerFragment channel index, and the selected position set below comes from
        // ChannelType.position.
        fabMenu.addItem(new FabMenuItem(
                ConfigStore.getInstance().getString("common_net"),
                AppCompatResources.getColorStateList(this, R.color.tab_item_tint),
                ContextCompat.getDrawable(this, R.drawable.ic_fab_broadband),
                FabContainerFragment.getChannelIndex(ChannelType.BROADBAND)
        ));
        fabMenu.addItem(new FabMenuItem(
                ConfigStore.getInstance().getString("common_mobile"),
                AppCompatResources.getColorStateList(this, R.color.tab_item_tint),
                ContextCompat.getDrawable(this, R.drawable.ic_fab_mobile),
                FabContainerFragment.getChannelIndex(ChannelType.MOBILE)
        ));
        fabMenu.addItem(new FabMenuItem(
                ConfigStore.getInstance().getString("common_phone"),
                AppCompatResources.getColorStateList(this, R.color.tab_item_tint),
                ContextCompat.getDrawable(this, R.drawable.ic_fab_fixedline),
                FabContainerFragment.getChannelIndex(ChannelType.FIXEDLINE)
        ));

        fabMenu.setSelectedPosition(LatestLogin.getInstance().getCurrentChannel().position);
        fabMenu.setOnClick(() -> {
            NavigationManager.getInstance().openFragment(null, null, false);
        });

    }


    /**
     * Always returns null after starting the shake log screen.
     */
    private ShakeLaunchResult openShakeLog() {
        final Intent intent = new Intent(this, ShakeAndLogActivity.class);
        startActivity(intent);
        return null;
    }


    @Override
    public void setLoading(boolean loading) {
        if (fabMenu != null)
            fabMenu.setLoading(loading);
    }

    private boolean isFabAllowed() {
        return isChannelAllowed() && isFabAvailable();
    }

    /**
     * On the mobile channel, the FAB is hidden for corporate customers. A missing user or customer
     * bean counts as non-corporate.
     */
    private boolean isChannelAllowed() {
        if (LatestLogin.getInstance().getCurrentChannel() == ChannelType.MOBILE) {
            final boolean isCorporate = User.getInstance() != null && User.getInstance().getCustomerBean() != null
                    ? User.getInstance().getCustomerBean().isCorporate() : false;
            return !isCorporate;
        }
        return true;
    }

    public void selectChannel(ChannelType channel) {
        if (!isFabAllowed()) return;
        // Reselecting the channel that is already current is skipped, so no channel switch is
        // triggered again.
        if (LatestLogin.getInstance().getCurrentChannel().equals(channel)) return;
        fabMenu.selectItem(channel.position);
    }

    private IntentFilter intentFilter;
    private BroadcastReceiver navigationReceiver;

    private void initReceiver() {
        navigationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String page = intent.getStringExtra("extra.page");
                final String data = intent.getStringExtra("extra.data");
                // Switching on a String throws NullPointerException when the intent carries no
                // "extra.page". Pages not listed here are ignored.
                switch (page) {
                    case "token_expired":
                        // Both flags are set before the dialog is shown. The global flag is
                        // cleared only when OK is pressed, just before the login screen opens, and
                        // the dialog cannot be cancelled.
                        sessionExpired = true;
                        AveaOIMApplication.getInstance().setSessionExpired(true);
                        OimAlertDialog.builder().message(R.string.common_session_timeout).positiveButton(R.string.tamam, () -> {
                            AveaOIMApplication.getInstance().setSessionExpired(false);
                            LoginActivity.start(BaseActivity.this);
                        }).cancelable(false).show(BaseActivity.this);
                        break;
                    case "login":
                        LoginActivity.start(BaseActivity.this);
                        break;
                    case "MELVEREN":
                        DeepLinkRouter.getInstance().openMelveren(BaseActivity.this, data);
                        break;
                    case "AVEA":
                        DeepLinkRouter.getInstance().openAvea(BaseActivity.this, data);
                        break;
                    case "TT":
                        DeepLinkRouter.getInstance().openTt(BaseActivity.this, data);
                        break;
                }
            }
        };
    }

    public static int getContentContainerId() {
        return R.id.contentlayout;
    }

    /* The guest screens' names for the content container. */
    public static int getContainerId() {
        return getContentContainerId();
    }

    public static int getFragmentContainer() {
        return getContentContainerId();
    }

    public static int getFragmentContainerId() {
        return getContentContainerId();
    }

    public void showFragment(int containerId, Fragment fragment, boolean addBackStack) {
        replaceFragment(containerId, fragment, addBackStack);
    }

    /** Back to the previous screen. */
    public void goBack() {
        onBackPressed();
    }

    /** Shows the current screen again from the start. */
    public void refresh() {
        recreate();
    }

    public void replaceFragment(int containerId, Fragment fragment, boolean addBackStack) {

        // Without back stack, every earlier entry is queued for popping before the replace. The
        // new fragment becomes the only screen, and Back leaves the activity instead of returning
        // to an older fragment.
        if (!addBackStack)
            popAllBackStack();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment);

        if (addBackStack) {
            transaction.addToBackStack(null);
        }
        // State-loss commit lets navigation from broadcasts or async callbacks run after
        // onSaveInstanceState without throwing. The transaction can be lost if the activity is
        // then recreated.
        transaction.commitAllowingStateLoss();

    }

    public void popAllBackStack() {

        FragmentManager manager = getSupportFragmentManager();
        int backStackCount = manager.getBackStackEntryCount();
        for (int i = 0; i < backStackCount; i++) {

            // Popping one entry per pass, once for each entry counted beforehand. popBackStack is
            // asynchronous, so the count read on each pass does not drop until the queued pops
            // run. With a null name and POP_BACK_STACK_INCLUSIVE, a single call already clears the
            // whole stack, and the later calls find nothing to pop.
            manager.popBackStack(null, manager.POP_BACK_STACK_INCLUSIVE);

        }

    }

    public View getCustomActionBarView() {
        if (actionBar == null) {
            return null;
        }
        return actionBar.getCustomView();
    }

    public void openFragment(String className, Bundle bundle, boolean addToBackStack) {

        // Known short names are mapped to a fragment class name through the alias table. Any other
        // value is treated as a fully qualified class name.
        String alias = FragmentNameAliases.aliases.get(className);

        if (alias != null) {
            loadFragment(alias, bundle, addToBackStack);
        } else {
            loadFragment(className, bundle, addToBackStack);
        }

    }

    private void loadFragment(String className, Bundle bundle, Boolean addToBackStack) {
        ClassLoader cl = BaseActivity.class.getClassLoader();

        Fragment fragment;

        if (className != null) {
            Class<?> aClass = null;
            try {
                aClass = cl.loadClass(className);
                System.out.println("aClass.getName() = " + aClass.getName());
                // The class is instantiated only when the loaded name matches the requested one,
                // ignoring case. A name that is not a Fragment fails the cast, and that failure is
                // only printed, so no navigation happens.
                if (className.equalsIgnoreCase(aClass.getName())) {
                    // newInstance needs a public no-argument constructor. Arguments go through
                    // setArguments, so they survive when the fragment is recreated.
                    fragment = ((Fragment) aClass.newInstance());
                    fragment.setArguments(bundle);
                    replaceFragment(BaseActivity.getContentContainerId(), fragment, addToBackStack);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The store of the current login, for screens that read or change it.
     */
    public LoginStorage getRepository() {
        return LoginStorage.get();
    }

    /**
     * The current session: who is logged in and which line is selected.
     */
    public LatestLogin getSessionInfo() {
        return LatestLogin.getInstance();
    }

    protected boolean isFabAvailable() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Register receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(navigationReceiver, intentFilter);
        ScreenTracker.trackScreen(ScreenTracker.screenName(getClass()));
        SessionMonitor.resume();
    }

    public boolean isSessionExpired() {
        return sessionExpired;
    }

    @Override
    public void onPause() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException. That
        // exception is swallowed here, so onPause can run safely even if onResume did not
        // register.
        try {
            if (navigationReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(navigationReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        SessionMonitor.pause();
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        // Every visible fragment that implements BackPressHandler is asked. Each one is asked even
        // after another has blocked, and a single true is enough to cancel the default back
        // action.
        boolean blocked = false;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment instanceof BackPressHandler) {
                blocked |= ((BackPressHandler) fragment).blocksBack();
            }
        }
        if (!blocked) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View view = this.getCurrentFocus();
        // A tap that ends outside the views while an EditText has focus hides the keyboard and
        // drops focus. The event is consumed only on ACTION_UP.
        if (view instanceof EditText) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                KeyboardUtils.hide(view);
                view.clearFocus();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }


    @Override
    public void onChannelChanged() {
        if (LatestLogin.getInstance().getCurrentChannel() == ChannelType.MOBILE) {
            showMessage(new MobileChannelAction());
        }
    }

    public void showKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);

            // Throws when nothing has focus. The empty catch turns that case into a no-op.
            inputManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    public void closeKeyboard(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    public void setActionBarLayout(int resId) {
        if (actionBar != null) {
            actionBar.show();
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setCustomView(resId);
            actionBar.setElevation(0.0f);
            // The custom view's parent is cast to Toolbar so its content insets can be zeroed.
            // That makes the custom layout fill the full width of the bar.
            Toolbar parent = (Toolbar) actionBar.getCustomView().getParent();
            parent.setContentInsetsAbsolute(0, 0);
        }
    }

    public void setActionBarVisible(boolean visible) {
        if (actionBar != null) {
            // Showing the bar means installing the back-arrow layout with an empty title. Hiding
            // leaves the custom view in place.
            if (visible)
                setActionBarTitle("");
            else
                actionBar.hide();
        }

    }

    /**
     * The layout is replaced on every call. The back click listener must therefore be attached
     * again each time.
     */
    public void setActionBarTitle(String title) {

        if (actionBar != null) {
            setActionBarLayout(R.layout.actionbar_navback);
            // get the custom view
            View view = actionBar.getCustomView();
            // get the title textview
            TextView titleView = (TextView) view.findViewById(R.id.tv_actionbar_title);
            // change the text for the title textview
            titleView.setText(title);
            // setup on click listener
            view.findViewById(R.id.layout_back).setOnClickListener(backClickListener);
        }
    }

    public void setTarifelerimActionBarTitle(String title) {
        if (actionBar != null) {
            setActionBarLayout(R.layout.actionbar_navback_tarifelerim_detay);
            // get the custom view
            View view = actionBar.getCustomView();
            // get the title textview
            TextView titleView = (TextView) view.findViewById(R.id.tv_actionbar_tarifelerim_title);
            // change the text for the title textview
            titleView.setText(title);
            // setup on click listener
            view.findViewById(R.id.layout_tarifelerim_back).setOnClickListener(backClickListener);
        }
    }

    /**
     * The back-arrow bar with this title, under the names the screens use.
     */
    public void setPageTitle(String title) {
        setActionBarTitle(title);
    }

    public void setToolbarTitle(String title) {
        setActionBarTitle(title);
    }

    public void setTitleText(String title) {
        setActionBarTitle(title);
    }

    public void setToolbarVisible(boolean visible) {
        setActionBarVisible(visible);
    }

    public View.OnClickListener backClickListener = v -> onBackPressed();


    @Override
    public void setTitle(int titleId) {
        try {
            String title = getString(titleId);
            setTitle(title);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // The plain title view is tried first, then the tarifelerim one. When neither is on
        // screen, the call does nothing.
        TextView titleView = (TextView) findViewById(R.id.tv_actionbar_title);
        if (titleView == null) {
            // bazı actionbar ayarlarında ekranda iki title textview olmuyor, onu kontrol et..
            titleView = (TextView) findViewById(R.id.tv_actionbar_tarifelerim_title);
        }

        if (titleView != null)
            titleView.setText(title);
    }


    public void setupStatusBar() {
        final Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added and translucency cleared, because
        // setStatusBarColor only takes effect with that flag set. The color itself requires API
        // 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(getResources().getColor(R.color.status_bar));
            }
        }

    }

    public void setOpenInWebActionBar(String title, final String url) {
        if (actionBar == null) return;
        setActionBarLayout(R.layout.actionbar_navback_open_in_web);
        // get the custom view
        View view = actionBar.getCustomView();
        // get the title textview
        TextView titleView = (TextView) view.findViewById(R.id.tv_actionbar_tarifelerim_title);
        // change the text for the title textview
        titleView.setText(title);

        // setup on click listener
        view.findViewById(R.id.layout_tarifelerim_back).setOnClickListener(backClickListener);
        view.findViewById(R.id.ibtn_open_in_web).setOnClickListener(v -> {
            try {
                // An empty or null URL is ignored. A missing browser or an invalid URI is logged
                // instead of crashing.
                if (!TextUtils.isEmpty(url)) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        });
    }

    public void showMessage(String msg) {
        MessageHelper.getInstance().showMessage(this, msg);
    }

    public void showMessage(AlertActionHandler action) {
        MessageHelper.getInstance().showMessage(action);
    }

    public void showServerError() {
        // The same generic error text is used here and in showErrorAndFinish. It is resolved with
        // the code "2225".
        String message = ErrorMessageResolver.resolve(this, R.string.AlertDialog_Hata_Message, "2225");
        OimAlertDialog.builder().message(message).show(this);
    }

    public void checkConnectionAndShowError() {
        if (!isNetworkAvailable()) {
            OimAlertDialog.builder().message(R.string.Error_No_Internet_Connection).show(this);
        } else {
            showServerError();
        }
    }

    public void showErrorAndFinish() {
        String message = ErrorMessageResolver.resolve(this, R.string.AlertDialog_Hata_Message, "2225");

        OimAlertDialog.builder().message(message).positiveButton(R.string.AlertDialog_OKButton, this::finish).show(this);
    }

    public void showErrorMessage(String message) {
        showAlert(message);
    }

    public void showAlert(String message) {
        OimAlertDialog.builder().message(message).show(this);
    }

    public void showAlert(String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(this.getString(R.string.ttoim));
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setNeutralButton(R.string.AlertDialog_OKButton, onClickListener).create().show();
    }

    public void showAlert(String message, Boolean cancelable, final OimAlertDialog.OnButtonClick onButtonClick) {
        OimAlertDialog.builder().cancelable(cancelable).message(message).positiveButton(R.string.AlertDialog_OKButton, onButtonClick).show(this);
    }

    public void showLoading(boolean loading) {
        showProgress(loading);
    }

    public void hideLoading() {
        showProgress(false);
    }

    /** The generic error, under the names the older screens use. */
    public void showGeneralError() {
        showServerError();
    }

    public void showDefaultError() {
        showServerError();
    }

    /** A refusal that ends the session (codes 7777, 7788): its message is shown. */
    public void handleErrorMessage(String message) {
        showErrorMessage(message);
    }

    /** A screen's request failed or answered something it can't read: the generic error is shown. */
    public void handleError() {
        showServerError();
    }

    public void logScreenView(String screenName) {
        trackScreen(screenName);
    }

    /** Hands an analytics event to the tracker. */
    public void logEvent(Object event) {
        EventTracker.getInstance().track(event);
    }

    /**
     * Logs that the user saw the screen under this name.
     */
    public void trackScreen(String screenName) {
        ScreenLogger.log(screenName);
    }

    /**
     * Hands an event (analytics, a result others listen for) to the app's event dispatcher.
     */
    public void postEvent(Object event) {
        EventDispatcher.getDefault().post(event);
    }

    public void showProgress(boolean show) {
        showProgress(show, true);
    }

    /** A request of the screen ended without an answer (cancelled, or no connection): its progress goes. */
    public void handleRequestCancelled() {
        showProgress(false);
    }

    public void showProgress(boolean show, boolean cancelable) {

        // An existing dialog is looked up by tag first, so a dialog restored after recreation is
        // reused rather than duplicated. Its dismiss listener is reset to a no-op.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PROGRESS_TAG);

        if (fragment instanceof ProgressDialogFragment) {
            progressDialog = (ProgressDialogFragment) fragment;
            progressDialog.setDismissListener(() -> {});
        }

        if (show) {

            if (progressDialog == null) {
                progressDialog = ProgressDialogFragment.newInstance(getString(R.string.loading), cancelable);
                progressDialog.setDismissListener(() -> {});
            }

            // show is skipped while the dialog is already showing or visible.
            if (!progressDialog.isShowing() && !progressDialog.isVisible()) {
                progressDialog.show(getSupportFragmentManager(), PROGRESS_TAG);
            }
        } else {
            // Dismissing is done only when the dialog is attached. State loss is allowed, so
            // hiding works after onSaveInstanceState.
            if (progressDialog != null && progressDialog.isAdded()) {
                progressDialog.dismissAllowingStateLoss();
            }
        }
    }

    protected boolean isNetworkAvailable() {
        ConnectivityManager manager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        // Any active network counts as available. Whether that network actually reaches the
        // internet is not checked.
        return networkInfo != null;
    }
}
