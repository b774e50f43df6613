/*
 * Starts activities from their manifest entries rather than through app navigation, and runs a
 * package purchase screen end to end. The start helper first asserts that the package manager
 * knows the activity, then builds it with that component set on the given intent, so a screen
 * missing from the manifest fails at the assertion. The purchase test checks the refusal shown
 * before the agreements are read. It then opens each agreement link in the text and accepts the
 * dialog that link shows. Last, it confirms the purchase and checks that the server recorded the
 * product for the line; a second line without mobile payment permission is refused on opening.
 */
package com.obvevex.AveaOIM.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.tarifevepaket.besttariff.BestTariffsActivity;
import com.zenmefen.oim.tarifevepaket.digital_packages.DigitalPackagesActivity;
import com.zenmefen.oim.tarifevepaket.muud.MuudPurchaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.TariffPart;
import unnamed.BestTariffSource;

/**
 * The screens nothing in the app opens, started from their manifest entries; the Muud package
 * bought on its purchase screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MuudAndUnroutedScreensTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /** The activity declared in the manifest, built from an intent for it. */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) throws PackageManager.NameNotFoundException {
        // The component ties the intent to this exact class, as the manifest declares it.
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), screen);
        // getActivityInfo throws NameNotFoundException for an undeclared activity, which is why
        // the helper declares it.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0));
        return Robolectric.buildActivity(screen, intent.setComponent(name)).setup().get();
    }

    /** Accepts the agreement forms the purchase screen opened (as its own dialogs). */
    private static void acceptForms(FragmentActivity activity) {
        // The agreement dialogs sit in the child fragment managers of the activity's fragments, so
        // both levels are searched.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment dialog : page.getChildFragmentManager().getFragments()) {
                // Only dialog fragments whose view exists are showing, and only those have an
                // accept button to press.
                if (dialog instanceof DialogFragment && dialog.getView() != null) {
                    dialog.getView().findViewById(R.id.package_terms_accept).performClick();
                }
            }
        }
        TestHost.waitUntil(() -> false, 200);
    }

    @Test
    public void theScreensNothingOpensShowTheirContent() throws Exception {
        Screens.signIn("5321234567");
        DigitalPackagesActivity digital = start(DigitalPackagesActivity.class, new Intent());
        assertTrue(TestHost.waitUntil(() -> Screens.texts(digital).contains("Muud"), 10_000));

        // The source and tariff id travel as extras; the request sent to the best-tariff endpoint
        // is then expected to carry banner=true.
        Intent offer = new Intent().putExtra(BestTariffsActivity.EXTRA_FROM, BestTariffSource.DashboardBanner)
                .putExtra(BestTariffsActivity.EXTRA_TARIFF_ID, 103);
        BestTariffsActivity best = start(BestTariffsActivity.class, offer);
        assertTrue(TestHost.waitUntil(() -> Screens.texts(best).contains("Size özel en iyi tarife"), 10_000));
        assertEquals("true", host.server().lastRequest("/mobile/tariff/best").param("banner"));

        MuudPurchaseActivity muud = start(MuudPurchaseActivity.class, new Intent());
        assertTrue(TestHost.waitUntil(() -> Screens.texts(muud).contains("29,90 TL"), 10_000));
    }

    @Test
    public void muudIsBoughtOnceItsFormsAreAccepted() throws Exception {
        Screens.signIn("5321234567");
        MuudPurchaseActivity muud = start(MuudPurchaseActivity.class, new Intent());
        assertTrue(TestHost.waitUntil(() -> Screens.texts(muud).contains("29,90 TL"), 10_000));

        Screens.clickText(muud.getWindow().getDecorView(), "Satın Al");
        // Buying before the forms are accepted is refused with this prompt, and the test dismisses
        // it before going on.
        assertTrue(Screens.waitForDialog(muud, "Satın almak için sözleşmeleri okuyup onaylayın."));
        Screens.clickDialogText(muud, "Tamam");

        TextView agreement = muud.findViewById(R.id.agreement_text);
        // The agreement text holds one clickable span per form, two here, and each is clicked in
        // turn the way a tap on the link would.
        ClickableSpan[] forms = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(2, forms.length);
        for (ClickableSpan form : forms) {
            form.onClick(agreement);
            // Gives the form dialog time to open before acceptForms looks for it.
            TestHost.waitUntil(() -> false, 200);
            acceptForms(muud);
        }

        Screens.clickText(muud.getWindow().getDecorView(), "Satın Al");
        assertTrue(Screens.waitForDialog(muud, "Muud paketini 29,90 TL karşılığında satın almak istiyor musunuz?"));
        Screens.clickDialogText(muud, "Onayla");
        assertTrue(Screens.waitForDialog(muud, "Muud paketiniz hattınıza tanımlandı."));
        // The server side now lists exactly one product bought by this line.
        assertEquals(List.of("MUUD"), host.server().part(TariffPart.class).boughtProducts("5321234567"));

        // a line whose premium mobile payment is off is told so
        Screens.signIn("5339876543");
        // A different line signed in and a fresh screen built for it get the refusal as soon as
        // the screen opens.
        MuudPurchaseActivity closed = start(MuudPurchaseActivity.class, new Intent());
        assertTrue(Screens.waitForDialog(closed, "mobil ödeme izni kapalı"));
    }
}
