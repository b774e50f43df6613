/*
 * Shows the tutorial dialog on a bare AppCompatActivity, so nothing else on screen can answer the
 * assertions. The test waits for its text, taps the dialog fragment's root view and waits for the
 * callback. Only onTutorialDismissed sets the flag; onDismissed stays empty, so the pass depends
 * on the tutorial-specific callback alone.
 */
package com.obvevex.AveaOIM.camp;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.campaign.DialogPaketmatikCampaignTutorial;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DismissCallback;

/** The paketmatik tutorial, a dialog nothing in the build shows yet: its text, closed by a tap, telling its caller. */
@RunWith(RobolectricTestRunner.class)
public class PaketmatikTutorialTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void theTutorialShowsItsTextAndATapClosesIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array lets the anonymous callback change the flag, since a captured local
        // must be effectively final.
        boolean[] closed = {false};
        DialogPaketmatikCampaignTutorial.show(activity, new DismissCallback() {
            @Override
            public void onDismissed() {
            }

            @Override
            public void onTutorialDismissed() {
                closed[0] = true;
            }
        });
        assertTrue(Screens.waitForDialog(activity, "Paketmatik ile ihtiyacınıza göre paketinizi"));
        // The dialog fragment is found by its TAG, and a click on its root view stands for a tap
        // anywhere on it.
        activity.getSupportFragmentManager().findFragmentByTag(DialogPaketmatikCampaignTutorial.TAG).getView().performClick();
        assertTrue(TestHost.waitUntil(() -> closed[0], 10_000));
    }
}
