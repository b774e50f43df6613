package com.obvevex.AveaOIM.ohmb;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.menu.MenuTabFragmentActivity;
import com.zenmefen.oim.AveaOIMApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PhoneLine;

/** Other subscriptions: the user moves to another of their lines; one line alone has none to move to. */
@RunWith(RobolectricTestRunner.class)
public class OtherSubscriptionsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void signedIn() {
        Landline.signIn();
    }

    @Test
    public void theUserMovesToTheirOtherLine() {
        String token = AveaOIMApplication.getSession().getSessionToken();
        // a user with two lines (the lines of the login's subscription answer)
        PhoneLine[] lines = new Gson().fromJson("[{\"subscriptionId\": 1, \"userId\": \"1001\", \"number\": \"2124440000\"},"
                + " {\"subscriptionId\": 2, \"userId\": \"1001\", \"number\": \"2124449999\"}]", PhoneLine[].class);
        AveaOIMApplication.setSubscriptions(lines);
        AveaOIMApplication.setSingleSubscription(false);

        MenuTabFragmentActivity screen = Landline.open("100", "Diğer Aboneliklerim");
        Landline.clickRow(screen.findViewById(R.id.abonelik_list_view), "2124449999");
        Landline.accept(screen);
        Landline.assertDialog(screen.getString(R.string.MSG_BASARILI));
        assertEquals("2124449999", AveaOIMApplication.getSelectedSubscription().getNumber());
        TestHost.waitUntil(() -> host.server().lastRequest("/landline/rest/endSession") != null, 10_000);
        assertEquals(token, host.server().lastRequest("/landline/rest/endSession").param("token"));
    }

    @Test
    public void aSingleLineHasNoOtherSubscription() {
        MenuTabFragmentActivity screen = Landline.open("100", "Diğer Aboneliklerim");
        Landline.waitForDialog();
        Landline.assertDialog(screen.getString(R.string.no_tt_subscription));
    }
}
