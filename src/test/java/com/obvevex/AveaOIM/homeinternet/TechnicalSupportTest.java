/*
 * Robolectric tests for the technical-support fault check. Each starts with faultCheck, which
 * signs in with the given credentials, waits for the dashboard summary request, walks to the
 * fault-detection screen and starts the check. The next screen depends on the signed-in line: a
 * line without faults goes to the problem-determination tiles, a frozen one to a detail screen
 * offering cancellation. The freeze test exercises the contract gate: cancelling is refused until
 * the contract screen's confirmation ticks the agreement box. After that, the cancellation ends
 * with the server reporting the line as not frozen.
 */
package com.obvevex.AveaOIM.homeinternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melveren.oim.MenuActivity;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.kullanici.PhoneKullaniciMenuFragment;
import com.melveren.oim.kullanici.technicalsupport.FaultDetectionSolutionFragment;
import com.melveren.oim.kullanici.technicalsupport.LineFreezeCancelFragment;
import com.melveren.oim.kullanici.technicalsupport.LineFreezeContractFragment;
import com.melveren.oim.kullanici.technicalsupport.ProblemDetectionDetailFragment;
import com.melveren.oim.kullanici.technicalsupport.ProblemDeterminationDetailFragment;
import com.melveren.oim.kullanici.technicalsupport.ProblemDeterminationFragment;
import com.melveren.oim.kullanici.technicalsupport.TechnicalSupportFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Technical support: the fault check, the problem determination with its detail, and a line freeze cancelled with its contract. */
@RunWith(RobolectricTestRunner.class)
public class TechnicalSupportTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * Returns the activity right after the start tap; callers wait for whichever screen the check
     * leads to.
     */
    private static MenuActivity faultCheck(String credential, String password) {
        MenuActivity menu = HomeInternet.signIn(credential, password);
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
        // Waiting for the summary request and then idling lets the dashboard settle before
        // navigation starts from it.
        HomeInternet.waitFor(() -> TestHost.server().requests().stream().anyMatch(r -> r.path.endsWith("dashboard/summary")));
        HomeInternet.idle();
        menu.findViewById(R.id.kullanici_layout).performClick();
        HomeInternet.waitForScreen(menu, PhoneKullaniciMenuFragment.class);
        HomeInternet.tap(menu, R.id.layoutTeknikDestek);
        HomeInternet.waitForScreen(menu, TechnicalSupportFragment.class);
        HomeInternet.tap(menu, R.id.layoutProblemDetectionFixed);
        HomeInternet.waitForScreen(menu, FaultDetectionSolutionFragment.class);
        HomeInternet.tap(menu, R.id.btnKontroluBaslat);
        return menu;
    }

    @Test
    public void aLineWithoutFaultsGoesOnToTheProblemAndItsDetail() {
        MenuActivity menu = faultCheck("5321234567", "Ab1234");
        ProblemDeterminationFragment problems = HomeInternet.waitForScreen(menu, ProblemDeterminationFragment.class);
        RecyclerView tiles = problems.requireView().findViewById(R.id.recyclerProblemTespit);
        // The tiles are filled asynchronously; at least two children are needed because the second
        // one is tapped.
        HomeInternet.waitFor(() -> tiles.getChildCount() > 1);
        tiles.getChildAt(1).performClick();

        HomeInternet.waitForScreen(menu, ProblemDeterminationDetailFragment.class);
        assertTrue(HomeInternet.screenTexts(menu).contains(
                "Hattınızda bağlantı sorunu görünmüyor. Modeminizi kapatıp açmayı deneyiniz."));
    }

    @Test
    public void aFrozenLineIsFoundAndItsFreezeCancelledAfterTheContract() {
        // A second user, whose line the server holds frozen.
        MenuActivity menu = faultCheck("5427654321", "Ef9012");
        ProblemDetectionDetailFragment found = HomeInternet.waitForScreen(menu, ProblemDetectionDetailFragment.class);
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("Hattınız dondurulmuş durumda."));
        // The cancel offer is found by its label text within the detail view rather than by an id.
        Screens.clickText(found.requireView(), "Dondurmayı İptal Et");

        LineFreezeCancelFragment freeze = HomeInternet.waitForScreen(menu, LineFreezeCancelFragment.class);
        // The freeze screen counts as loaded once the expected date text appears; the package
        // summary is checked after it.
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("31.01.2027"));
        assertTrue(HomeInternet.screenTexts(menu).toString(), HomeInternet.screenTexts(menu).contains("Fiber 50 Mbps Limitsiz, Ev Telefonu"));

        // the cancellation needs the contract confirmed
        HomeInternet.tap(menu, R.id.btnHatDondurmaIptal);
        // With the contract not yet confirmed, tapping cancel only shows this notice.
        assertTrue(HomeInternet.waitForDialog(menu.getString(R.string.hat_dondurma_form_onay)));
        HomeInternet.clickDialog("Tamam");

        TextView link = freeze.requireView().findViewById(R.id.txtHatDondurmaSozlesmeText);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        HomeInternet.waitForScreen(menu, LineFreezeContractFragment.class);
        HomeInternet.tap(menu, R.id.btnHatDondurmaSozlesmeOnay);

        // The freeze screen is looked up again after the contract screen closes rather than
        // reusing the earlier reference.
        LineFreezeCancelFragment confirmed = HomeInternet.waitForScreen(menu, LineFreezeCancelFragment.class);
        assertTrue(((CheckBox) confirmed.requireView().findViewById(R.id.checkBoxSozlesmeOnay)).isChecked());
        HomeInternet.tap(menu, R.id.btnHatDondurmaIptal);
        // A second dialog asks for confirmation before the cancellation is sent, so the test polls
        // for its button text.
        HomeInternet.waitFor(() -> HomeInternet.dialogText().contains("Onayla"));
        HomeInternet.clickDialog("Onayla");
        assertTrue(HomeInternet.waitForDialog(menu.getString(R.string.hat_dondurma_iptal)));
        assertFalse(HomeInternet.server().frozen("8887654321"));
    }
}
