/*
 * Drives the home-phone login from the start screen and holds helpers that the other home-phone
 * tests share. homePhone reaches the server part that keeps sessions, captchas and guest records.
 * clickRow, clickListItem and their searches click a list row by its text, while pressDialogButton
 * and lastDialogMessage work on the newest alert dialog. signIn runs the whole login and builds
 * the menu activity it opens. The tests cover a correct login and a wrong password followed by a
 * captcha-guarded retry.
 */
package com.obvevex.AveaOIM.homephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.login.OHMHomeViewControllerNew;
import com.tt.ohm.utils.EditTextWithDeleteButton;
import com.zenmefen.oim.StartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.HomePhoneBasePart;
import unnamed.InitState;

/** The home-phone login: from the start screen's tile, user code and password (and the captcha after a failure) to the menu. */
@RunWith(RobolectricTestRunner.class)
public class HomePhoneLoginTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    static HomePhoneBasePart homePhone() {
        return TestHost.server().part(HomePhoneBasePart.class);
    }

    /** The start screen's home-phone tile opens the login. */
    static OHMHomeViewControllerNew openLogin() {
        // The tile is clicked only after the static completion flag shows initialisation has
        // finished; Screens.open hands back the login activity that the click starts.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TestHost.waitUntil(() -> InitState.completed, 10_000);
        start.findViewById(R.id.home_phone_layout).performClick();
        return Screens.open(start, OHMHomeViewControllerNew.class);
    }

    static void type(OHMHomeViewControllerNew login, String userCode, String password) {
        ((EditTextWithDeleteButton) login.findViewById(R.id.text_view_uye_name_giris)).setText(userCode);
        ((EditTextWithDeleteButton) login.findViewById(R.id.et_telParola)).setText(password);
    }

    /** Clicks the row (of a list or grid) holding the text. */
    static void clickRow(android.view.View root, String text) {
        // The matched text view usually sits inside a row, so the walk climbs parents until the
        // next one up is a RecyclerView or AdapterView, and then clicks that row view itself.
        android.view.View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + Screens.texts(root));
        }
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)
                && !(view.getParent() instanceof android.widget.AdapterView)) {
            view = (android.view.View) view.getParent();
        }
        view.performClick();
    }

    private static android.view.View findText(android.view.View view, String text) {
        // The search is depth-first and checks a parent before its children, so the first match in
        // child order wins; contentEquals compares by characters, so styled text still matches.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the row showing the text in the screen's list. */
    static void clickListItem(android.app.Activity activity, String text) {
        // The decor view covers the activity window, but dialogs have their own windows; for
        // those, callers pass the dialog's view to the other overload.
        clickListItem(activity.getWindow().getDecorView(), text);
    }

    static void clickListItem(android.view.View root, String text) {
        // The search checks a view before its children, so it uses the outermost ListView whose
        // texts include the text.
        android.widget.ListView list = find(root, android.widget.ListView.class, text);
        if (list == null) {
            throw new AssertionError("no list row " + text + " in " + Screens.texts(root));
        }
        // Only laid-out children are scanned, so the row must be on screen; when no visible row
        // holds the text, nothing is clicked. The adapter position is the first visible position
        // plus the child index, so child 2 with item 5 first visible is item 7.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            if (Screens.texts(row).contains(text)) {
                // a row with its own click listener, else the list's item click
                if (!row.performClick()) {
                    list.performItemClick(row, list.getFirstVisiblePosition() + i, row.getId());
                }
                return;
            }
        }
    }

    private static <T extends android.view.View> T find(android.view.View view, Class<T> type, String rowText) {
        if (type.isInstance(view) && Screens.texts(view).contains(rowText)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type, rowText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses the shown dialog's (positive) button. */
    static void pressDialogButton() {
        // Only the newest alert dialog is used; the short pause lets the click's follow-up start.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.waitUntil(() -> false, 100);
    }

    static String lastDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no dialog was shown or the newest one is no longer showing, so a wait
        // cannot match a dismissed message; otherwise returns the message as a string.
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Signs in as the user the way the login screen does and gives the menu the login opens. */
    public static MenuPageActivity signIn(String userCode, String password) {
        // Robolectric only records the activity the login starts, so the menu is built from the
        // recorded intent. When the login opens nothing, the assertion message carries the last
        // dialog's text.
        OHMHomeViewControllerNew login = openLogin();
        type(login, userCode, password);
        login.findViewById(R.id.buttonGiris).performClick();
        Intent next = Screens.waitForStart(login);
        assertNotNull("the login opened nothing: " + lastDialogMessage(), next);
        assertEquals(MenuPageActivity.class.getName(), next.getComponent().getClassName());
        MenuPageActivity menu = Robolectric.buildActivity(MenuPageActivity.class, next).setup().get();
        TestHost.waitUntil(() -> false, 300);
        return menu;
    }

    @Test
    public void loginWithPasswordOpensTheMenu() {
        MenuPageActivity menu = signIn("ali.yilmaz", "Ev2024parola!");

        // The server part now holds the session for the user, the menu shows its five tabs, and
        // the selected subscription is the user's line.
        assertEquals("ali.yilmaz", homePhone().sessionUser());
        assertTrue(String.valueOf(Screens.texts(menu)), Screens.texts(menu).containsAll(
                java.util.Arrays.asList("Kullanımlarım", "Faturalarım", "Tarifem", "İşlemlerim", "Daha Fazla")));
        assertEquals("2124440000", com.zenmefen.oim.AveaOIMApplication.getSelectedSubscription().getNumber());
    }

    @Test
    public void wrongPasswordIsRefusedAndTheCaptchaIsAskedNext() {
        OHMHomeViewControllerNew login = openLogin();
        type(login, "ali.yilmaz", "Yanlis99");
        login.findViewById(R.id.buttonGiris).performClick();

        // The refusal arrives as a dialog, with no session and no activity started, and the
        // captcha view becomes visible for the next attempt.
        assertTrue(TestHost.waitUntil(() -> "Kullanıcı kodu veya parola hatalı.".equals(lastDialogMessage()), 10_000));
        assertNull(homePhone().sessionUser());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(TestHost.waitUntil(() -> login.findViewById(R.id.includedCaptchaView).isShown(), 10_000));

        // the right password with the captcha's text signs in
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // The refusal dialog is dismissed first; then the right password together with the captcha
        // text from the server part signs in.
        type(login, "ali.yilmaz", "Ev2024parola!");
        ((EditTextWithDeleteButton) login.findViewById(R.id.includedCaptchaView)
                .findViewById(R.id.text_view_uye_captcha_giris)).setText(homePhone().lastCaptcha());
        login.findViewById(R.id.buttonGiris).performClick();
        Intent next = Screens.waitForStart(login);
        assertNotNull(lastDialogMessage(), next);
        assertEquals(MenuPageActivity.class.getName(), next.getComponent().getClassName());
    }
}
