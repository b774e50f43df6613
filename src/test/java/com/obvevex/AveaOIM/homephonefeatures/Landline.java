/*
 * Shared helpers for the home-phone feature tests: signing in, opening a menu item's screen, and
 * waiting for, reading and clicking the message dialogs that answer server requests. Waits are
 * TestHost.waitUntil calls, and one whose condition never holds, () -> false, serves as a fixed
 * pause. Dialog tracking goes through ShadowAlertDialog's latest dialog. The helpers therefore
 * reset it before an action whose answer they wait for; otherwise an older dialog still showing
 * would end the wait at once.
 */
package com.obvevex.AveaOIM.homephonefeatures;

import static org.junit.Assert.assertTrue;

import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.obvevex.AveaOIM.homephone.HomePhoneLoginTest;
import com.tt.ohm.LoginStore;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.menu.MenuTabFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obvevex.AveaOIM.R;

import java.util.List;

import standin.server.HomePhoneFeaturesPart;

/** What the home-phone feature tests share: the home-phone login, and the menu it opens. */
final class Landline {

    /**
     * The default user's line. The server part keys its per-line data by this number.
     */
    static final String LINE = "2124440000";
    static final String USER_CODE = "ali.yilmaz";
    static final String PASSWORD = "Ev2024parola!";

    private Landline() {
    }

    /**
     * The server part's state is what the tests assert on after a request.
     */
    static HomePhoneFeaturesPart part() {
        return TestHost.server().part(HomePhoneFeaturesPart.class);
    }

    /** Signs in through the login screens (the start screen's tile, user code, password) as a returning user. */
    static void signIn() {
        signIn(USER_CODE, PASSWORD);
    }

    static void signIn(String userCode, String password) {
        // a returning user: the menu's tutorial was seen before
        new LoginStore(RuntimeEnvironment.getApplication()).setFabTutorialShown();
        HomePhoneLoginTest.signIn(userCode, password);
    }

    /** The menu page the login opens. */
    static MenuPageActivity menu() {
        // Builds a new menu activity on every call. The 200 ms pause lets its first loads finish.
        MenuPageActivity menu = Robolectric.buildActivity(MenuPageActivity.class).setup().get();
        TestHost.waitUntil(() -> false, 200);
        return menu;
    }

    /** From the menu page: the tab, then the item with this name, to the item's screen. */
    static MenuTabFragmentActivity open(String tab, String item) {
        // Clears dialogs left over from earlier steps, so that later waits on this screen see only
        // its own.
        ShadowAlertDialog.reset();
        MenuPageActivity menu = menu();
        menu.tabHost.setCurrentTabByTag(tab);
        TestHost.waitUntil(() -> false, 200);
        // The tab's fragment view must itself be the ListView, or the cast fails.
        ListView list = (ListView) menu.getSupportFragmentManager().findFragmentByTag(tab).getView();
        int position = 0;
        // The loop has no upper bound. A name not in the list runs past the last position, where
        // the adapter's getItem decides what happens.
        while (!item.equals(list.getItemAtPosition(position))) {
            position++;
        }
        // Passes the list as the clicked view, and the position as both the position and the id.
        list.performItemClick(list, position, position);
        MenuTabFragmentActivity screen = Screens.open(menu, MenuTabFragmentActivity.class);
        TestHost.waitUntil(() -> false, 500);
        return screen;
    }

    /** Clicks the screen's header button (its accept, send or save) and lets the request be answered. */
    static void accept(MenuTabFragmentActivity screen) {
        ShadowAlertDialog.reset();
        screen.getActionBarView().findViewById(R.id.iv_action).performClick();
        waitForDialog();
    }

    /** Waits for a message dialog (not a progress one). */
    static void waitForDialog() {
        // A ProgressDialog is also an AlertDialog and shows while a request runs. It is skipped,
        // so the wait ends only on the answer.
        TestHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), 10_000);
    }

    /** The texts of the shown message dialog (title, message, buttons), or none. */
    static List<String> dialogTexts() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            return List.of();
        }
        return Screens.texts(dialog.getWindow().getDecorView());
    }

    /** A message dialog shows this text. */
    static void assertDialog(String text) {
        // Needs one text equal to the given one; a longer text that merely contains it does not
        // count.
        assertTrue(text + " not in " + dialogTexts(), dialogTexts().contains(text));
    }

    static void closeDialog() {
        // Throws if no dialog was shown. The reset keeps the closed dialog from ending the next
        // wait.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ShadowAlertDialog.reset();
        TestHost.waitUntil(() -> false, 100);
    }

    /** Clicks the row of the list that shows this text. */
    static void clickRow(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // a row below the list's visible part: the one the list would show there
        if (list instanceof ListView) {
            ListView listView = (ListView) list;
            for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                // Builds the row fresh from the adapter, outside the list. Only a click listener
                // set on the row itself runs, not the list's item click listener.
                android.view.View row = listView.getAdapter().getView(i, null, listView);
                if (Screens.texts(row).contains(text)) {
                    row.performClick();
                    return;
                }
            }
        }
        // The message lists the visible texts to show what was there instead.
        throw new AssertionError("no row " + text + " in " + Screens.texts(list));
    }

    /** Forgets the dialogs shown so far, so that the next wait is for a new one. */
    static void resetDialogs() {
        ShadowAlertDialog.reset();
    }

    /** Clicks the button with this text in the shown message dialog. */
    static void clickDialogButton(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            if (dialog.getButton(which) != null && text.contentEquals(dialog.getButton(which).getText())) {
                // Reset before the click, so that a dialog the click opens becomes the one the
                // next wait finds.
                ShadowAlertDialog.reset();
                dialog.getButton(which).performClick();
                TestHost.waitUntil(() -> false, 100);
                return;
            }
        }
        // For dialogs whose buttons are views in their own layout, the text is clicked anywhere in
        // the dialog's window.
        Screens.clickText(dialog.getWindow().getDecorView(), text);
        ShadowAlertDialog.reset();
        TestHost.waitUntil(() -> false, 100);
    }
}
