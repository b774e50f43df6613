/*
 * Helpers for the login-way tests. signIn builds the User from a JSON string on top of
 * Screens.signIn and marks the application logged in. startFrom calls a screen's static start from
 * a bare activity and returns the screen it opened. clickRow finds a text view by exact text,
 * depth first, then climbs to the nearest ancestor with a click listener.
 */
package com.obvevex.AveaOIM.loginways;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.User;

import org.robolectric.Robolectric;

import java.util.function.Consumer;

/** What the login-way tests share beyond Screens: a sign-in with a user id, rows of lists, starts from the application. */
final class LoginWaysScreens {

    /**
     * Only static helpers; no instances.
     */
    private LoginWaysScreens() {
    }

    /** Signed in with the user id the login answers carry (the number itself). */
    static void signInWithUserId(String msisdn) {
        // The private signIn sets a user without userId first; the User is then replaced with one
        // whose userId and msisdn are both the number.
        signIn(msisdn, "\"customerGroup\": 1");
        User.set(new Gson().fromJson("{\"userId\": \"" + msisdn + "\", \"customerBean\": {\"msisdn\": \"" + msisdn
                + "\", \"customerGroup\": 1}, \"userToken\": \"test-token\"}", User.class));
    }

    /**
     * group is a raw JSON member spliced into customerBean. For example, "\"customerGroup\": 1"
     * gives {"msisdn": "<number>", "customerGroup": 1, "prepaid": false}.
     */
    private static void signIn(String msisdn, String group) {
        Screens.signIn(msisdn);
        User.set(new Gson().fromJson("{\"customerBean\": {\"msisdn\": \"" + msisdn
                + "\", " + group + ", \"prepaid\": false}, \"userToken\": \"test-token\"}", User.class));
        AveaOIMApplication.setLoggedIn(true);
    }

    /** The activity that the program's static start(context) opens from a screen, shown. */
    static <T extends Activity> T startFrom(Consumer<Activity> start, Class<T> expected) {
        // A bare set-up Activity serves as the screen the static start is called from;
        // Screens.open then takes the activity it launched.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(from);
        return Screens.open(from, expected);
    }

    /** Clicks the list row (the clickable view) that shows this text. */
    static void clickRow(View root, String text) {
        View view = find(root, text);
        // Rows usually carry the listener on a container, so the search climbs from the matching
        // text view. It stops at the first ancestor with a listener, or at a parent that is not a
        // View.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        // With no such row, the error lists every text on screen.
        if (view == null) {
            throw new AssertionError("no row " + text + " in " + Screens.texts(root));
        }
        view.performClick();
    }

    /**
     * A substring match against every text of the activity.
     */
    static boolean shows(Activity activity, String text) {
        return Screens.texts(activity).stream().anyMatch(t -> t.contains(text));
    }

    private static View find(View view, String text) {
        // The whole text must equal the given string; the first match in child order, depth first,
        // wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
