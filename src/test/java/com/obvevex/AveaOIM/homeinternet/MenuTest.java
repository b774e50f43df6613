/*
 * Signs in, opens the user menu and then its settings menu by their tiles, and then opens screens
 * by their numbers through MenuActivity.navigateTo. Each number must show a fragment of exactly
 * the mapped class. The numbers are visited in insertion order with the dashboard last, so the
 * final back press shows whether navigateTo keeps the earlier screens to return to.
 */
package com.obvevex.AveaOIM.homeinternet;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.melveren.oim.MenuActivity;
import com.melveren.oim.bizeulasin.ContactUsFragment;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.ith.IthGecmisiFragment;
import com.melveren.oim.kullanici.ADSLSifreDegistirFragment;
import com.melveren.oim.kullanici.FutureOperationsFragment;
import com.melveren.oim.kullanici.GuvenliInternetMenuFragment;
import com.melveren.oim.kullanici.ModemIslemleriFragment;
import com.melveren.oim.kullanici.ModemYonetimiMenuFragment;
import com.melveren.oim.kullanici.PhoneKullaniciMenuFragment;
import com.melveren.oim.kullanici.ProfilBilgilerimFragment;
import com.melveren.oim.kullanici.ProfilHareketlerimFragment;
import com.melveren.oim.kullanici.TekSifreMenuFragment;
import com.melveren.oim.kullanici.TeksifreDegistirFragment;
import com.melveren.oim.kullanici.WRSifreDegistirFragment;
import com.melveren.oim.kullanici.technicalsupport.LineFreezeCancelFragment;
import com.melveren.oim.kullanici.technicalsupport.ProblemDeterminationFragment;
import com.melveren.oim.kullanici.technicalsupport.TechnicalSupportFragment;
import com.melveren.oim.ayarlar.DigerAboneliklerimFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/** The home-internet menu: its entries and the screens the others open by their number in MenuActivity's table. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * JUnit runs this rule around each test, giving signIn a server to log in against.
     */
    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void theMenuOpensEachSectionByItsNumber() {
        MenuActivity menu = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitForScreen(menu, DashboardFragment.class);

        // Both tiles belong to the activity, not to the shown fragment, so they are clicked
        // directly instead of through tap.
        menu.findViewById(R.id.kullanici_layout).performClick();
        HomeInternet.waitForScreen(menu, PhoneKullaniciMenuFragment.class);
        menu.findViewById(R.id.ayarlar_layout).performClick();
        HomeInternet.waitForScreen(menu, TekSifreMenuFragment.class);

        // LinkedHashMap keeps the insertion order. The screens open in this order, ending with 44,
        // the dashboard. The back check below depends on 84's screen coming just before it.
        Map<Integer, Class<? extends Fragment>> screens = new LinkedHashMap<>();
        screens.put(14, TeksifreDegistirFragment.class);
        screens.put(17, ProfilBilgilerimFragment.class);
        screens.put(18, ProfilHareketlerimFragment.class);
        screens.put(19, ADSLSifreDegistirFragment.class);
        screens.put(22, WRSifreDegistirFragment.class);
        screens.put(28, DigerAboneliklerimFragment.class);
        screens.put(30, ContactUsFragment.class);
        screens.put(33, ModemIslemleriFragment.class);
        screens.put(41, FutureOperationsFragment.class);
        screens.put(42, GuvenliInternetMenuFragment.class);
        screens.put(43, ModemYonetimiMenuFragment.class);
        screens.put(53, IthGecmisiFragment.class);
        screens.put(78, LineFreezeCancelFragment.class);
        screens.put(80, TechnicalSupportFragment.class);
        screens.put(84, ProblemDeterminationFragment.class);
        screens.put(44, DashboardFragment.class);
        for (Map.Entry<Integer, Class<? extends Fragment>> screen : screens.entrySet()) {
            // Each number is opened with a null second argument, and the test idles so the
            // fragment change completes.
            menu.navigateTo(screen.getKey(), null);
            HomeInternet.idle();
            // The exact class is compared, so a subclass of the mapped screen would fail. The
            // message names the number that failed.
            assertEquals("screen " + screen.getKey(), screen.getValue(), HomeInternet.shown(menu).getClass());
        }

        // back goes to the screen before
        menu.onBackPressed();
        HomeInternet.idle();
        assertEquals(ProblemDeterminationFragment.class, HomeInternet.shown(menu).getClass());
    }
}
