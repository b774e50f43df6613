/*
 * Robolectric tests for two campaign screens, each started from an explicit intent by start(),
 * which also idles. Before each test the user signs in through HomeInternet and the returned
 * screen is finished. The first test accepts two offers in a row: one with terms that must be
 * confirmed and one asked about directly. After each acceptance it checks the offer ids the server
 * records for the user. The second test opens the first "special for me" row and checks that its
 * activate button starts an SMS intent.
 */
package com.obvevex.AveaOIM.homeinternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.melveren.oim.banaozel.specialforme.SpecialForMeActivity;
import com.melveren.oim.campaign.GenisbantTenureDetailActivity;
import com.melveren.oim.campaign.unica.UnicaCampaignActivity;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The campaign screens (started from their manifest entries): the offers accepted one after another, "special for me" and its detail. */
@RunWith(RobolectricTestRunner.class)
public class CampaignsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void signIn() {
        // Only the signed-in state is needed, so the screen returned by the sign-in is finished at
        // once.
        HomeInternet.signIn("5321234567", "Ab1234").finish();
    }

    private static <A extends android.app.Activity> A start(Class<A> screen) {
        A activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        // Idling after setup lets the screen's first server requests finish before the test reads
        // its texts.
        HomeInternet.idle();
        return activity;
    }

    @Test
    public void offersAreAcceptedOneAfterAnother() {
        UnicaCampaignActivity offers = start(UnicaCampaignActivity.class);
        HomeInternet.waitFor(() -> Screens.texts(offers).contains("Fiber 200 Mbps'a Geçiş"));

        // an offer with terms: they must be confirmed before it is accepted
        offers.findViewById(R.id.unica_offer_accept).performClick();
        HomeInternet.waitFor(() -> Screens.texts(offers).contains("Taahhüt süresi: 12 ay"));
        // Without the terms checkbox, submit only shows the accept-form warning.
        offers.findViewById(R.id.unica_detail_submit).performClick();
        assertTrue(HomeInternet.waitForDialog(offers.getString(R.string.unica_offer_warning_accept_form)));
        HomeInternet.clickDialog("Tamam");
        ((CheckBox) offers.findViewById(R.id.unica_detail_accept)).setChecked(true);
        offers.findViewById(R.id.unica_detail_submit).performClick();
        assertTrue(HomeInternet.waitForDialog("Fiber 200 Mbps kampanyasına katılmak istediğinize emin misiniz?"));
        HomeInternet.clickDialog(offers.getString(R.string.DIALOG_Onay));
        HomeInternet.waitFor(() -> Screens.texts(offers).contains("Kampanya talebiniz alındı. Hızınız 3 iş günü içinde artırılacaktır."));
        // The server records accepted offer ids per user, in the order they were accepted.
        assertEquals(List.of("UNC-1001"), HomeInternet.server().acceptedOffers("deniz.yilmaz"));

        // the next offer is asked about at once
        offers.findViewById(R.id.unica_offer_result_ok).performClick();
        HomeInternet.waitFor(() -> Screens.texts(offers).contains("Wi-Fi Güçlendirici Hediye"));
        offers.findViewById(R.id.unica_offer_accept).performClick();
        // This offer has no terms page, so accepting goes straight to a confirmation dialog.
        assertTrue(Screens.waitForDialog(offers, "Wi-Fi güçlendirici kampanyasına katılmak istiyor musunuz?"));
        Screens.clickDialogText(offers, offers.getString(R.string.accept));
        HomeInternet.waitFor(() -> Screens.texts(offers).contains("Cihazınız 5 iş günü içinde adresinize gönderilecektir."));
        offers.findViewById(R.id.unica_offer_result_ok).performClick();
        HomeInternet.idle();
        // Confirming the last offer's result finishes the screen.
        assertTrue(offers.isFinishing());
        assertEquals(List.of("UNC-1001", "UNC-1002"), HomeInternet.server().acceptedOffers("deniz.yilmaz"));
    }

    @Test
    public void specialForMeListsTheCampaignsAndOpensTheirDetail() {
        SpecialForMeActivity list = start(SpecialForMeActivity.class);
        HomeInternet.waitFor(() -> Screens.texts(list).contains("3. Yılınıza Özel"));
        assertTrue(Screens.texts(list).contains("Ek Kota Hediyesi"));

        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.getChildAt(0).performClick();
        // Screens.open takes the detail activity that the row click started.
        GenisbantTenureDetailActivity detail = Screens.open(list, GenisbantTenureDetailActivity.class);
        List<String> texts = Screens.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("3. Yılınıza Özel", "Sadakatinize teşekkür olarak 3 ay %20 indirim",
                "Kampanya Detayı", "Hemen Katıl")));

        detail.findViewById(R.id.bTenureActivate).performClick();
        // Activating sends an SMS intent built by the screen instead of making a server call.
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:5555", sms.getDataString());
    }
}
