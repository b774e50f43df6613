/*
 * Checks the usage tab, tab1, for a prepaid and for a postpaid line. It covers which fragment the
 * main screen picks, the minutes, data, SMS and money shown, and that usage added on the server
 * appears after the fragment reloads. The shows helper polls the screen's texts for up to ten
 * seconds, so each first check also waits for loading; the checks after it read a single snapshot
 * of the texts.
 */
package com.obvevex.AveaOIM.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.kullanimlarim.KullanimlarimPostpaidFragment;
import com.zenmefen.oim.kullanimlarim.KullanimlarimPrepaidFragment;
import com.zenmefen.oim.models.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.TariffPart;

/** The usage tab: a prepaid and a postpaid line's minutes, data and SMS with what the server says is left. */
@RunWith(RobolectricTestRunner.class)
public class UsageTabTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the startup loading begin before the caller looks at the screen.
        TestHost.waitUntil(() -> false, 300);
        return main;
    }

    private static boolean shows(MainActivity main, String text) {
        // False when the text has not appeared within ten seconds.
        return TestHost.waitUntil(() -> Screens.texts(main).contains(text), 10_000);
    }

    @Test
    public void aPrepaidLineSeesWhatIsLeftOfItsPackagesAndBalance() {
        TariffScreens.signInPrepaid("5339876543");
        MainActivity main = openMain();
        // The fragment's class under tab1 follows the prepaid flag set at sign-in.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab1") instanceof KullanimlarimPrepaidFragment);
        assertTrue(shows(main, "Hazır Kart 8 GB dakikaları"));
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("600"));          // minutes left of 750
        assertTrue(texts.contains("750"));
        assertTrue(texts.contains("Hazır Kart 8 GB interneti"));
        assertTrue(texts.contains("6,0 GB"));
        // The balance is accepted with either decimal separator.
        assertTrue(texts.contains("25.5") || texts.contains("25,5"));
        // no SMS package: the SMS section offers one
        assertTrue(texts.contains("Bu kullanım için tanımlı paketiniz bulunmuyor."));
        assertTrue(texts.contains("SMS Paketi Al"));

        // used minutes show after a refresh
        host.server().part(TariffPart.class).use("5339876543", "SECOND", 6000);
        ((KullanimlarimPrepaidFragment) main.getSupportFragmentManager().findFragmentByTag("tab1")).refresh(true);
        assertTrue(shows(main, "500"));
    }

    @Test
    public void aPostpaidLineSeesItsPackagesAndItsBillAmount() {
        Screens.signIn("5321234567");
        MainActivity main = openMain();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab1") instanceof KullanimlarimPostpaidFragment);
        assertTrue(shows(main, "Süper 10 GB dakikaları"));
        List<String> texts = Screens.texts(main);
        // The current bill amount.
        assertTrue(texts.toString(), texts.contains("187,40"));
        assertTrue(texts.contains("750"));                            // minutes left of 1000
        assertTrue(texts.contains("Süper 10 GB interneti"));
        assertTrue(texts.contains("Süper 10 GB SMS'leri"));

        // the current amount links to the bills tab
        View amount = main.findViewById(R.id.layout_guncel_tutar);
        amount.performClick();
        TestHost.waitUntil(() -> false, 200);
        // Tapping the amount block switches the tab host to the bills tab.
        assertEquals("tab2", main.tabHost.getCurrentTabTag());

        // back on the usage tab, used minutes show after a refresh
        main.tabHost.setCurrentTabByTag("tab1");
        assertTrue(shows(main, "Süper 10 GB dakikaları"));
        // The same 100 minutes take 750 down to 650. On this fragment onPackageBought triggers the
        // reload instead of refresh.
        host.server().part(TariffPart.class).use("5321234567", "SECOND", 6000);
        ((KullanimlarimPostpaidFragment) main.getSupportFragmentManager().findFragmentByTag("tab1")).onPackageBought();
        assertTrue(shows(main, "650"));
    }
}
