package com.obvevex.AveaOIM.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.deeplink.DeepLinkHandlerActivity;
import com.zenmefen.oim.tarifevepaket.besttariff.BestTariffsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.TariffPart;
import unnamed.BestTariffSource;

/** A best tariff offer: its detail, its agreement form, taking it (with its commitment) or turning it down. */
@RunWith(RobolectricTestRunner.class)
public class BestTariffTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * Set by openOffer before each test and used by tap.
     */
    private BestTariffsActivity screen;

    @Before
    public void openOffer() {
        Screens.signIn("5321234567");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BestTariffsActivity.start(main, BestTariffSource.BanaOzel, 103);
        screen = Screens.open(main, BestTariffsActivity.class);
        // The offer loads asynchronously; its tariff name on screen marks it as ready.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(screen).contains("Sınırsız Konuşma 30 GB"), 10_000));
    }

    private TariffPart tariffs() {
        return host.server().part(TariffPart.class);
    }

    private void tap(String text) {
        Screens.clickText(screen.getWindow().getDecorView(), text);
    }

    @Test
    public void theOfferIsTakenAfterItsFormAndCommitment() {
        assertTrue(Screens.texts(screen).contains("Size özel en iyi tarife"));
        assertTrue(Screens.texts(screen).contains("449,90 TL"));

        // Before the form is accepted, this tap only brings up a reminder dialog.
        tap("Bu tarifeye geç");
        assertTrue(Screens.waitForDialog(screen, "Tarifeye geçmek için ön bilgilendirme formunu okuyup onaylayın."));
        Screens.clickDialogText(screen, "Tamam");

        tap("Ön Bilgilendirme Formu");
        // The condition never holds, so this waits 300 ms and lets the form's dialog fragment
        // attach and inflate, so that getView() below is not null.
        TestHost.waitUntil(() -> false, 300);
        // The form is found as whichever DialogFragment holds package_terms_accept; clicking that
        // view accepts it.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null
                    && fragment.getView().findViewById(R.id.package_terms_accept) != null) {
                fragment.getView().findViewById(R.id.package_terms_accept).performClick();
            }
        }
        TestHost.waitUntil(() -> false, 300);

        tap("Bu tarifeye geç");
        assertTrue(Screens.waitForDialog(screen, "Sınırsız Konuşma 30 GB tarifesine geçmek istiyor musunuz?"));
        Screens.clickDialogText(screen, "Evet");
        // After "Evet" the commitment notice appears while the tariff is still 101; only "Onay"
        // applies the change.
        assertTrue(Screens.waitForDialog(screen, "Sınırsız Konuşma 30 GB tarifesi 24 ay taahhütlüdür."));
        assertEquals(101, tariffs().tariffId("5321234567"));
        Screens.clickDialogText(screen, "Onay");
        assertTrue(Screens.waitForDialog(screen, "Tarifeniz Sınırsız Konuşma 30 GB olarak değiştirildi."));
        assertEquals(103, tariffs().tariffId("5321234567"));
        assertEquals("applied", tariffs().offerOutcome("BT-1001"));

        // OK opens the usage tab through the app's link table
        Screens.clickDialogText(screen, "Tamam");
        // Confirming the success dialog starts DeepLinkHandlerActivity with the usage address and
        // finishes this screen.
        Intent next = Screens.waitForStart(screen);
        assertEquals(DeepLinkHandlerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getDataString().endsWith("/m/mobil/kullanimlarim"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theOfferIsTurnedDownAndThenGone() {
        tap("İlgilenmiyorum");
        // The wait's result is not asserted; the server outcome checked next shows whether the
        // refusal went through.
        TestHost.waitUntil(screen::isFinishing, 10_000);
        assertEquals("no", tariffs().offerOutcome("BT-1001"));
        assertEquals(101, tariffs().tariffId("5321234567"));

        // Reopened with the same intent, so the same offer is asked for again; having been
        // answered, it is reported as no longer valid.
        BestTariffsActivity again = Robolectric.buildActivity(BestTariffsActivity.class, screen.getIntent()).setup().get();
        assertTrue(Screens.waitForDialog(again, "Bu teklif artık geçerli değil."));
        assertTrue(again.isFinishing());
    }
}
