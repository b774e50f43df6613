/*
 * Robolectric tests that drive the signed-in menu through the user and settings screens to change
 * three things: the ADSL password, the modem's Wi-Fi name and password, and the single sign-in
 * password. Each result is checked against the values the test server stores. Every test relies on
 * the @Before sign-in, which leaves the activity on the dashboard. The two password tests first
 * submit a wrong current password, assert the refusal dialog and that the server value is
 * unchanged, then dismiss it and retry with the right one. On that retry the new-password fields
 * still hold their earlier text.
 */
package com.obvevex.AveaOIM.homeinternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.melveren.oim.MenuActivity;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.kullanici.ADSLSifreDegistirFragment;
import com.melveren.oim.kullanici.ModemYonetimiMenuFragment;
import com.melveren.oim.kullanici.PhoneKullaniciMenuFragment;
import com.melveren.oim.kullanici.TekSifreMenuFragment;
import com.melveren.oim.kullanici.TeksifreDegistirFragment;
import com.melveren.oim.kullanici.WRSifreDegistirFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ADSL, Wi-Fi (modem) and single passwords changed from the user menu; a wrong current password is refused. */
@RunWith(RobolectricTestRunner.class)
public class PasswordsTest {

    /**
     * JUnit applies this rule around each test method, so every test starts from the host state
     * the rule sets up.
     */
    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * The activity returned by the sign-in; all screen lookups and taps below go through it.
     */
    private MenuActivity menu;

    @Before
    public void signIn() {
        // Waiting for the dashboard before any test step keeps the first tap from landing while
        // the post-login screen is still being shown.
        menu = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
    }

    /**
     * Types into a field of whichever fragment is currently shown, so it must be called only after
     * waitForScreen has reached the screen that owns the id; on another screen the lookup or the
     * cast fails.
     */
    private void fill(int id, String text) {
        ((EditText) HomeInternet.shown(menu).requireView().findViewById(id)).setText(text);
    }

    /**
     * Success is read from the shown fragment's success layout turning visible, which waitFor
     * polls until true.
     */
    private boolean succeeded() {
        return HomeInternet.shown(menu).requireView().findViewById(R.id.successlayout).getVisibility() == View.VISIBLE;
    }

    @Test
    public void adslPasswordIsChangedWithTheCurrentOne() {
        menu.findViewById(R.id.kullanici_layout).performClick();
        HomeInternet.waitForScreen(menu, PhoneKullaniciMenuFragment.class);
        HomeInternet.tap(menu, R.id.layoutAdslSifreDegistir);
        HomeInternet.waitForScreen(menu, ADSLSifreDegistirFragment.class);

        // Wrong current password first: the refusal dialog must appear and the stored ADSL
        // password must still be the old one.
        fill(R.id.oldpassword, "wrong000");
        fill(R.id.newpassword, "Yeni5678");
        fill(R.id.renewpassword, "Yeni5678");
        HomeInternet.tap(menu, R.id.change);
        assertTrue(HomeInternet.waitForDialog("Lütfen eski şifrenizi doğru giriniz"));
        // The ADSL password is the line's own, separate from the sign-in password, and is read
        // from the server by line number 8881234567.
        assertEquals("Ab12cd34", HomeInternet.server().adslPassword("8881234567"));
        HomeInternet.clickDialog("Tamam");

        // Only the current password is corrected; the new and repeated ones keep the text typed
        // before the refusal.
        fill(R.id.oldpassword, "Ab12cd34");
        HomeInternet.tap(menu, R.id.change);
        HomeInternet.waitFor(this::succeeded);
        assertEquals("Yeni5678", HomeInternet.server().adslPassword("8881234567"));
    }

    @Test
    public void wifiNameAndPasswordAreChanged() {
        menu.findViewById(R.id.kullanici_layout).performClick();
        HomeInternet.waitForScreen(menu, PhoneKullaniciMenuFragment.class);
        HomeInternet.tap(menu, R.id.layoutModemYonetimi);
        HomeInternet.waitForScreen(menu, ModemYonetimiMenuFragment.class);
        HomeInternet.tap(menu, R.id.wrsifredegistir);
        HomeInternet.waitForScreen(menu, WRSifreDegistirFragment.class);

        // This screen asks for no current password; the server stores the name and the password
        // joined by a slash, as the assertion below expects.
        fill(R.id.networkname, "EvAgim2025");
        fill(R.id.newpassword, "guvenli123");
        fill(R.id.renewpassword, "guvenli123");
        HomeInternet.tap(menu, R.id.change);
        HomeInternet.waitFor(this::succeeded);
        assertEquals("EvAgim2025/guvenli123", HomeInternet.server().wifi("8881234567"));
    }

    @Test
    public void singlePasswordIsChangedWithTheCurrentOne() {
        menu.findViewById(R.id.ayarlar_layout).performClick();
        HomeInternet.waitForScreen(menu, TekSifreMenuFragment.class);
        HomeInternet.tap(menu, R.id.teksifredegistir);
        HomeInternet.waitForScreen(menu, TeksifreDegistirFragment.class);

        // Unlike the ADSL screen, the current password here is the sign-in password itself, read
        // back from the server by user name.
        fill(R.id.etCurrentPassword, "Zz9999");
        fill(R.id.etNewPassword, "Yeni1234");
        fill(R.id.etNewPasswordAgain, "Yeni1234");
        HomeInternet.tap(menu, R.id.bChangePassword);
        // The message differs from the ADSL one only by the capital E, so the two checks cannot
        // share one literal.
        assertTrue(HomeInternet.waitForDialog("Lütfen Eski şifrenizi doğru giriniz"));
        assertEquals("Ab1234", HomeInternet.server().password("deniz.yilmaz"));
        HomeInternet.clickDialog("Tamam");

        fill(R.id.etCurrentPassword, "Ab1234");
        HomeInternet.tap(menu, R.id.bChangePassword);
        HomeInternet.waitFor(this::succeeded);
        assertEquals("Yeni1234", HomeInternet.server().password("deniz.yilmaz"));
    }
}
