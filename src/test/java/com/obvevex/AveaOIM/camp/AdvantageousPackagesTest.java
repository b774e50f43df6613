/*
 * Signs in a postpaid line, opens the packages screen from the CampaignsActivity list and checks
 * its packages, then does the same for a prepaid line, which gets the no-packages message and the
 * button to browse packages. open() finds the list row by its text, clicks it, and waits through
 * Camp.nextWhenStarted for the screen that the click starts.
 */
package com.obvevex.AveaOIM.camp;

import android.widget.ListView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.campaign.banaozel.AdvantageousPackagesActivity;
import com.zenmefen.oim.campaign.banaozel.main.CampaignsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The advantageous packages, opened from the "Bana Özel" screen: the line's packages, or the message that it has none. */
@RunWith(RobolectricTestRunner.class)
public class AdvantageousPackagesTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void theLinesAdvantageousPackagesShowAndALineWithoutAnyIsTold() {
        Screens.signIn(Camp.POSTPAID);
        AdvantageousPackagesActivity packages = open();
        Camp.assertShows(packages, "Avantajlı 8 GB");
        Camp.assertShows(packages, "Avantajlı 1000 Dakika");

        // Signing in again replaces the current line, so the second open reads the prepaid line's
        // answer.
        Screens.signIn(Camp.PREPAID);
        AdvantageousPackagesActivity none = open();
        Camp.assertShows(none, "Size özel avantajlı paket bulunmuyor.");
        Camp.assertShows(none, "Paketlere Göz At");
    }

    private static AdvantageousPackagesActivity open() {
        CampaignsActivity hub = Camp.start(CampaignsActivity.class, null);
        ListView list = hub.findViewById(R.id.campaigns_list);
        // Every row equal to the title is clicked, not only the first; items are compared as
        // objects, so the row's item must be exactly that String.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Avantajlı Paketler".equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
            }
        }
        return Camp.nextWhenStarted(hub, AdvantageousPackagesActivity.class);
    }
}
