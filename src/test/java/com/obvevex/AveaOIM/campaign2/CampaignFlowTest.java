/*
 * Robolectric tests that drive the campaign flow dialog against the TestHost server, with the
 * offer picked from the same campaign list the app reads. Each test signs the line in, builds
 * MainActivity, and calls showOffer. showOffer fetches the offers through offered() and shows a
 * CampaignViewFragment with the first one as its model. The first test walks the offer, then the
 * address levels (each choice enables the next), the summary and its consent check, and the
 * result. After that it checks the server part's orders and that the campaign is no longer
 * offered. The second test leaves through the child confirmation dialog and checks that no order
 * was recorded.
 */
package com.obvevex.AveaOIM.campaign2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.campaign2.model.Campaign;
import com.zenmefen.oim.campaign2.model.CampaignsResponse;
import com.zenmefen.oim.campaign2.view.CampaignDialogFragment;
import com.zenmefen.oim.campaign2.view.CampaignViewFragment;
import com.zenmefen.oim.modal.BaseModalView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.server.Campaign2Part;

/**
 * The campaign flow, nothing in the build opens it yet: shown as the "for me" list would show it, the
 * offer, the address with its infrastructure check, the summary with its required consent, and the
 * result once the order takes the campaign; or left through the offer's dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignFlowTest {

    /**
     * The signed-in line, and also the key under which the server part serves campaigns and
     * records orders, so sign-in, the campaigns URL and the order checks must all use the same
     * value.
     */
    private static final String LINE = "5321234567";

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void theLineTakesTheCampaignThroughOfferAddressSummaryAndResult() throws Exception {
        // Signing in comes before MainActivity is built, so the activity is set up with the line
        // already signed in.
        Screens.signIn(LINE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CampaignViewFragment flow = showOffer(main);
        Screens.clickText(flow.getView(), "Hemen Başvur");

        // The city field becomes enabled only once its entries have loaded, and the lookup can be
        // null before the address page is inflated, so both are checked within the 10 s wait.
        assertTrue(TestHost.waitUntil(() -> view(flow, R.id.campaign_address_city) != null
                && view(flow, R.id.campaign_address_city).isEnabled(), 10_000));
        // Address levels in the order the page fills them: choosing an entry at one level loads
        // and enables the next.
        int[] levels = {R.id.campaign_address_city, R.id.campaign_address_district, R.id.campaign_address_sub_district,
                R.id.campaign_address_neighborhood, R.id.campaign_address_street, R.id.campaign_address_building};
        for (int i = 0; i < levels.length; i++) {
            choose(flow, levels[i], 0);
            // The last level's successor is the apartment field, which is chosen outside the loop;
            // for i = 5 (building), next is the apartment.
            int next = i + 1 < levels.length ? levels[i + 1] : R.id.campaign_address_apartment;
            assertTrue(TestHost.waitUntil(() -> view(flow, next).isEnabled(), 10_000));
        }
        // Apartment entry 1 is the one for which the server answers that there is no
        // infrastructure; entry 0 is chosen later and passes the check.
        choose(flow, R.id.campaign_address_apartment, 1);
        ((EditText) view(flow, R.id.campaign_address_security_word)).setText("Kedi");
        // Next is expected to be enabled only once every level and the security word are filled.
        assertTrue(view(flow, R.id.campaign_address_next).isEnabled());
        view(flow, R.id.campaign_address_next).performClick();
        assertTrue(Screens.waitForDialog(main, "Seçtiğiniz adreste altyapı bulunmuyor."));
        Screens.clickDialogText(main, "Tamam");

        // Choosing another apartment keeps the other levels and the security word, so Next can be
        // pressed again at once.
        choose(flow, R.id.campaign_address_apartment, 0);
        view(flow, R.id.campaign_address_next).performClick();
        assertTrue(TestHost.waitUntil(() -> view(flow, R.id.campaign_summary_submit) != null, 10_000));
        assertTrue(Screens.texts(flow.getView()).contains("Fiber İnternet 50 Mbps, 12 ay taahhüt, aylık 199,90 TL"));

        view(flow, R.id.campaign_summary_submit).performClick();
        // Submitting without the contract checkbox only shows the warning, and the next assertion
        // confirms that no order reached the server.
        assertTrue(Screens.waitForDialog(main, "Devam etmek için lütfen abonelik sözleşmesini onaylayınız."));
        Screens.clickDialogText(main, "Tamam");
        assertTrue(campaign2().orders(LINE).isEmpty());
        ((CheckBox) view(flow, R.id.campaign_summary_contract)).setChecked(true);
        view(flow, R.id.campaign_summary_submit).performClick();

        // The result page appears only after the server accepts the order, so its info view is the
        // signal to wait for.
        assertTrue(TestHost.waitUntil(() -> view(flow, R.id.campaign_result_info) != null, 10_000));
        assertTrue(Screens.texts(flow.getView()).contains("Kurulum için ekibimiz 3 iş günü içinde sizi arayacak."));
        List<Campaign2Part.Order> orders = campaign2().orders(LINE);
        assertEquals(1, orders.size());
        // The recorded address is the one the server built from the first entry at each level and
        // apartment 0.
        assertEquals("34010101010101", orders.get(0).address);
        // Once the order takes the campaign, the server no longer offers it to the line, so a
        // fresh offered() is empty.
        assertTrue(offered().isEmpty());

        Screens.clickText(flow.getView(), "Tamam");
        // The result's button dismisses the whole flow fragment, which is then no longer added.
        assertTrue(TestHost.waitUntil(() -> !flow.isAdded(), 10_000));
    }

    @Test
    public void theOfferIsLeftThroughItsDialogWithoutAnOrder() throws Exception {
        Screens.signIn(LINE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CampaignViewFragment flow = showOffer(main);
        // The leave button adds a CampaignDialogFragment to the flow's child fragment manager
        // instead of closing the flow directly.
        Screens.clickText(flow.getView(), "Vazgeç");
        // The child dialog is added asynchronously, so both the fragment and its view are checked
        // before its texts are read.
        assertTrue(TestHost.waitUntil(() -> dialog(flow) != null && dialog(flow).getView() != null, 10_000));
        assertTrue(Screens.texts(dialog(flow).getView()).contains("Kampanyadan vazgeçmek istediğinize emin misiniz?"));
        Screens.clickText(dialog(flow).getView(), "Evet");
        assertTrue(TestHost.waitUntil(() -> !flow.isAdded(), 10_000));
        assertTrue(campaign2().orders(LINE).isEmpty());
    }

    /** The line's first campaign, shown as the "for me" list shows it. */
    private static CampaignViewFragment showOffer(MainActivity main) throws Exception {
        CampaignViewFragment flow = new CampaignViewFragment();
        Bundle args = new Bundle();
        // The offer is fetched fresh from the server and passed as the parcelable model;
        // KEY_FROM_FOR_ME set to true opens it the way the "for me" list does.
        args.putParcelable(BaseModalView.KEY_MODEL, offered().get(0));
        args.putBoolean(CampaignViewFragment.KEY_FROM_FOR_ME, true);
        flow.setArguments(args);
        flow.show(main.getSupportFragmentManager(), "campaign");
        // Waiting for the offer's headline also proves that the fragment was shown as a dialog.
        assertTrue(Screens.waitForDialog(main, "Evinize 50 Mbps'a kadar fiber internet"));
        return flow;
    }

    private static Fragment dialog(CampaignViewFragment flow) {
        // This is null until the leave button adds the confirmation dialog.
        return flow.getChildFragmentManager().findFragmentByTag(CampaignDialogFragment.TAG);
    }

    private static Campaign2Part campaign2() {
        return TestHost.server().part(Campaign2Part.class);
    }

    /** The campaigns the server offers the line, as the campaign lists read them. */
    private static List<Campaign> offered() throws Exception {
        // The request goes to the same endpoint the app reads under the server's mobile_url base,
        // so the list reflects orders already taken.
        String url = TestHost.server().baseUrls().get("mobile_url") + "/subscribers/" + LINE + "/robotic-campaigns";
        try (InputStream in = new URL(url).openStream()) {
            // The body is read whole, decoded as UTF-8 and mapped by Gson into CampaignsResponse;
            // the stream is closed by try-with-resources.
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), CampaignsResponse.class).getCampaigns();
        }
    }

    private static View view(CampaignViewFragment flow, int id) {
        return flow.getView().findViewById(id);
    }

    /** Opens the address level's list and picks the entry. */
    private static void choose(CampaignViewFragment flow, int id, int entry) {
        // Clicking a level's field opens an AlertDialog list, which ShadowDialog reports as the
        // latest dialog.
        view(flow, id).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a row view, so the adapter builds one for the entry; the position
        // and the id are both the entry index.
        list.performItemClick(list.getAdapter().getView(entry, null, list), entry, entry);
    }
}
