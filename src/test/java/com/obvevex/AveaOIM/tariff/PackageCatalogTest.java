/*
 * Follows a prepaid line without an SMS package from the usage tab's buy row into the package
 * list, then into a package's detail screen to buy it. The list must show only the packages
 * offered to prepaid lines. A purchase must lower the balance shown on the usage tab once it is
 * refreshed. A second, dearer package must then be refused for lack of balance. The list activity
 * stays alive throughout, so the second purchase starts from it again.
 */
package com.obvevex.AveaOIM.tariff;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.kullanimlarim.KullanimlarimPrepaidFragment;
import com.zenmefen.oim.tarifevepaket.PackagesListActivity;
import com.zenmefen.oim.tarifevepaket.package_detail.PackageDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The package catalogue: a prepaid line without an SMS package opens the SMS packages offered to it
 * and buys one from its balance. */
@RunWith(RobolectricTestRunner.class)
public class PackageCatalogTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void theLineSeesThePackagesOfferedToIt() {
        TariffScreens.signInPrepaid("5339876543");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The buy row appears only once the usage tab has loaded and found no SMS package.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(main).contains("SMS Paketi Al"), 10_000));
        TariffScreens.tapRow(main, "SMS Paketi Al");
        PackagesListActivity list = Screens.open(main, PackagesListActivity.class);
        assertTrue(TestHost.waitUntil(() -> Screens.texts(list).contains("Haftalık 250 SMS"), 10_000));
        // When the price is missing, the failure message prints every text on the list.
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("9,90"));
        assertTrue(Screens.texts(list).contains("Aylık 1000 SMS"));
        // a postpaid line's package is not offered to a prepaid line
        assertFalse(Screens.texts(list).contains("Her Şey Dahil Ek 5 GB"));

        // bought from the balance, the package shows among the line's packages with the balance left
        TariffScreens.tapRow(list, "Haftalık 250 SMS");
        PackageDetailActivity detail = Screens.open(list, PackageDetailActivity.class);
        // The purchase button shows a confirmation naming the package's validity, name and price
        // before anything is bought.
        detail.findViewById(R.id.purchase_button).performClick();
        assertTrue(Screens.waitForDialog(detail,
                "7 gün geçerli Haftalık 250 SMS paketini 9,90 TL karşılığında satın almak istediğinize emin misiniz?"));
        Screens.clickDialogText(detail, "Kabul Et");
        assertTrue(Screens.waitForDialog(detail, "Haftalık 250 SMS paketiniz hattınıza tanımlandı."));
        ((KullanimlarimPrepaidFragment) main.getSupportFragmentManager().findFragmentByTag("tab1")).refresh(true);
        assertTrue(TestHost.waitUntil(() -> Screens.texts(main).contains("Haftalık 250 SMS")
                && Screens.texts(main).contains("15.6"), 10_000));

        // a package dearer than the balance left is refused
        TariffScreens.tapRow(list, "Aylık 1000 SMS");
        PackageDetailActivity dear = Screens.open(list, PackageDetailActivity.class);
        dear.findViewById(R.id.purchase_button).performClick();
        // Only the start of the confirmation is matched. Since 29,90 is more than the 15,60 left,
        // the refusal comes after the user accepts.
        assertTrue(Screens.waitForDialog(dear, "Aylık 1000 SMS paketini 29,90 TL"));
        Screens.clickDialogText(dear, "Kabul Et");
        assertTrue(Screens.waitForDialog(dear, "Bakiyeniz bu satın alma için yetersiz. Bakiyenizi yükleyip yeniden deneyin."));
    }
}
