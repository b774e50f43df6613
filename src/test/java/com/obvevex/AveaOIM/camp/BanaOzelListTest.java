/*
 * Opens the postpaid line's list through Camp.banaOzel, which waits for the "Hediye İnternet" row,
 * checks three more rows, deletes that row and taps the "Fırsatlar" row.
 */
package com.obvevex.AveaOIM.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.campaign.banaozel.KytListActivity;
import com.zenmefen.oim.campaign.banaozel.mass.MassCampaignsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "Bana Özel" list: the line's rows; a campaign swiped away leaves it; the mass campaigns row opens them. */
@RunWith(RobolectricTestRunner.class)
public class BanaOzelListTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void theLinesRowsShowARemovedCampaignLeavesAndTheMassRowOpensTheCampaigns() {
        KytListActivity screen = Camp.banaOzel(Camp.POSTPAID, "Hediye İnternet");
        assertTrue(Screens.texts(screen).containsAll(java.util.Arrays.asList("Fırsatlar", "Avantajlı Paketler", "Hediyeni Kap")));

        // The row's delete_layout is clicked directly; its leaving is awaited because it happens
        // later, while "Hediyeni Kap" stays.
        Camp.row(screen, "Hediye İnternet").findViewById(R.id.delete_layout).performClick();
        assertTrue(TestHost.waitUntil(() -> !Screens.texts(screen).contains("Hediye İnternet"), 10_000));
        assertTrue(Screens.texts(screen).contains("Hediyeni Kap"));

        Camp.row(screen, "Fırsatlar").performClick();
        // Checks only the started intent's class, without building the next screen.
        assertEquals(MassCampaignsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
