package com.zenmefen.oim.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.appsamurai.storyly.StorylyView;
import com.zenmefen.oim.login.fingerprint.FingerPrintActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.login.help.HelpActivity;
import com.zenmefen.oim.newlogin.PicturePassActivity;
import com.zenmefen.oim.odemeler.package_credit_card.BuyPackageWithCreditCardActivity;
import com.google.android.material.tabs.TabLayout;
import com.norroto.debug_tools.shake.ShakeAndLogActivity;
import com.norroto.guest.GuestOperationActivity;
import com.norroto.guest.billpayment.GuestBillPaymentActivity;
import com.obvevex.AveaOIM.R;

import unnamed.DeviceInfo;
import unnamed.ErrorMessageResolver;
import unnamed.TextResources;
import unnamed.DeepLinkHelper;
import unnamed.EventObserver;
import unnamed.StorylyVisibilityListener;
import unnamed.StorylyLocation;
import unnamed.StorylyInitConfig;
import unnamed.AutoLoginFlow;
import unnamed.SessionManager;
import unnamed.ActivityLoginBinding;
import unnamed.LoginViewModel;
import unnamed.RemoteConfig;
import unnamed.IntentExtras;
import unnamed.RomChecker;
import unnamed.LoginTabPreferences;

/**
 * Login screen hosting the mobile and TCKN login fragments.
 */
public class LoginActivity extends FingerPrintActivity {

    /**
     * Tab indices match the positions given to addTab in setupTabs and the ones showTab switches
     * on; the two must be changed together.
     */
    private static final int TAB_INTERNET_HOME = 1;
    private static final int TAB_MOBILE = 0;

    private ActivityLoginBinding binding;
    private LoginViewModel viewModel;
    private LoginTabPreferences tabPreferences;

    private MobileLoginFragment mobileFragment;
    private TcknLoginFragment tcknFragment;

    private StorylyView storylyView;

    /**
     * Reopens login over the current task. CLEAR_TOP finishes any activities above an existing
     * instance instead of stacking a second copy.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * Starts login as the root of a fresh task. CLEAR_TASK finishes every activity in the existing
     * task, so Back cannot return to screens from a previous session. This works from a
     * non-activity context because NEW_TASK is set.
     */
    public static void startNewTask(Context mContext) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        mContext.startActivity(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A pending link is handled only when it is also valid; otherwise the new intent only
        // reaches super.
        if (DeepLinkHelper.hasPendingLink() && DeepLinkHelper.isLinkValid()) {
            DeepLinkHelper.handle(this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // --- Setup ---
        DeviceInfo deviceInfo = new DeviceInfo(this);
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        tabPreferences = LoginTabPreferences.from(this);

        LoginViewModelFactory factory = new LoginViewModelFactory(deviceInfo, androidId);
        viewModel = new ViewModelProvider(this, factory).get(LoginViewModel.class);

        // Returns before any layout is set. The binding, fragments, tabs and observers stay
        // uninitialised on this path, so nothing below may run.
        if (viewModel.shouldSkipLogin()) {
            PicturePassActivity.start(this, 0);
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // Fragments
        if (bundle == null) {
            createFragments();
        } else {
            restoreFragments();
        }

        // The flag is stored in a static field, so it stays in place after this activity is gone
        // and is overwritten on every create.
        IntentExtras.launchedWithKeyEvent = getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey(Intent.EXTRA_KEY_EVENT);

        // Tabs & auto-login
        setupTabs();
        startAutoLogin();
        setupButtons();

        showCustomRomWarning();
        observeViewModel();
    }

    /**
     * The shown flag is set whether or not the dialog appeared, so the check runs at most once for
     * as long as isShown reports true.
     */
    private void showCustomRomWarning() {
        if (!CustomRomWarning.isShown() && RomChecker.isCustomRom()) {
            OimAlertDialog
                    .builder()
                    .setMessageRes(R.string.custom_rom_bilgilendirme)
                    .setCancelable(false)
                    .show(this);
        }

        CustomRomWarning.setShown(true);
    }

    /**
     * Tabs are inserted at fixed positions 0 and 1, matching TAB_MOBILE and TAB_INTERNET_HOME.
     */
    private void setupTabs() {
        binding.tabLayout.addTab(binding.tabLayout.newTab()
                .setText(TextResources.getInstance().get("login_tab_mobile_cap")), 0);
        binding.tabLayout.addTab(binding.tabLayout.newTab()
                .setText(TextResources.getInstance().get("login_tab_internet_home_cap")), 1);
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Selecting tab 1 fires onTabSelected, which shows the TCKN fragment. Deep-link actions
        // are only dispatched on this branch.
        if (viewModel.isInternetHomeTab() || tabPreferences.hasTcknSaved()) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(1);
            if (tab != null) tab.select();
            handleDeepLink();
        } else if (tabPreferences.hasTcknSaved()) {
            showTab(1);
        } else {
            showTab(0);
        }
    }

    /**
     * Positions other than the two tab constants are ignored and change nothing.
     */
    private void showTab(int position) {
        switch (position) {
            case TAB_MOBILE:
                switchFragment(mobileFragment, tcknFragment);
                break;
            case TAB_INTERNET_HOME:
                switchFragment(tcknFragment, mobileFragment);
                break;
        }
    }

    /**
     * Fragments are looked up by the same simple-class-name tag that switchFragment uses when
     * adding them. A missing one is recreated and gets added on its first show.
     */
    private void restoreFragments() {
        mobileFragment = (MobileLoginFragment) getSupportFragmentManager()
                .findFragmentByTag(MobileLoginFragment.class.getSimpleName());
        tcknFragment = (TcknLoginFragment) getSupportFragmentManager()
                .findFragmentByTag(TcknLoginFragment.class.getSimpleName());

        if (mobileFragment == null) mobileFragment = MobileLoginFragment.newInstance();
        if (tcknFragment == null) tcknFragment = TcknLoginFragment.newInstance();
    }

    private void createFragments() {
        mobileFragment = MobileLoginFragment.newInstance();
        tcknFragment = TcknLoginFragment.newInstance();
    }

    /**
     * An action of null or an unrecognised action does nothing. The "goruntule" intent passes
     * along the ftoken as read, even when it is null.
     */
    private void handleDeepLink() {
        if (!DeepLinkHelper.hasAction()) return;

        String action = DeepLinkHelper.getAction();
        if (action == null) return;

        String ftoken = DeepLinkHelper.getFtoken();
        switch (action) {
            case "hemenode":
                GuestBillPaymentActivity.start(this);
                break;

            case "goruntule":
                Intent intent = new Intent(getApplicationContext(), GuestOperationActivity.class);
                intent.putExtra("e-bill", true);
                intent.putExtra("deeplink-ftoken", ftoken);
                startActivity(intent);
                break;

            case "talimatver":
                tabPreferences.requestTcknTab(true);
                break;
        }
    }

    /**
     * Adds the fragment on first use and shows it afterwards, so each fragment is added only once
     * and its state survives tab switches. The other fragment is hidden only if it has already
     * been added.
     */
    private void switchFragment(Fragment show, Fragment hide) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (show.isAdded()) {
            transaction.show(show);
        } else {
            transaction.add(R.id.container, show, show.getClass().getSimpleName());
        }
        if (hide.isAdded()) {
            transaction.hide(hide);
        }
        transaction.commit();
    }

    /**
     * The failure callback shows the error dialog. resetLogin is passed as the third callback and
     * clears the stored session and visible inputs. A matching finger sends the fingerprint login.
     */
    private void startAutoLogin() {
        AutoLoginFlow autoLoginFlow = new AutoLoginFlow(
                this,
                viewModel::hasSavedSession,
                this::showLoginFailedDialog,
                this::resetLogin,
                () -> requestFingerprintLogin("login")
        );
        autoLoginFlow.start();
    }

    private void showLoginFailedDialog() {
        // Falls back to the string resource when the "3079" code is resolved.
        String message = ErrorMessageResolver.resolve(this,
                R.string.FINGERPRINT_login_failed_password, "3079");
        OimAlertDialog.builder()
                .setMessage(message)
                .show(this);
    }

    /**
     * Clears only the visible fragment's inputs. If neither fragment is visible, only the session
     * is cleared.
     */
    private void resetLogin() {
        SessionManager.getInstance().clearSession();
        if (mobileFragment.isVisible()) {
            mobileFragment.clearInputs();
        } else if (tcknFragment.isVisible()) {
            tcknFragment.clearInputs();
        }
    }

    private void setupButtons() {
        binding.helpButton.setOnClickListener(
                v -> startActivity(new Intent(this, HelpActivity.class)));

        binding.creditCardButton.setOnClickListener(
                v -> BuyPackageWithCreditCardActivity.start(this));

        binding.billButton.setOnClickListener(
                v -> GuestBillPaymentActivity.start(this));

        binding.guestButton.setOnClickListener(v -> {
            GuestOperationActivity.start(this);
            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
        });

        binding.header.setOnLongClickListener(this::onDebugLongClick);

        updateStorylyVisibility();
    }

    private boolean onDebugLongClick(View view) {
        startActivity(new Intent(this, ShakeAndLogActivity.class));
        return true;
    }

    /**
     * Also re-run whenever the view model emits a Storyly visibility event. When the remote flag
     * is off, both the container and its divider are hidden.
     */
    private void updateStorylyVisibility() {
        boolean isVisible = RemoteConfig.getInstance().isEnabled("story_before_login_visibility");
        if (isVisible) {
            setupStoryly();
        } else {
            binding.storylyContainer.setVisibility(View.GONE);
            binding.storylyDivider.setVisibility(View.GONE);
        }
    }

    /**
     * After init, the listener drives the visibility of the container and divider. The callback
     * returns null because the listener expects a function result.
     */
    private void setupStoryly() {
        storylyView = binding.storylyContainer.findViewById(R.id.storyly_view);
        storylyView.setStorylyInit(new StorylyInitConfig(getString(R.string.storyly_app_key_before_login)));
        storylyView.setStorylyListener(new StorylyVisibilityListener(this, StorylyLocation.login, isVisible -> {
            binding.storylyContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            binding.storylyDivider.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            return null;
        }, null));
    }

    private void observeViewModel() {
        // getTabAt(1) assumes setupTabs has already added both tabs.
        viewModel.getSwitchToInternetTab().observe(this,
                new EventObserver<>(v -> binding.tabLayout.getTabAt(1).select()));

        viewModel.getStorylyVisibilityEvent().observe(this, isVisible -> this.updateStorylyVisibility());

        // Restarts login through startNewTask, which clears the whole task.
        viewModel.getRestartEvent().observe(this, new EventObserver<>(v -> startNewTask(this)));
    }

    // --- Factory ---

    class LoginViewModelFactory implements ViewModelProvider.Factory {

        private final DeviceInfo deviceInfo;
        private final String androidId;

        private LoginViewModelFactory(DeviceInfo deviceInfo, String androidId) {
            this.deviceInfo = deviceInfo;
            this.androidId = androidId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Only LoginViewModel or its supertypes are accepted. Any other class fails fast
            // instead of returning a wrongly typed model.
            if (!modelClass.isAssignableFrom(LoginViewModel.class)) {
                throw new IllegalArgumentException("Wrong viewModel class type!");
            }
            return (T) new LoginViewModel(deviceInfo, androidId);
        }
    }
}
