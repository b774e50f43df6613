package com.obvevex.AveaOIM.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.tarifevepaket.tariff.ChangeTariffActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.TariffPart;
import unnamed.TariffChangeType;

/** The tariff change: a tariff picked from the list, its terms accepted, a commitment confirmed. */
@RunWith(RobolectricTestRunner.class)
public class ChangeTariffTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * Replaced each time openList runs, so after a second openList in a test it refers to the new
     * line's screen.
     */
    private ChangeTariffActivity screen;

    @Before
    public void openList() {
        openList("5321234567");
    }

    /** The line's change screen, opened as the tariffs tab does, with its tariffs listed. */
    private void openList(String msisdn) {
        Screens.signIn(msisdn);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChangeTariffActivity.start(main, TariffChangeType.Default);
        screen = Screens.open(main, ChangeTariffActivity.class);
        // Both lines' lists must include "Süper 20 GB", because this wait is shared by every
        // openList call.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("Süper 20 GB"), 10_000));
    }

    private void subscribe() {
        Screens.clickText(screen.getWindow().getDecorView(), "Bu tarifeye geç");
    }

    @Test
    public void aTariffWithACommitmentIsConfirmedTwice() {
        assertTrue(Screens.texts(screen).contains("449,90 TL"));
        // Selecting the row shows its details and commitment label on the same screen.
        TariffScreens.tapRow(screen, "Süper 20 GB");
        assertTrue(Screens.texts(screen).contains("20 GB internet, 2000 dakika, 1000 SMS"));
        assertTrue(Screens.texts(screen).contains("12 ay taahhütlü"));

        // The terms box is still unchecked, so this first attempt only shows a reminder.
        subscribe();
        assertTrue(Screens.waitForDialog(screen, "Tarife değişikliği için koşulları onaylayın."));
        Screens.clickDialogText(screen, "Tamam");

        ((CheckBox) screen.findViewById(R.id.cb_tariff_terms)).setChecked(true);
        subscribe();
        assertTrue(Screens.waitForDialog(screen, "Süper 20 GB tarifesine geçmek istiyor musunuz?"));
        Screens.clickDialogText(screen, "Onay");
        assertTrue(Screens.waitForDialog(screen, "Süper 20 GB tarifesi 12 ay taahhütlüdür."));
        // After the first "Onay" only the commitment notice is up, and the line is still on 101.
        assertEquals(101, host.server().part(TariffPart.class).tariffId("5321234567"));
        Screens.clickDialogText(screen, "Onay");
        assertTrue(Screens.waitForDialog(screen, "Tarifeniz Süper 20 GB olarak değiştirildi."));
        // The second "Onay" commits the change, moving the line to 102.
        assertEquals(102, host.server().part(TariffPart.class).tariffId("5321234567"));
        Screens.clickDialogText(screen, "Tamam");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTariffWithoutACommitmentChangesAtOnceAndADeclineChangesNothing() {
        TariffScreens.tapRow(screen, "Sınırsız Konuşma 30 GB");
        ((CheckBox) screen.findViewById(R.id.cb_tariff_terms)).setChecked(true);
        subscribe();
        assertTrue(Screens.waitForDialog(screen, "Sınırsız Konuşma 30 GB tarifesine geçmek istiyor musunuz?"));
        Screens.clickDialogText(screen, "Vazgeç");
        TestHost.waitUntil(() -> false, 300);
        // lastRequest returning null proves "Vazgeç" sent no change request during the 300 ms
        // pause.
        assertNull(host.server().lastRequest("/mobile/tariff/change"));

        screen.onBackPressed();
        // The pause lets the finishing screen settle before another line is signed in and its list
        // opened.
        TestHost.waitUntil(() -> false, 300);
        openList("5339876543");
        assertTrue(Screens.texts(screen).contains("Hazır Kart 15 GB"));
        TariffScreens.tapRow(screen, "Hazır Kart 15 GB");
        ((CheckBox) screen.findViewById(R.id.cb_tariff_terms)).setChecked(true);
        subscribe();
        assertTrue(Screens.waitForDialog(screen, "Hazır Kart 15 GB tarifesine geçmek istiyor musunuz?"));
        Screens.clickDialogText(screen, "Onay");
        assertTrue(Screens.waitForDialog(screen, "Tarifeniz Hazır Kart 15 GB olarak değiştirildi."));
        // No commitment dialog came between confirmation and success, and the line is now on 202.
        assertEquals(202, host.server().part(TariffPart.class).tariffId("5339876543"));
    }
}
