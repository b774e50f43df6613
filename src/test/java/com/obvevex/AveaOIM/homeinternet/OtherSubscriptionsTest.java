/*
 * Signs in a subscriber whose default subscription is set on the server first, opens the
 * other-subscriptions screen by its number, and picks the only other subscription listed. The
 * server's default must change to it. Opening the dashboard again must then show the plan of the
 * chosen subscription.
 */
package com.obvevex.AveaOIM.homeinternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.melveren.oim.MenuActivity;
import com.melveren.oim.ayarlar.DigerAboneliklerimFragment;
import com.melveren.oim.dashboard.DashboardFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SubscriptionsResponse;

/** Other subscriptions: the subscriber's other subscription chosen becomes the one the screens show. */
@RunWith(RobolectricTestRunner.class)
public class OtherSubscriptionsTest {

    /**
     * JUnit runs this rule around each test, so the server part below holds the subscriptions.
     */
    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void anotherSubscriptionIsChosenAndShown() {
        // The kept subscriptions response is cleared, so the list is fetched for this test instead
        // of reused from an earlier one.
        SubscriptionsResponse.cached = null;
        // The default is set before signing in. The dashboard should then show this subscription's
        // plan.
        HomeInternet.server().setDefaultSubscription("ayse.demir", "8881112233");
        MenuActivity menu = HomeInternet.signIn("ayse.demir@example.com", "Cd5678");
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
        HomeInternet.waitFor(() -> HomeInternet.texts(menu).contains("VDSL 35 Mbps Limitsiz"));

        // 28 opens the other-subscriptions screen.
        menu.navigateTo(28, null);
        DigerAboneliklerimFragment other = HomeInternet.waitForScreen(menu, DigerAboneliklerimFragment.class);
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains(
                "8881112233 numaralı aboneliğiniz dışındaki aboneliklerinizden birini seçebilirsiniz."));
        ListView list = other.requireView().findViewById(R.id.digeraboneliklerim_Listview);
        // Only the subscriptions other than the current one are listed, so one of the two remains.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(HomeInternet.screenTexts(menu).contains("8884445566"));

        // The click selects the row, and continue sends the choice to the server. The confirmation
        // names the chosen number.
        list.getChildAt(0).performClick();
        HomeInternet.tap(menu, R.id.devam_button);
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("8884445566 numaralı aboneliği seçtiniz."));
        assertEquals("8884445566", HomeInternet.server().defaultSubscription("ayse.demir"));

        // the screens now show the chosen subscription
        menu.navigateTo(44, null);
        HomeInternet.waitFor(() -> HomeInternet.texts(menu).contains("ADSL 8 Mbps 25 GB"));
    }
}
