/*
 * Gives the payment tests one way to put the app into a known state and drive its views.
 * startSignedIn runs first in each test: it signs out, reruns the launcher's init and signs a line
 * in. After that, mainOn, openWhenStarted and the activities the tests build see that line.
 * clickRow, find, type and alertText work on view trees and dialogs by their visible text.
 * server() exposes the PayPart whose state the tests assert on.
 */
package com.obvevex.AveaOIM.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.PayPart;
import unnamed.InitState;

/** What the bill and payment tests share: the app started and a line of pay.json signed in, its main screen on a tab. */
final class Pay {

    /** A postpaid line with unpaid bills, a saved card and mobile payment. */
    static final String POSTPAID = "05051112233";
    /** A prepaid line with a TL balance. */
    static final String PREPAID = "05059998877";
    /** A prepaid line that gives fixed-line package orders. */
    static final String FIKS = "05050001122";
    /** Another postpaid line (owner 12345678950) whose bills anyone may pay. */
    static final String OTHER = "5551234567";
    static final String OTHER_TCKN = "12345678950";
    /** A card the stand-in bank accepts, and one it refuses. */
    static final String CARD = "4111 1111 1111 1111";
    static final String REFUSED_CARD = "4000 0000 0000 0002";

    private Pay() {
    }

    /**
     * The payment part of the TestHost server, from which tests read balances, bills, orders and
     * requests.
     */
    static PayPart server() {
        return TestHost.server().part(PayPart.class);
    }

    /** The launcher ran its init (the answer's feature switches are on), then the line signed in. */
    static void startSignedIn(String msisdn) {
        // Signing out and clearing InitState.completed first keeps a true left by an earlier start
        // from ending the wait at once.
        Screens.signOut();
        InitState.completed = false;
        Robolectric.buildActivity(StartActivity.class).setup();
        // The wait's result is ignored: after 10 s sign-in goes ahead even if init has not
        // finished.
        TestHost.waitUntil(() -> InitState.completed, 10_000);
        // Only PREPAID and FIKS are marked prepaid; every other line, OTHER included, is left
        // postpaid on the customer bean.
        Screens.signIn(msisdn).getCustomerBean().setPrepaid(PREPAID.equals(msisdn) || FIKS.equals(msisdn));
    }

    /** The line's main screen on the tab ("tab2" bills, "tab3" payments). */
    static MainActivity mainOn(String tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // tabHost is read straight off MainActivity, and the 300 ms pause after it lets the chosen
        // tab load.
        main.tabHost.setCurrentTabByTag(tab);
        TestHost.waitUntil(() -> false, 300);
        return main;
    }

    /** The activity the screen starts once its request is answered. */
    static <T extends Activity> T openWhenStarted(Activity from, Class<T> expected) {
        // A null intent means nothing was started; the error then lists the screen's texts and
        // dialog texts to show where it stopped.
        Intent next = Screens.waitForStart(from);
        if (next == null) {
            throw new AssertionError("nothing started; screen shows " + Screens.texts(from) + " " + Screens.dialogTexts((FragmentActivity) from));
        }
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The started intent builds the next activity, so its extras reach it as they would on a
        // device.
        T screen = Robolectric.buildActivity(expected, next).setup().get();
        TestHost.waitUntil(() -> false, 200);
        return screen;
    }

    /** Clicks the shown view with the text, or the list row (the nearest clickable view) that shows it. */
    static void clickRow(View root, String text) {
        // Starts at the matching text and climbs to the nearest clickable ancestor; if none is
        // clickable, the topmost View reached is clicked.
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + Screens.texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so text inside an invisible or gone
        // layout is never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals needs the whole text to match, so a longer text containing it does not
        // count; the first match in depth-first order wins.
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

    /** The message of the last plain alert dialog shown, or "". */
    static String alertText() {
        // Only the latest android.app.AlertDialog is looked at; one that has been dismissed reads
        // as "".
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        CharSequence message = org.robolectric.Shadows.shadowOf(dialog).getMessage();
        return message == null ? "" : message.toString();
    }

    /**
     * setText replaces whatever the field held; the view with the id must be an EditText under
     * root.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }
}
