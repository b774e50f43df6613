/*
 * Opens the modem operations screen through the user menu and the modem menu, then checks the
 * restart and the remote internet switch. The screen shows one of two buttons depending on the
 * modem state read from the server. Each request gets the same confirmation alert, and the server
 * part's counters and state confirm that the request arrived. Closing the confirmation after a
 * switch reads the state again, so the other button appears.
 */
package com.obvevex.AveaOIM.homeinternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.melveren.oim.MenuActivity;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.kullanici.ModemIslemleriFragment;
import com.melveren.oim.kullanici.ModemYonetimiMenuFragment;
import com.melveren.oim.kullanici.PhoneKullaniciMenuFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ModemStatusResponse;

/** The modem: restart, its remote-control state, remote control switched off and on. */
@RunWith(RobolectricTestRunner.class)
public class ModemTest {

    /**
     * JUnit runs this rule around each test, so the server part holds the modem state read below.
     */
    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void modemRestartsAndItsInternetIsSwitchedOffAndOnFromAfar() {
        // The status response kept in this static field is cleared, so the screen asks the server
        // instead of reusing a status left by an earlier test in this process.
        ModemStatusResponse.cached = null;
        MenuActivity menu = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
        menu.findViewById(R.id.kullanici_layout).performClick();
        HomeInternet.waitForScreen(menu, PhoneKullaniciMenuFragment.class);
        HomeInternet.tap(menu, R.id.layoutModemYonetimi);
        HomeInternet.waitForScreen(menu, ModemYonetimiMenuFragment.class);
        HomeInternet.tap(menu, R.id.modemislemleri);
        ModemIslemleriFragment modem = HomeInternet.waitForScreen(menu, ModemIslemleriFragment.class);
        // The operations layout becomes visible only once the state has arrived. The button checks
        // must come after this wait.
        HomeInternet.waitFor(() -> modem.requireView().findViewById(R.id.modemislemlerilayout).getVisibility() == View.VISIBLE);
        // the internet is on: the button switches it off
        assertEquals(View.VISIBLE, modem.requireView().findViewById(R.id.uzaktankontrolkapali).getVisibility());
        // Exactly one of the two switch buttons is visible at a time.
        assertEquals(View.GONE, modem.requireView().findViewById(R.id.uzaktankontrolacik).getVisibility());

        HomeInternet.tap(menu, R.id.modemrestart);
        assertTrue(HomeInternet.waitForDialog("Talebiniz alındı. İşleminiz bir kaç dakika içerisinde gerçekleşecektir."));
        // The server counts restarts per service number, and this one must be the first.
        assertEquals(1, HomeInternet.server().modemRestarts("8881234567"));
        HomeInternet.clickDialog("Tamam");

        HomeInternet.tap(menu, R.id.uzaktankontrolkapali);
        // The switch's alert text comes from the string resource, not a literal.
        assertTrue(HomeInternet.waitForDialog(menu.getString(R.string.talebiniz_alindi_isleminiz_bir_kac_dakika_icerisinde_gerceklesecektir)));
        // After the request, the server records the internet as switched off.
        assertTrue(HomeInternet.server().internetOff("8881234567"));
        // closing the message reads the state again: now the button switches the internet on
        HomeInternet.clickDialog("Tamam");
        // The test waits for the re-read to swap the buttons, because the swap only happens after
        // the new state arrives.
        HomeInternet.waitFor(() -> modem.requireView().findViewById(R.id.uzaktankontrolacik).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, modem.requireView().findViewById(R.id.uzaktankontrolkapali).getVisibility());

        HomeInternet.tap(menu, R.id.uzaktankontrolacik);
        assertTrue(HomeInternet.waitForDialog(menu.getString(R.string.talebiniz_alindi_isleminiz_bir_kac_dakika_icerisinde_gerceklesecektir)));
        // Switching back on clears the server's off state.
        assertFalse(HomeInternet.server().internetOff("8881234567"));
    }
}
