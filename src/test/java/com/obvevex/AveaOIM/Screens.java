package com.obvevex.AveaOIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.StartActivity;
import com.zenmefen.oim.data.model.login.LatestLogin;
import com.zenmefen.oim.login.LoginActivity;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.newlogin.UnificationOffersActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.server.MobileLoginPart;
import unnamed.ChannelType;
import unnamed.InitState;
import unnamed.LoginStorage;

/** What the tests share: reading screens and dialogs, following started activities, the real login, a signed-in state. */
public final class Screens {

    private Screens() {
    }

    public static MobileLoginPart mobileLogin() {
        return TestHost.server().part(MobileLoginPart.class);
    }

    /** The activity the last action started, built from its intent and shown. */
    public static <T extends Activity> T open(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a later call sees the
        // next started activity, not this one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The activity is built from the very intent that was started, so its extras reach the new
        // screen; setup() runs it through create, start and resume.
        T screen = Robolectric.buildActivity(expected, next).setup().get();
        // The condition is never true, so this just waits 200 ms for the new screen's first work
        // to settle.
        TestHost.waitUntil(() -> false, 200);
        return screen;
    }

    /** Waits until the activity starts another one, and gives its intent (null when none came). */
    public static Intent waitForStart(Activity from) {
        Intent[] next = new Intent[1];
        // The intent is stored in an array because a lambda cannot assign a local variable; the
        // result stays null when nothing starts within 10 seconds.
        TestHost.waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 10_000);
        return next[0];
    }

    /** The texts of the shown dialog fragments. */
    public static List<String> dialogTexts(FragmentActivity activity) {
        List<String> texts = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Dialog fragments whose view has not been created yet are skipped.
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                texts.addAll(texts(fragment.getView()));
            }
        }
        return texts;
    }

    /** Waits for a dialog showing the text. */
    public static boolean waitForDialog(FragmentActivity activity, String text) {
        // Any shown dialog text that contains the given text counts, unlike clickDialogText, which
        // needs the exact text.
        return TestHost.waitUntil(() -> dialogTexts(activity).stream().anyMatch(t -> t.contains(text)), 10_000);
    }

    /** The visible texts under the view, top to bottom. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are left out; texts are gathered depth-first, each view before its children,
        // in child order.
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

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Clicks the view showing exactly this text (in the screen or its dialogs). */
    public static void clickText(View root, String text) {
        // Unlike texts(), the search does not check visibility.
        View view = findText(root, text);
        if (view == null) {
            // The failure lists the visible texts under root, to show what was there instead.
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        view.performClick();
    }

    public static void clickDialogText(FragmentActivity activity, String text) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only the first dialog fragment holding the exact text gets the click; the remaining
            // dialogs are not searched.
            if (fragment instanceof DialogFragment && fragment.getView() != null && findText(fragment.getView(), text) != null) {
                findText(fragment.getView(), text).performClick();
                return;
            }
        }
        throw new AssertionError("no dialog with " + text + " in " + dialogTexts(activity));
    }

    private static View findText(View view, String text) {
        // contentEquals compares the characters of the shown CharSequence, so styled text still
        // matches its plain string.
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

    /** No one signed in (the login state is process-wide and outlives a test's Application). */
    public static void signOut() {
        // All three pieces are process-wide, so a test that skips this can inherit the previous
        // test's login.
        LatestLogin.reset();
        User.set(null);
        AveaOIMApplication.setLoggedIn(false);
    }

    /** The state the mobile login leaves (a postpaid line): the user, the login flag and the stored login of the number. */
    public static User signIn(String msisdn) {
        // The user is built through Gson from JSON carrying the number, customer group 1, prepaid
        // false and a test token. The number is spliced into the JSON text as it is, so it must be
        // plain digits.
        User user = new com.google.gson.Gson().fromJson("{\"customerBean\": {\"msisdn\": \"" + msisdn
                + "\", \"customerGroup\": 1, \"prepaid\": false}, \"userToken\": \"test-token\"}", User.class);
        User.set(user);
        AveaOIMApplication.setLoggedIn(true);
        // The stored login records the number as the mobile-channel user, and both the login and
        // the number are saved, so code reading the stored login finds this number.
        LatestLogin login = LatestLogin.getInstance();
        login.setLoggedInUserInfo(msisdn, null, true);
        login.setCurrentChannel(ChannelType.MOBILE);
        LoginStorage.get().save(login);
        LoginStorage.get().saveMsisdn(msisdn);
        return user;
    }

    /** The real mobile login: the start screen's mobile tile, the number and password, the offers, the main screen. */
    public static MainActivity logIn(String msisdn, String password) {
        return logIn(msisdn, password, MainActivity.class);
    }

    /** The real mobile login, on to the screen the offers open next (a corporate firm manager's: CorporateActivity). */
    public static <T extends Activity> T logIn(String msisdn, String password, Class<T> next) {
        // Any earlier login is cleared first, so the flow starts from no session.
        signOut();
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.phone_edit_text)).setText(msisdn);
        ((EditText) login.findViewById(R.id.password_edit_text)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        Intent offers = waitForStart(login);
        assertNotNull("no login", offers);
        // The offers activity is built straight from that intent, then open() checks that what it
        // starts next is of class next and builds it.
        return open(Robolectric.buildActivity(UnificationOffersActivity.class, offers).setup().get(), next);
    }

    /** From the start screen's mobile tile to the login screen (on a device with its Android id). */
    public static LoginActivity openLogin() {
        // A fixed Android id is written to the secure settings before the start screen is built,
        // so every run reports the same device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The flag is reset before the start screen is built, so the wait below sees this run's
        // init and not a previous test's.
        InitState.completed = false;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TestHost.waitUntil(() -> InitState.completed, 10_000);
        // The mobile tile is clicked once init has completed or after 10 seconds, whichever comes
        // first; the wait's result is not checked.
        start.findViewById(R.id.mobil_layout).performClick();
        return open(start, LoginActivity.class);
    }
}
