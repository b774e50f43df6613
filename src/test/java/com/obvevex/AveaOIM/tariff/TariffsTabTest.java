/*
 * Exercises the main screen's tariffs tab, tab4, against the test server. The current tariff title
 * is read through a helper that returns null until the view exists, so waits can poll it before
 * the tab is built. The tests cover four things: a tariff change through the change screen,
 * including its commitment prompt and a resume that reloads the tab; the move-to-postpaid button
 * for a postpaid line, for a prepaid line, and for a line whose target tariff the service picks;
 * and the catalogue rows that open the package list.
 */
package com.obvevex.AveaOIM.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.tarifevepaket.FutureDatedOrderActivity;
import com.zenmefen.oim.tarifevepaket.PackagesListActivity;
import com.zenmefen.oim.tarifevepaket.tariff.ChangeTariffActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.TariffPart;

/** The tariffs tab: the current tariff, the tariffs to change to, a change shown back on the tab, the
 * move to postpaid, the package catalogues. */
@RunWith(RobolectricTestRunner.class)
public class TariffsTabTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private static String currentTariff(MainActivity main) {
        // Null until the tab's layout holds the title view, which keeps early polls from throwing.
        TextView title = main.findViewById(R.id.tvTariffTitle);
        return title == null ? null : title.getText().toString();
    }

    @Test
    public void theTabShowsTheTariffAndItsChange() {
        Screens.signIn("5321234567");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The tab is selected by tag; its data loads only after this, hence the waits that follow.
        main.tabHost.setCurrentTabByTag("tab4");
        assertTrue(TestHost.waitUntil(() -> "Süper 10 GB".equals(currentTariff(main)), 10_000));
        // Besides the current tariff, the tab shows another tariff with a price.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(main).contains("Süper 20 GB"), 10_000));
        assertTrue(Screens.texts(main).contains("449,90 TL"));

        main.findViewById(R.id.buttonFutureDatedOrder).performClick();
        // Only the name of the activity the button asked to start is checked; that activity is not
        // built.
        assertEquals(FutureDatedOrderActivity.class.getName(), Screens.waitForStart(main).getComponent().getClassName());

        main.findViewById(R.id.layout_tarife_degistir).performClick();
        ChangeTariffActivity change = Screens.open(main, ChangeTariffActivity.class);
        assertTrue(TestHost.waitUntil(() -> Screens.texts(change).contains("Süper 20 GB"), 10_000));
        // The row is picked and the terms box ticked before the switch button is pressed.
        TariffScreens.tapRow(change, "Süper 20 GB");
        ((CheckBox) change.findViewById(R.id.cb_tariff_terms)).setChecked(true);
        Screens.clickText(change.getWindow().getDecorView(), "Bu tarifeye geç");
        assertTrue(Screens.waitForDialog(change, "Süper 20 GB tarifesine geçmek istiyor musunuz?"));
        // The first confirmation names the target tariff; accepting it brings up a second one for
        // the commitment.
        Screens.clickDialogText(change, "Onay");
        // a commitment asks once more
        assertTrue(Screens.waitForDialog(change, "12 ay taahhütlüdür"));
        Screens.clickDialogText(change, "Onay");
        assertTrue(Screens.waitForDialog(change, "Tarifeniz Süper 20 GB olarak değiştirildi."));
        Screens.clickDialogText(change, "Tamam");

        // back on the tab, the new tariff shows
        controller.pause().resume();
        assertTrue(TestHost.waitUntil(() -> "Süper 20 GB".equals(currentTariff(main))
                && Screens.texts(main).contains("Süper 10 GB"), 10_000));
    }

    @Test
    public void onlyAPrepaidLineMovesToPostpaid() {
        Screens.signIn("5321234567");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabHost.setCurrentTabByTag("tab4");
        assertTrue(TestHost.waitUntil(() -> "Süper 10 GB".equals(currentTariff(main)), 10_000));
        main.findViewById(R.id.rl_pre_to_post_tariff).performClick();
        // A postpaid line gets a notice instead of a change flow, so nothing is started.
        assertTrue(Screens.waitForDialog(main, "Hattınız zaten faturalı."));
        assertEquals(null, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());

        TariffScreens.signInPrepaid("5339876543");
        MainActivity prepaid = Robolectric.buildActivity(MainActivity.class).setup().get();
        prepaid.tabHost.setCurrentTabByTag("tab4");
        assertTrue(TestHost.waitUntil(() -> "Hazır Kart 8 GB".equals(currentTariff(prepaid)), 10_000));
        prepaid.findViewById(R.id.rl_pre_to_post_tariff).performClick();
        // A prepaid line is asked to choose a postpaid tariff, and confirming opens the change
        // screen.
        assertTrue(Screens.waitForDialog(prepaid, "Faturalı hatta geçmek için bir faturalı tarife seçin."));
        Screens.clickDialogText(prepaid, "Onay");
        Intent started = Screens.waitForStart(prepaid);
        assertEquals(ChangeTariffActivity.class.getName(), started.getComponent().getClassName());
        // The change screen learns through its change-type extra that this is a move from prepaid
        // to postpaid.
        assertEquals(unnamed.TariffChangeType.PreToPost, started.getSerializableExtra(ChangeTariffActivity.EXTRA_CHANGE_TYPE));
    }

    @Test
    public void aMoveToPostpaidTheServicePicksIsConfirmedByItsToken() {
        // Here the main screen comes from Screens.logIn with a line and a code, not from signIn
        // and a built activity.
        MainActivity main = Screens.logIn("5347654321", "975310");
        main.tabHost.setCurrentTabByTag("tab4");
        assertTrue(TestHost.waitUntil(() -> "Hazır Kart 15 GB".equals(currentTariff(main)), 10_000));
        main.findViewById(R.id.rl_pre_to_post_tariff).performClick();
        // For this line the first dialog already names the target tariff, and confirming it
        // changes the tariff with no change screen in between.
        assertTrue(Screens.waitForDialog(main, "Hattınız Süper 20 GB tarifesiyle faturalı hatta geçecek. Onaylıyor musunuz?"));
        Screens.clickDialogText(main, "Onay");
        assertTrue(Screens.waitForDialog(main, "Tarifeniz Süper 20 GB olarak değiştirildi."));
        // The server now records the new tariff id for the line, and the tab's title follows
        // without a resume.
        assertEquals(102, host.server().part(TariffPart.class).tariffId("5347654321"));
        assertTrue(TestHost.waitUntil(() -> "Süper 20 GB".equals(currentTariff(main)), 10_000));
    }

    @Test
    public void theCataloguesOpenThePackageList() {
        MainActivity main = Screens.logIn("5321234567", "123456");
        main.tabHost.setCurrentTabByTag("tab4");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(main).contains("İnternet Paketleri"), 10_000));
        assertTrue(Screens.texts(main).contains("Her Şey Dahil Paketler"));
        // The catalogue row opens the package list, which for this postpaid line includes a
        // package the prepaid line does not see.
        TariffScreens.tapRow(main, "İnternet Paketleri");
        PackagesListActivity list = Screens.open(main, PackagesListActivity.class);
        assertTrue(TestHost.waitUntil(() -> Screens.texts(list).contains("Her Şey Dahil Ek 5 GB"), 10_000));
    }
}
