package com.obvevex.AveaOIM.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.campaign.view.page.CampaignDisplayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.CampaignData;

/** The campaign pages: a campaign shown, its offer declined, the next offer asked in the dialog and taken; the page closes. */
@RunWith(RobolectricTestRunner.class)
public class CampaignPagesTest {

    private static final String CAMPAIGNS = "[{\"id\": \"C100\", \"name\": \"Hediye İnternet\", \"url\": \"\", \"pages\": ["
            + "{\"description\": \"Hattınıza 10 GB hediye internet\", \"items\": ["
            + "{\"label\": \"İstemiyorum\", \"type\": 1, \"priority\": 2, \"action\": 2},"
            + "{\"label\": \"Hemen Katıl\", \"type\": 0, \"priority\": 1, \"action\": 1}]},"
            + "{\"confirmMessage\": \"Yarı fiyatına 5 GB ister misiniz?\", \"positiveText\": \"Evet\", \"negativeText\": \"Hayır\","
            + " \"positiveAction\": 3, \"negativeAction\": 4}]}]";

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void aDeclinedOfferAsksTheNextOneAndTakingItClosesThePage() {
        Screens.signIn(Camp.POSTPAID);
        ArrayList<CampaignData> campaigns = new Gson().fromJson(CAMPAIGNS, new TypeToken<ArrayList<CampaignData>>() { }.getType());
        CampaignDisplayActivity screen = Camp.start(CampaignDisplayActivity.class, new Intent().putParcelableArrayListExtra("data", campaigns));
        Camp.assertShows(screen, "Hattınıza 10 GB hediye internet");
        assertEquals(Arrays.asList("Hattınıza 10 GB hediye internet", "Hemen Katıl", "İstemiyorum"), Screens.texts(screen).subList(0, 3));
        assertTrue(TestHost.waitUntil(() -> Camp.camp().campaignShown(Camp.POSTPAID, "C100") == 1, 10_000));

        Camp.click(screen, "İstemiyorum");
        assertTrue(Screens.waitForDialog(screen, "Yarı fiyatına 5 GB ister misiniz?"));
        Screens.clickDialogText(screen, "Evet");
        assertTrue(TestHost.waitUntil(screen::isFinishing, 10_000));
        assertEquals(Arrays.asList(2, 3), Camp.camp().campaignAnswers(Camp.POSTPAID, "C100"));
    }
}
