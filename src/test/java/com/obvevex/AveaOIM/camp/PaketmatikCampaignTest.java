/*
 * Adds the campaign card by hand over the list screen. commitNow attaches it at once, so its view
 * exists before polling starts. The test then waits up to 10 s for the card's loaded campaign and
 * checks that its button raises the package's terms in a dialog on the host activity.
 */
package com.obvevex.AveaOIM.camp;

import static org.junit.Assert.assertTrue;

import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.campaign.banaozel.KytListActivity;
import com.zenmefen.oim.campaign.banaozel.paketmatik.PaketmatikCampaignFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The paketmatik campaign card, a fragment no screen in the build hosts: added over the "Bana Özel"
 * list, whose repository it reads, it shows the line's paketmatik campaign and its button opens the
 * campaign's flow.
 */
@RunWith(RobolectricTestRunner.class)
public class PaketmatikCampaignTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void theCardShowsTheCampaignAndItsButtonOpensTheFlow() {
        KytListActivity list = Camp.banaOzel(Camp.POSTPAID, "Hediye İnternet");
        PaketmatikCampaignFragment card = new PaketmatikCampaignFragment();
        // android.R.id.content is the activity's root content frame, so the card is drawn over the
        // list rather than inside one of its views.
        list.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        assertTrue(TestHost.waitUntil(() -> Screens.texts(card.getView()).contains("Paketmatik 5 GB + 500 dk"), 10_000));

        Screens.clickText(card.getView(), "Paketini Oluştur");
        // The dialog is looked for on the list activity, the fragment's host, not on the fragment.
        assertTrue(Screens.waitForDialog(list, "5 GB internet ve 500 dakika, 30 gün, 59,90 TL."));
    }
}
