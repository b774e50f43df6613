/*
 * Drives the campaign page opened from a row of the Bana Özel list: the page is started from the
 * list's recorded intent, its texts are checked, and the counts and answers kept by Camp.camp()
 * are read back. The second test posts a join for the same line and campaign to the server
 * directly while the dialog is open, so the app's answer arrives after the state has changed.
 */
package com.obvevex.AveaOIM.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.campaign.banaozel.KytListActivity;
import com.zenmefen.oim.campaign.view.page.CampaignDisplayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/** The campaign pages, opened from the "Bana Özel" list: a campaign shown, its offer declined, the next offer asked in the dialog and taken; the page closes. */
@RunWith(RobolectricTestRunner.class)
public class CampaignPagesTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * The answer checks further down use the campaign id C100, the id the Hediye İnternet row
     * opens.
     */
    @Test
    public void aDeclinedOfferAsksTheNextOneAndTakingItClosesThePage() {
        KytListActivity list = Camp.banaOzel(Camp.POSTPAID, "Hediye İnternet");
        Camp.row(list, "Hediye İnternet").findViewById(R.id.foreground_layout).performClick();
        CampaignDisplayActivity screen = Camp.nextWhenStarted(list, CampaignDisplayActivity.class);
        Camp.assertShows(screen, "Hattınıza 10 GB hediye internet");
        assertEquals(Arrays.asList("Hattınıza 10 GB hediye internet", "Hemen Katıl", "İstemiyorum"), Screens.texts(screen).subList(0, 3));
        // The page reports the showing on its own after it opens, so the count is polled with a
        // wait limit of 10_000 rather than read at once; a count of exactly 1 means the page
        // reported it once.
        assertTrue(TestHost.waitUntil(() -> Camp.camp().campaignShown(Camp.POSTPAID, "C100") == 1, 10_000));

        Camp.click(screen, "İstemiyorum");
        assertTrue(Screens.waitForDialog(screen, "Yarı fiyatına 5 GB ister misiniz?"));
        Screens.clickDialogText(screen, "Evet");
        assertTrue(TestHost.waitUntil(screen::isFinishing, 10_000));
        // The decline and the dialog's yes are both recorded for the line, in that order: decline
        // as 2, then yes as 3.
        assertEquals(Arrays.asList(2, 3), Camp.camp().campaignAnswers(Camp.POSTPAID, "C100"));
    }

    @Test
    public void anAnswerTheServiceRefusesInTheDialogShowsTheFailure() throws Exception {
        KytListActivity list = Camp.banaOzel(Camp.POSTPAID, "Hediye İnternet");
        Camp.row(list, "Hediye İnternet").findViewById(R.id.foreground_layout).performClick();
        CampaignDisplayActivity screen = Camp.nextWhenStarted(list, CampaignDisplayActivity.class);
        Camp.click(screen, "İstemiyorum");
        assertTrue(Screens.waitForDialog(screen, "Yarı fiyatına 5 GB ister misiniz?"));
        // meanwhile the line joins the campaign elsewhere, so the service refuses the dialog's answer
        HttpURLConnection join = (HttpURLConnection) new URL(host.server().baseUrls().get("mobile_url")
                + "/subscribers/" + Camp.POSTPAID + "/campaigns/C100/answer?action=1").openConnection();
        // This POST answers with action=1 before Evet is tapped, so the service already holds a
        // join when the dialog's answer arrives.
        join.setRequestMethod("POST");
        assertEquals(200, join.getResponseCode());

        Screens.clickDialogText(screen, "Evet");
        // The page shows the app's own error_callback_failure text, not the text of the dialog.
        assertTrue(Camp.waitForMessage(screen, screen.getString(R.string.error_callback_failure)));
    }
}
