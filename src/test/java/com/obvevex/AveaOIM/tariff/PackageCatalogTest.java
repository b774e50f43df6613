package com.obvevex.AveaOIM.tariff;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.tarifevepaket.PackagesListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The package catalogue: a prepaid line without an SMS package opens the SMS packages offered to it. */
@RunWith(RobolectricTestRunner.class)
public class PackageCatalogTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void theLineSeesThePackagesOfferedToIt() {
        TariffScreens.signInPrepaid("5339876543");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestHost.waitUntil(() -> Screens.texts(main).contains("SMS Paketi Al"), 10_000));
        TariffScreens.tapRow(main, "SMS Paketi Al");
        PackagesListActivity list = Screens.open(main, PackagesListActivity.class);
        assertTrue(TestHost.waitUntil(() -> Screens.texts(list).contains("Haftalık 250 SMS"), 10_000));
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("9,90 TL"));
        assertTrue(Screens.texts(list).contains("Aylık 1000 SMS"));
        // a postpaid line's package is not offered to a prepaid line
        assertFalse(Screens.texts(list).contains("Her Şey Dahil Ek 5 GB"));
    }
}
