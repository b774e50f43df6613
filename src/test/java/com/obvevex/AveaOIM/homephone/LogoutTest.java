/*
 * Drives logout from the signed-in menu: the fifth tab's "Çıkış" item opens the logout activity.
 * That activity either ends the session and returns to the start screen or, when the server has a
 * survey open, opens the survey choice and keeps the session. Each test signs in through the login
 * helper first.
 */
package com.obvevex.AveaOIM.homephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.MobileOhmApplication;
import com.tt.ohm.anket.OHMAnketSecimViewController;
import com.tt.ohm.menu.MenuTabFragmentActivity;
import com.zenmefen.oim.StartActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu's logout item: the session ends on the server and the start screen opens again. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void offersAlreadyShown() {
        // Marks campaign offers as already requested before each test, so the menu opens from that
        // state.
        MobileOhmApplication.setCampaignOffersRequested(true);
    }

    /** The menu's "Daha Fazla" tab, then its "Çıkış" item. */
    private static MenuTabFragmentActivity openLogout(MenuPageActivity menu) {
        // Tab index 4 is the fifth tab, "Daha Fazla", whose list holds "Çıkış".
        menu.tabHost.setCurrentTab(4);
        TestHost.waitUntil(() -> false, 300);
        HomePhoneLoginTest.clickListItem(menu, "Çıkış");
        return Screens.open(menu, MenuTabFragmentActivity.class);
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheStartScreen() {
        MenuPageActivity menu = HomePhoneLoginTest.signIn("ali.yilmaz", "Ev2024parola!");
        MenuTabFragmentActivity logout = openLogout(menu);

        // The start screen is started again with EXIT set, and the server has ended the line's
        // session and received the logout page request.
        Intent next = Screens.waitForStart(logout);
        assertNotNull(next);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("EXIT", false));
        assertNull(HomePhoneLoginTest.homePhone().sessionUser());
        assertEquals("2124440000", host.server().lastRequest("/landline/rest/endSession").param("hizmetNo"));
        assertNotNull(host.server().lastRequest("/landline/logout.jsp"));
    }

    @Test
    public void anOpenSurveyIsOfferedInsteadOfEndingTheSession() {
        // With a survey open, logout leads to the survey choice instead, and the server session
        // stays with the user.
        HomePhoneLoginTest.homePhone().setSurveyOpen(true);
        MenuPageActivity menu = HomePhoneLoginTest.signIn("ali.yilmaz", "Ev2024parola!");
        MenuTabFragmentActivity logout = openLogout(menu);

        Intent next = Screens.waitForStart(logout);
        assertNotNull(next);
        assertEquals(OHMAnketSecimViewController.class.getName(), next.getComponent().getClassName());
        assertEquals("ali.yilmaz", HomePhoneLoginTest.homePhone().sessionUser());
    }
}
