package com.melveren.oim;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.kullanici.TekSifreMenuFragment;
import com.melveren.oim.menu.MenuFragment;

import unnamed.LoginSession;
import unnamed.NavigationHost;

/**
 * The home-internet menu after login: the menu on top, the screen it opened below. Screens are
 * opened by their numeric id (navigateTo); the "menu" extra names the screen to open first (-1:
 * none).
 */
public class MenuActivity extends BaseActivity implements NavigationHost {

    /** Screen id of the single-password settings (TekSifreMenuFragment). */
    public static final int SCREEN_SINGLE_PASSWORD = 41;

    /** True while a logged-in menu session is open; MainActivity then skips the login. */
    public static boolean sessionActive = false;
    /** Cleared when the user leaves the menu to set up picture login again. */
    public static boolean resumeLogin = false;

    private MenuFragment menuFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mono_menu);
        sessionActive = true;
        if (savedInstanceState == null) {
            menuFragment = new MenuFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.menu, menuFragment).commitNow();
            int screen = getIntent().getIntExtra("menu", -1);
            if (screen >= 0) {
                navigateTo(screen, null);
            }
        } else {
            menuFragment = (MenuFragment) getSupportFragmentManager().findFragmentById(R.id.menu);
        }
    }

    @Override
    public void navigateTo(int view, Bundle args) {
        Fragment fragment;
        switch (view) {
            case SCREEN_SINGLE_PASSWORD:
                fragment = new TekSifreMenuFragment();
                break;
            default:
                return;
        }
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_content, fragment)
                .addToBackStack(null)
                .commit();
        onSelection(view);
    }

    @Override
    public void onMessage(String message) {
        showAlert(message);
    }

    /** The screen shown has finished: back to the menu. */
    @Override
    public void onCompleted(boolean completed) {
        if (completed) {
            getSupportFragmentManager().popBackStack();
            onSelection(-1);
        }
    }

    @Override
    public void onSelection(int selection) {
        if (menuFragment != null) {
            menuFragment.setSelectedItem(selection);
        }
    }

    /** Ends the menu session and goes back to the login, which starts at picture login when saved. */
    public void logout() {
        sessionActive = false;
        LoginSession.getInstance().reset();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("FROM_EXIT", true);
        startActivity(intent);
        finish();
    }
}
