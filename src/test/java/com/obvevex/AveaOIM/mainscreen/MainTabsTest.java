/*
 * Logs in with a mobile number and password, then steps through the main screen's five tabs by
 * their tags. For each tab it checks the tab's label, selects it, and waits until a text from that
 * page's server content appears. The first wait, for the unpaid-bill banner, also confirms that
 * the first tab has loaded before any switching starts. The test ends by requiring that no dialog
 * was shown along the way.
 */
package com.obvevex.AveaOIM.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The main screen after a mobile login: its five tabs, each page showing what the server gave it once selected. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void afterAMobileLoginEachTabLoadsItsPage() {
        // Screens.logIn returns the main screen for this number and password. This setup gives the
        // texts below.
        MainActivity main = Screens.logIn("5321234567", "123456");

        // tab, its title, a text of its page's content
        String[][] tabs = {
                {"tab1", "Kullanımlarım", "Süper 10 GB dakikaları"},   // the line's usage
                {"tab2", "Faturalarım", "249,90 TL"},                   // its unpaid bill
                {"tab3", "Ödemeler", "TL Yükle"},                       // a payment the init answer's switches allow
                {"tab4", "Tarife ve Paketler", "Süper 20 GB"},          // a tariff it may change to
                {"tab5", "Daha Fazla", "Faydalı Servisler"},            // an item the init answer's switches allow
        };
        // All pages draw into this one window, so one decor view covers every tab.
        View screen = main.getWindow().getDecorView();
        // the usage tab's unpaid bills banner: the total with its unit once
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("249,90 TL tutarında 1 ödenmemiş faturanız var."), 10_000));
        for (String[] tab : tabs) {
            // Checks the label on the tab indicator through Robolectric's shadows, before the tab
            // is selected.
            assertEquals(tab[1], shadowOf(shadowOf(main.tabHost).getSpecByTag(tab[0])).getIndicatorLabel());
            main.tabHost.setCurrentTabByTag(tab[0]);
            // The failure message lists every visible text, so a wrong page shows what it did
            // show. Each tab has 10 seconds.
            assertTrue(tab[0] + ": " + Screens.texts(screen),
                    TestHost.waitUntil(() -> Screens.texts(screen).contains(tab[2]), 10_000));
        }
        // Any error dialog raised while loading the pages would fail the test here.
        assertEquals(List.of(), Screens.dialogTexts(main));
    }
}
