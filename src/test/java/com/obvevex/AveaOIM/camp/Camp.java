/*
 * Shared helpers for the campaign tests, built on Screens and TestHost. A screen is reached in
 * three ways: start() launches it from a plain host activity, next() and nextWhenStarted() take
 * the intent the current screen started, and follow() and open() pass a deep link through
 * DeepLinkHandlerActivity. Each helper that shows a screen builds it from the recorded intent with
 * Robolectric and then runs the looper briefly; waitForText and waitForMessage poll for up to 10 s
 * through TestHost.waitUntil.
 */
package com.obvevex.AveaOIM.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.deeplink.DeepLinkHandlerActivity;
import com.zenmefen.oim.StartActivity;
import com.zenmefen.oim.deeplink.DeepLinkPages;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.CampaignsPart;
import unnamed.InitState;

/** What the campaign tests share: the server's part, links followed as the link handler opens them, screen texts. */
final class Camp {

    /**
     * The two lines the tests sign in with; startSignedIn marks the line prepaid exactly when it
     * equals PREPAID.
     */
    static final String POSTPAID = "5321234567";
    static final String PREPAID = "5339876543";

    private Camp() {
    }

    /** The launcher ran its init (the answer's feature switches are on), then the line signed in. */
    static void startSignedIn(String msisdn) {
        // Signs out and clears the flag first, so the wait below sees this launch's init and not
        // an earlier one.
        Screens.signOut();
        InitState.completed = false;
        Robolectric.buildActivity(StartActivity.class).setup();
        TestHost.waitUntil(() -> InitState.completed, 10_000);
        // Prepaid is set on the signed-in customer here rather than taken from the server's
        // answer.
        Screens.signIn(msisdn).getCustomerBean().setPrepaid(PREPAID.equals(msisdn));
    }

    /** The screen as its entry starts it (an activity's plain intent), shown. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // A plain Activity is the caller, so the screen receives exactly the intent given, with
        // its class set.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A null intent becomes a plain explicit one; a given intent keeps its extras and gets the
        // screen's class.
        from.startActivity(intent == null ? new Intent(from, screen) : intent.setClass(from, screen));
        return Screens.open(from, screen);
    }

    /** The activity the screen started, shown. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Screens.open(from, screen);
    }

    /** The activity the screen starts once its request is answered, shown. */
    static <T extends Activity> T nextWhenStarted(Activity from, Class<T> screen) {
        // Unlike next, waits for the start, because the screen starts it only after its request is
        // answered.
        Intent next = Screens.waitForStart(from);
        assertNotNull("nothing started; screen shows " + Screens.texts(from), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T shown = Robolectric.buildActivity(screen, next).setup().get();
        // Runs the looper about 200 ms so the new screen's first requests and layout settle.
        TestHost.waitUntil(() -> false, 200);
        return shown;
    }

    /**
     * The server's campaigns part, through which a test reads or changes the campaign data.
     */
    static CampaignsPart camp() {
        return TestHost.server().part(CampaignsPart.class);
    }

    /** The intent of the screen the app's link handler opens for the link. */
    static Intent follow(String path) {
        // The link is the app's deep link base plus path, sent explicitly to
        // DeepLinkHandlerActivity.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(DeepLinkPages.APP_DEEP_LINK_BASE + path));
        view.setClassName(RuntimeEnvironment.getApplication(), DeepLinkHandlerActivity.class.getName());
        Activity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, view).setup().get();
        // The handler may start its target only after its own work, so the start is awaited.
        Intent next = Screens.waitForStart(handler);
        assertNotNull("nothing opened for " + path, next);
        return next;
    }

    /** The screen the link opens, shown. */
    static <T extends Activity> T open(String path, Class<T> screen) {
        Intent next = follow(path);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T shown = Robolectric.buildActivity(screen, next).setup().get();
        TestHost.waitUntil(() -> false, 200);
        return shown;
    }

    /** Waits until the screen shows the text (in a view or a dialog). */
    static boolean waitForText(Activity activity, String text) {
        // Looks for the text as a substring in the visible view texts first, then, for a
        // FragmentActivity, in the texts of its dialog fragments.
        return TestHost.waitUntil(() -> Screens.texts(activity).stream().anyMatch(t -> t.contains(text))
                || (activity instanceof androidx.fragment.app.FragmentActivity
                && Screens.dialogTexts((androidx.fragment.app.FragmentActivity) activity).stream().anyMatch(t -> t.contains(text))), 10_000);
    }

    /** Waits for a message showing the text: in a dialog fragment or in the latest alert dialog. */
    static boolean waitForMessage(androidx.fragment.app.FragmentActivity activity, String text) {
        // Only the latest alert dialog Robolectric recorded is checked, and it must still be
        // showing.
        return TestHost.waitUntil(() -> Screens.dialogTexts(activity).stream().anyMatch(t -> t.contains(text))
                || (org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                && org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && String.valueOf(org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains(text)), 10_000);
    }

    /** The line's "Bana Özel" list, signed in, once it shows the row. */
    static com.zenmefen.oim.campaign.banaozel.KytListActivity banaOzel(String msisdn, String row) {
        Screens.signIn(msisdn);
        com.zenmefen.oim.campaign.banaozel.KytListActivity list = start(com.zenmefen.oim.campaign.banaozel.KytListActivity.class, null);
        assertShows(list, row);
        return list;
    }

    /** The row of the "Bana Özel" list showing the title. */
    static android.view.View row(com.zenmefen.oim.campaign.banaozel.KytListActivity list, String title) {
        // Only the RecyclerView's attached children are searched, so the row must be laid out on
        // screen.
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(com.obvevex.AveaOIM.R.id.campaign_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains(title)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    static void click(Activity activity, String text) {
        // Searches the whole window, starting at the decor view.
        Screens.clickText(activity.getWindow().getDecorView(), text);
    }

    static void assertShows(Activity activity, String text) {
        // Waits up to 10 s before failing, and the failure lists the texts on screen.
        assertTrue("no " + text + " in " + Screens.texts(activity), waitForText(activity, text));
    }
}
