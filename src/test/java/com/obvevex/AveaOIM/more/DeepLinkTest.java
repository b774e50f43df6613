/*
 * Checks deep links from outside the app. follow resolves a browsable view intent through the
 * manifest and requires that it lands on DeepLinkHandlerActivity. It then builds the handler and
 * returns the screen the handler starts, and the handler must finish. Signed in, each kind of link
 * opens its screen, some with an extra for the target tab or route. A mobile link opened while
 * signed out goes to the login screen and is kept pending. After sign-in, the offers screen starts
 * both the link and the main screen. Guest links open without a login. clearPending in @Before
 * stops one test's pending link from reaching the next.
 */
package com.obvevex.AveaOIM.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.melveren.oim.MenuActivity;
import com.norroto.guest.billpayment.GuestBillPaymentActivity;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.MenuPageActivity;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.deeplink.DeepLinkHandlerActivity;
import com.zenmefen.oim.deeplink.DeepLinkPages;
import com.zenmefen.oim.login.LoginActivity;
import com.zenmefen.oim.more.line_reset.LineResetActivity;
import com.zenmefen.oim.newlogin.UnificationOffersActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DeepLinkHelper;

/** Links from outside open their screens through the link table, the mobile ones after the login. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void signedOut() {
        Screens.signOut();
        // The pending link outlives a single test, so it is reset together with the sign-out.
        DeepLinkHelper.clearPending();
    }

    /** The screen the link handler starts for the link (it runs the init request first), reached through the manifest. */
    private static Intent follow(String link) {
        // The BROWSABLE category is part of what an outside link carries, so the link is resolved
        // the way it would arrive.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        // If nothing resolves, the link itself is compared instead of a class name, so the failure
        // message shows the link.
        assertEquals(DeepLinkHandlerActivity.class.getName(), target == null ? link : target.activityInfo.name);
        Activity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, view).setup().get();
        Intent next = Screens.waitForStart(handler);
        assertNotNull("nothing opened for " + link, next);
        // The handler only routes, and it finishes once it has started the next screen.
        assertTrue(handler.isFinishing());
        return next;
    }

    private static void assertOpens(Class<?> screen, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachKindOfLinkOpensItsScreen() {
        Screens.signIn("5321234567");
        String app = DeepLinkPages.APP_DEEP_LINK_BASE;
        String web = DeepLinkPages.WEB_DEEP_LINK_BASE;

        Intent tab = follow(app + "/mobil/" + DeepLinkPages.TAB_BILLS);
        assertOpens(MainActivity.class, tab);
        // Tab links open the main screen and pass the tab name as the "tab" extra.
        assertEquals(DeepLinkPages.TAB_BILLS, tab.getStringExtra("tab"));

        assertOpens(LineResetActivity.class, follow(web + DeepLinkPages.PATH_SETTINGS_LINE_RESET));
        assertOpens(GuestBillPaymentActivity.class, follow(app + DeepLinkPages.PATH_GUEST_OTHERS_PAY_BILL));
        assertOpens(MenuPageActivity.class, follow(app + "/sabit/faturalar"));
        Intent broadband = follow(web + "/genisbant/faturalar/odeme");
        assertOpens(MenuActivity.class, broadband);
        // The rest of the path, "odeme", is passed on as the "route" extra.
        assertEquals("odeme", broadband.getStringExtra("route"));
    }

    @Test
    public void aMobileLinkBeforeLoginOpensTheLoginThenTheLinkedScreen() {
        String link = DeepLinkPages.APP_DEEP_LINK_BASE + DeepLinkPages.PATH_SETTINGS_LINE_RESET;
        // Signed out, a mobile link goes to the login first.
        assertOpens(LoginActivity.class, follow(link));

        Screens.signIn("5321234567");
        // After sign-in, the offers screen starts the pending link and the main screen.
        Activity afterLogin = Robolectric.buildActivity(UnificationOffersActivity.class).setup().get();
        Intent linked = shadowOf(afterLogin).getNextStartedActivity();
        // The first recorded intent is the pending link, and the second is the main screen.
        assertOpens(MainActivity.class, shadowOf(afterLogin).getNextStartedActivity());
        assertEquals(link, linked.getDataString());
        // Followed again, the pending link now opens its screen directly.
        assertOpens(LineResetActivity.class, follow(linked.getDataString()));
    }

    @Test
    public void aGuestLinkOpensWithoutLogin() {
        // Guest bill payment needs no sign-in. @Before left the user signed out.
        assertOpens(GuestBillPaymentActivity.class, follow(DeepLinkPages.WEB_DEEP_LINK_BASE + DeepLinkPages.PATH_GUEST_OTHERS_PAY_BILL));
    }
}
