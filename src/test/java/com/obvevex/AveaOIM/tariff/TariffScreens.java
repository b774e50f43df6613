/*
 * Helpers the tariff tests share: signing in a prepaid line, and tapping a list row by the text it
 * shows.
 */
package com.obvevex.AveaOIM.tariff;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.models.User;

/** What the usage and tariff tests share: a prepaid line signed in, a list row tapped. */
final class TariffScreens {

    private TariffScreens() {
    }

    /** The state the mobile login leaves for a prepaid line. */
    static void signInPrepaid(String msisdn) {
        Screens.signIn(msisdn);
        // Replaces the user that signIn stored with one carrying the same number and a customer
        // bean marked prepaid, so screens that branch on the prepaid flag take that branch.
        User.set(new com.google.gson.Gson().fromJson("{\"customerBean\": {\"msisdn\": \"" + msisdn
                + "\", \"customerGroup\": 1, \"prepaid\": true}, \"userToken\": \"test-token\"}", User.class));
    }

    /** Taps the list row showing the text (the clickable view around it). */
    static void tapRow(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // The matching TextView is often not clickable itself, so parents are climbed until one
        // has a click listener, as a row's root does; reaching the top leaves null.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            // Lists every text on the screen, so a failed lookup shows what the screen held.
            throw new AssertionError("no row " + text + " in " + Screens.texts(activity));
        }
        view.performClick();
        // Gives whatever the click started 300 ms to run before the caller goes on.
        TestHost.waitUntil(() -> false, 300);
    }

    private static View find(View root, String text) {
        // contentEquals compares against any CharSequence, styled text included, and needs the
        // whole text to match exactly.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first with children in order, so when a text appears twice the first one
            // reached in this order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
