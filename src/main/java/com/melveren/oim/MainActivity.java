package com.melveren.oim;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.kullanici.TekSifreMenuFragment;
import com.melveren.oim.login.LoginFragment;
import com.melveren.oim.login.ResimIdSecFragment;
import com.melveren.oim.login.TekSifreAlFragment;
import com.melveren.oim.login.TekSifreDefaultUserSecFragment;
import com.melveren.oim.login.TekSifreGirisFragment;
import com.melveren.oim.login.TeksifreHakkindaFragment;
import com.melveren.oim.login.TeksifreOlusturFragment;
import com.melveren.oim.login.YardimMainFragment;

import unnamed.LoginSession;
import unnamed.NavigationHost;

public class MainActivity extends BaseActivity implements NavigationHost {
    public boolean fromExit = false;
    public Bundle extras;

    @Override
    public void onMessage(String string2) {
    }

    @Override
    public void onCompleted(boolean completed) {
    }

    @Override
    public void onSelection(int selection) {
    }

    /**
     * Chooses the first screen. An active menu session skips login entirely. Screen 4 is image-ID
     * selection and screen 0 is login.
     */
    public void routeToStart() {
        if (MenuActivity.sessionActive) {
            startActivity(new Intent(this, MenuActivity.class));
            // finish() removes this activity, so back from the menu does not return here.
            finish();
            return;
        }
        lockPortrait();
        this.extras = getIntent().getExtras();
        Bundle bundle = this.extras;
        if (bundle == null) {
            if (accountStore.hasSavedAccount()) {
                navigateTo(4, this.extras);
            } else if (TekSifreMenuFragment.passwordLoginDone) {
                navigateTo(4, this.extras);
            } else {
                navigateTo(0, this.extras);
            }
        } else {
            // Coming from an exit, TekSifreMenuFragment.passwordLoginDone is ignored. Only a saved account
            // leads to screen 4.
            this.fromExit = bundle.getBoolean("FROM_EXIT");
            if (this.fromExit) {
                if (accountStore.hasSavedAccount()) {
                    navigateTo(4, this.extras);
                } else {
                    navigateTo(0, this.extras);
                }
            } else if (TekSifreMenuFragment.passwordLoginDone) {
                navigateTo(4, this.extras);
            } else if (accountStore.hasSavedAccount()) {
                navigateTo(4, this.extras);
            } else {
                navigateTo(0, this.extras);
            }
        }
    }

    public void lockPortrait() {
        // The value 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
        setRequestedOrientation(1);
    }

    @Override
    public void navigateTo(int view, Bundle savedInstanceState) {
        switch (view) {
            case 0:
                showLogin(savedInstanceState);
                break;
            case 1:
                showPasswordCreate(savedInstanceState);
                break;
            case 2:
                showPasswordInfo(savedInstanceState);
                break;
            case 3:
                showHelp(savedInstanceState);
                break;
            case 4:
                showImageIdSelect(savedInstanceState);
                break;
            case 5:
                showPasswordLogin(savedInstanceState);
                break;
            case 6:
                showPasswordRecover(savedInstanceState);
                break;
            case 7:
                showDefaultUserSelect(savedInstanceState);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_melveren);
        // The login session is reset before routing, so every fresh start begins unauthenticated.
        LoginSession.getInstance().reset();
        routeToStart();
        setupActionBar();
    }

    public void showImageIdSelect(Bundle bundle) {
        // The two entry screens are not added to the back stack, so back from them leaves the
        // activity. All other screens can be popped.
        replaceFragment(new ResimIdSecFragment(), R.id.normal, bundle, false);
    }

    public void showPasswordRecover(Bundle bundle) {
        replaceFragment(new TekSifreAlFragment(), R.id.normal, bundle, true);
    }

    public void showPasswordLogin(Bundle bundle) {
        replaceFragment(new TekSifreGirisFragment(), R.id.normal, bundle, true);
    }

    public void showPasswordInfo(Bundle bundle) {
        replaceFragment(new TeksifreHakkindaFragment(), R.id.normal, bundle, true);
    }

    public void showLogin(Bundle bundle) {
        replaceFragment(new LoginFragment(), R.id.normal, bundle, false);
    }

    public void showPasswordCreate(Bundle bundle) {
        replaceFragment(new TeksifreOlusturFragment(), R.id.normal, bundle, true);
    }

    public void showHelp(Bundle bundle) {
        replaceFragment(new YardimMainFragment(), R.id.normal, bundle, true);
    }

    public void replaceFragment(Fragment fragment, int id, Bundle data, boolean addToBackStack) {
        // Arguments are passed on as given and may be null. Fragments must cope with missing
        // extras.
        fragment.setArguments(data);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(id, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void showDefaultUserSelect(Bundle bundle) {
        replaceFragment(new TekSifreDefaultUserSecFragment(), R.id.normal, bundle, true);
    }
}
