/*
 * Drives the app's launch under Robolectric against the server that TestHost's rule resets before
 * each test. launch() resolves the launcher intent, builds StartActivity and waits for
 * InitState.completed; the tests then read the init request the server recorded and the texts of
 * the visible view tree. The view helpers walk views recursively: texts collects the non-empty
 * text of visible TextViews, findText finds the first TextView whose text equals a string, and
 * dialogTexts and clickText do the same inside shown DialogFragments. Server settings such as
 * latency, maintenance and versions must be set before the launch or click they should affect,
 * since init goes out while the activity is set up.
 */
package com.obvevex.AveaOIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norroto.guest.GuestOperationActivity;
import com.tt.ohm.login.OHMHomeViewControllerNew;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.StartActivity;
import com.zenmefen.oim.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.server.Request;
import unnamed.ChannelInitializer;
import unnamed.InitState;

/** The program's start: the Application, the launcher, the init request and the channel tiles. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Before each test the server is reset and the app's base URLs point at it; after each test
     * process-wide state is cleared, so the tests don't depend on their order.
     */
    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void appStartsSendsInitAndShowsTheTiles() {
        AveaOIMApplication app = (AveaOIMApplication) RuntimeEnvironment.getApplication();
        // Identity comparison: the static instance must be this very object, not merely an equal
        // one.
        assertTrue(AveaOIMApplication.getInstance() == app);
        // onCreate ran past its last steps: the push channel and the crash handler are set up
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel(ChannelInitializer.DEFAULT_CHANNEL_ID));
        // Compared by name prefix, so a nested or anonymous class inside
        // unnamed.CrashReporterInitializer also passes, e.g. one named CrashReporterInitializer$1.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith("unnamed.CrashReporterInitializer"));

        StartActivity start = launch();

        // lastRequest gives the latest recorded request to the path, which here is the init that
        // launch waited for; null would mean none was sent.
        Request init = host.server().lastRequest("/mobile/init");
        assertNotNull(init);
        // The version sent must be 1.0, the same version the screen later shows as "Sürüm 1.0".
        assertEquals("1.0", init.param("appVersion"));
        assertNotNull(init.param("deviceId"));
        List<String> texts = texts(start.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Mobil") && texts.contains("Ev Telefonu") && texts.contains("Ev İnterneti"));
        assertTrue(texts.toString(), texts.contains("Sürüm 1.0"));
        // The server must hold a token for the very device id that this init carried.
        assertNotNull(host.server().appToken(init.param("deviceId")));
    }

    @Test
    public void initErrorShowsTheRetryDialogOnTheMobileTileAndRetryOpensLogin() {
        // Set before launch, so the first init, sent during setup, already gets the error and the
        // screen is left with retryPending true.
        host.server().setMaintenance(true);
        StartActivity start = launch();
        assertTrue(start.retryPending);

        // a network's delay: the progress dialog of the click is on screen before the answer comes
        host.server().setLatency(1000);
        // With a retry pending, the tap sends init again; the dialog with the retry and cancel
        // buttons and the server's maintenance message follows its answer.
        start.findViewById(R.id.mobil_layout).performClick();
        assertTrue(TestHost.waitUntil(() -> dialogTexts(start).contains(start.getString(R.string.yeniden_dene)), 10_000));
        assertTrue(dialogTexts(start).contains(start.getString(R.string.vazgec)));
        assertTrue(dialogTexts(start).stream().anyMatch(text -> text.contains("maintenance")));
        // One init from the launch plus one from the tile tap; a third would mean the tap sent
        // init twice.
        assertEquals(2, countInitRequests());

        host.server().setMaintenance(false);
        // Maintenance is turned off first so that the retry's init succeeds; clickText searches
        // only shown dialog fragments.
        clickText(start, start.getString(R.string.yeniden_dene));
        // Waits on the flag rather than a fixed delay, since the retry's request still crosses the
        // 1000 ms latency set above.
        assertTrue(TestHost.waitUntil(() -> !start.retryPending, 10_000));
        // getNextStartedActivity hands out the oldest started intent not yet read, so this is the
        // first screen started after the retry.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTileTappedBeforeInitAnswersOpensItsScreenAfterTheAppWentToTheBackground() {
        // a network's delay: the tile is tapped while init is still on its way
        host.server().setLatency(1000);
        // Built here rather than through launch(), which would wait for init and lose the window
        // in which the tile is tapped before the answer.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        org.robolectric.android.controller.ActivityController<StartActivity> controller =
                Robolectric.buildActivity(StartActivity.class, launcher).setup();
        StartActivity start = controller.get();
        // With 1000 ms latency, init is still on its way right after setup.
        assertFalse(InitState.completed);
        assertTrue(start.findViewById(R.id.mobil_layout).isShown());
        start.findViewById(R.id.mobil_layout).performClick();
        // Only 500 ms: the dialog must show well before the answer, which takes at least 1000 ms.
        assertTrue(TestHost.waitUntil(() -> start.progressDialog != null && start.progressDialog.isVisible(), 500));

        // the user leaves the app before the answer comes
        controller.pause().saveInstanceState(new android.os.Bundle()).stop();
        // The answer is awaited only after the activity was paused, saved its state and stopped,
        // so the screen below is started from the background.
        assertTrue(TestHost.waitUntil(() -> InitState.completed, 10_000));
        // A condition that is never true just runs the looper for about 200 ms, letting work
        // posted after init's completion run.
        TestHost.waitUntil(() -> false, 200);
        Intent next = shadowOf(start).getNextStartedActivity();
        // Even when the answer arrives in the background, the tapped tile must still lead to
        // login.
        assertNotNull("nothing started", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void forcedUpdateShowsTheUpdateDialogInsteadOfGoingOn() {
        // Both versions are above the app's 1.0, so the update is forced rather than offered: the
        // update button shows but the later one does not.
        host.server().setLatestVersion("2.0");
        host.server().setMinimumVersion("2.0");
        StartActivity start = launch();

        assertTrue(TestHost.waitUntil(() -> dialogTexts(start).contains(start.getString(R.string.shared_update)), 10_000));
        assertFalse(dialogTexts(start).contains(start.getString(R.string.shared_update_later)));
        // The dialog is found by its tag "update"; a forced update can't be dismissed: it is not
        // cancelable and it has no tv_negative view.
        DialogFragment update = (DialogFragment) start.getSupportFragmentManager().findFragmentByTag("update");
        assertFalse(update.isCancelable());
        assertNull(update.getView().findViewById(R.id.tv_negative));
        // "Sürüm 1.0", shown after a normal init, is absent from the visible texts here.
        assertFalse(texts(start.getWindow().getDecorView()).contains("Sürüm 1.0"));
    }

    @Test
    public void eachTileAndTheGuestButtonOpenTheirScreen() {
        // After a completed init each tap starts its screen at once, so open reads the intent
        // without waiting for it.
        StartActivity start = launch();

        start.findViewById(R.id.mobil_layout).performClick();
        // Each open consumes the started intent and builds its screen, so the next tap's intent is
        // the next one read.
        Activity login = open(start, LoginActivity.class);
        assertFalse(texts(login.getWindow().getDecorView()).isEmpty());

        start.findViewById(R.id.home_phone_layout).performClick();
        Activity homePhone = open(start, OHMHomeViewControllerNew.class);
        assertTrue(homePhone.findViewById(R.id.buttonGiris).isShown());

        start.findViewById(R.id.home_internet_layout).performClick();
        // Only that the right activity starts and sets up is checked here, not its content.
        open(start, com.melveren.oim.MainActivity.class);

        start.findViewById(R.id.bt_other_guest_operations).performClick();
        Activity guest = open(start, GuestOperationActivity.class);
        assertFalse(texts(guest.getWindow().getDecorView()).isEmpty());
    }

    private static StartActivity launch() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The manifest's launcher entry must resolve to StartActivity, so the test starts the same
        // screen a user's tap on the icon would.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        assertEquals(StartActivity.class.getName(), info.activityInfo.name);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        // Init runs in the background; the looper is run until the flag is set or 10 s pass, and a
        // timeout fails the test.
        assertTrue(TestHost.waitUntil(() -> InitState.completed, 10_000));
        TestHost.waitUntil(() -> false, 200);
        return start;
    }

    /** The activity the last click started, built from its intent and shown. */
    private static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Robolectric records started intents instead of starting them, so the recorded intent is
        // used to build and set up the next screen.
        T screen = Robolectric.buildActivity(expected, next).setup().get();
        TestHost.waitUntil(() -> false, 200);
        return screen;
    }

    /**
     * Counts every recorded request whose path is exactly /mobile/init.
     */
    private int countInitRequests() {
        int n = 0;
        for (Request request : host.server().requests()) {
            if (request.path.equals("/mobile/init")) {
                n++;
            }
        }
        return n;
    }

    /**
     * Only dialog fragments that have a view are read; any other fragment adds nothing.
     */
    private static List<String> dialogTexts(FragmentActivity activity) {
        List<String> texts = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                texts.addAll(texts(fragment.getView()));
            }
        }
        return texts;
    }

    /**
     * Clicks the first TextView, in the first shown dialog fragment holding one, whose text equals
     * text exactly; fails the test when none matches.
     */
    private static void clickText(FragmentActivity activity, String text) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                View view = findText(fragment.getView(), text);
                if (view != null) {
                    view.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * Depth-first: the view itself, then each child in order; contentEquals compares the String
     * with whatever CharSequence getText returns, spanned text included.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A view that is not VISIBLE hides its whole subtree, so the walk stops there; e.g. a GONE
     * layout holding a TextView "x" yields an empty list. Empty texts are skipped.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
