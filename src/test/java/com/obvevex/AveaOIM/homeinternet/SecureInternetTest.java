/*
 * Robolectric test that walks from the dashboard into the secure-internet menu, checks the current
 * profile, edits it and reads the change back in the history list. The edit screen first refuses
 * resubmitting the already selected profile. It then accepts the third row with its game and chat
 * boxes ticked, and the test checks the value the server stored before confirming. The taller
 * screen qualifier gives the list room so its rows exist as child views, which getChildAt needs.
 */
package com.obvevex.AveaOIM.homeinternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.melveren.oim.MenuActivity;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.kullanici.GuvenliInternetMenuFragment;
import com.melveren.oim.kullanici.PhoneKullaniciMenuFragment;
import com.melveren.oim.kullanici.ProfilBilgilerimFragment;
import com.melveren.oim.kullanici.ProfilDuzenleFragment;
import com.melveren.oim.kullanici.ProfilHareketlerimFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The secure-internet profile: shown, changed (a profile with options chosen by its boxes) and in the history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SecureInternetTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void profileIsShownChangedAndListedInTheHistory() {
        MenuActivity menu = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
        menu.findViewById(R.id.kullanici_layout).performClick();
        HomeInternet.waitForScreen(menu, PhoneKullaniciMenuFragment.class);
        HomeInternet.tap(menu, R.id.layoutGuvenliInternet);
        HomeInternet.waitForScreen(menu, GuvenliInternetMenuFragment.class);
        HomeInternet.tap(menu, R.id.profilbilgilerim);
        HomeInternet.waitForScreen(menu, ProfilBilgilerimFragment.class);
        // The profile screen loads asynchronously, so the test polls for the current profile's
        // name before going on.
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("Aile Profili"));

        HomeInternet.tap(menu, R.id.bProfilDuzenleme);
        ProfilDuzenleFragment edit = HomeInternet.waitForScreen(menu, ProfilDuzenleFragment.class);
        // The edit layout turns visible only once its data has arrived; the list is read after
        // that.
        HomeInternet.waitFor(() -> edit.requireView().findViewById(R.id.profilduzenlelayout).getVisibility() == View.VISIBLE);
        ListView profiles = edit.requireView().findViewById(R.id.profilelist);
        // Three profiles are offered; index 2 used below is the last one.
        assertEquals(3, profiles.getAdapter().getCount());

        // the same profile again is not sent
        HomeInternet.tap(menu, R.id.change);
        assertTrue(HomeInternet.waitForDialog(menu.getString(R.string.GUVENLI_INTENRET_same_profile_selected_dialog_message)));
        HomeInternet.clickDialog(menu.getString(R.string.GUVENLI_INTENRET_same_profile_selected_dialog_okay_button));

        // the child profile with games and chat allowed is a profile of its own
        profiles.getChildAt(2).performClick();
        // Lets the work posted by the row click run before that row's boxes are changed.
        HomeInternet.idle();
        ((CheckBox) profiles.getChildAt(2).findViewById(R.id.game_cb)).setChecked(true);
        ((CheckBox) profiles.getChildAt(2).findViewById(R.id.chat_cb)).setChecked(true);
        HomeInternet.tap(menu, R.id.change);
        assertTrue(HomeInternet.waitForDialog(menu.getString(R.string.profile_edit_guvenli_internet_profil_degisikligi)));
        // The stored value is checked before the confirm button is pressed, so the change has
        // already reached the server when this dialog shows.
        assertEquals(116, HomeInternet.server().secureProfile("8881234567"));
        HomeInternet.clickDialog(menu.getString(R.string.Onayla));

        // Two backs leave the edit and profile screens and return to the secure-internet menu.
        menu.onBackPressed();
        menu.onBackPressed();
        HomeInternet.waitForScreen(menu, GuvenliInternetMenuFragment.class);
        HomeInternet.tap(menu, R.id.profilhareketlerim);
        HomeInternet.waitForScreen(menu, ProfilHareketlerimFragment.class);
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("Çocuk Profili"));
        List<String> history = HomeInternet.screenTexts(menu);
        // newest first: the change from the family profile to the child one, then the older ones
        assertEquals(history.toString(), List.of("Aile Profili", "Çocuk Profili"), history.subList(2, 4));
        // Three history rows: the change just made and the entries the server already held.
        assertEquals(3, ((ListView) HomeInternet.shown(menu).requireView().findViewById(R.id.historylist)).getAdapter().getCount());
    }
}
