/*
 * Checks the featured scratch-card campaign on the prepaid line. The list row starts the featured
 * screen, and the test waits for the static success flag that screen sets. It then ends the intro
 * video by calling its completion listener. Finally it scratches the card image with synthesized
 * touches until the gift text shows and the service records the gift as taken.
 */
package com.obvevex.AveaOIM.camp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.campaign.banaozel.FeaturedCampaignActivity;
import com.zenmefen.oim.campaign.banaozel.KytListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The featured campaign, opened from the "Bana Özel" list: after the intro video the gift card shows; scratched, the gift is taken and shown. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedCampaignTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void theScratchedCardGivesTheGift() {
        // campaignSuccess is static, so it outlives a single test. Resetting it first stops a
        // value left over from earlier from satisfying the wait below.
        FeaturedCampaignActivity.resetSuccess();
        KytListActivity list = Camp.banaOzel(Camp.PREPAID, "Hediyeni Kap");
        Camp.row(list, "Hediyeni Kap").performClick();
        FeaturedCampaignActivity screen = Camp.nextWhenStarted(list, FeaturedCampaignActivity.class);

        // the service allows the gift; the intro video ends
        assertTrue(TestHost.waitUntil(() -> FeaturedCampaignActivity.campaignSuccess, 10_000));
        VideoView video = screen.findViewById(R.id.campaign_video_view);
        // Robolectric plays no video, so the registered completion listener is called by hand to
        // move past the intro.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Camp.assertShows(screen, "Hediyeni Kap!");
        // The card must have been reported as shown before scratching starts.
        assertTrue(TestHost.waitUntil(() -> Camp.camp().featuredShown(Camp.PREPAID), 10_000));

        scratch(screen.findViewById(R.id.gift_scratch_image));
        Camp.assertShows(screen, "Tebrikler!");
        Camp.assertShows(screen, "1 GB internet hattınıza tanımlandı.");
        assertTrue(Camp.camp().featuredTaken(Camp.PREPAID));
    }

    /** A finger drawn over the card, row by row. */
    private static void scratch(View card) {
        // All events share one timestamp. The sweep zigzags down the card in 10 px steps, ending
        // at the right edge on even steps and the left edge on odd ones. For example, y=0 →
        // x=width, y=10 → x=0, y=20 → x=width, and this continues while y ≤ height.
        long time = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int y = 0; y <= card.getHeight(); y += 10) {
            card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, (y / 10) % 2 == 0 ? card.getWidth() : 0, y, 0));
            // A short pause after each move lets it be handled before the next one.
            TestHost.waitUntil(() -> false, 20);
        }
        card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, card.getHeight(), 0));
    }
}
