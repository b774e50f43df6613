/*
 * Static helpers shared by the home-internet tests. They cover a device reset, the login
 * walk-through as a user clicks it, and waits on the Robolectric main looper. They also find the
 * screen shown in the menu's content container and read and click the latest dialog. Every wait
 * goes through TestHost.waitUntil with a time budget. waitFor throws with the current dialog texts
 * and the server's recorded requests, waitForDialog only reports, and idle just spends its budget.
 * signIn chains freshDevice, openLogin, enterCredential and enterPassword, then skips the
 * picture-password offer.
 */
package com.obvevex.AveaOIM.homeinternet;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melveren.oim.MainActivity;
import com.melveren.oim.MenuActivity;
import com.melveren.oim.kullanici.TekSifreMenuFragment;
import com.melveren.oim.login.LoginFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.server.HomeInternetBasePart;
import unnamed.SessionStore;
import unnamed.UserSession;

/** What the home-internet tests share: the login as the app does it, the screens of the menu and their dialogs. */
public final class HomeInternet {

    /**
     * Written into the secure settings by freshDevice, so every test runs as the same device.
     */
    static final String ANDROID_ID = "a1b2c3d4e5f60718";

    /**
     * The class only holds static helpers and is never created.
     */
    private HomeInternet() {
    }

    /**
     * This is the home-internet part of the test host's server, which records the home-internet
     * calls and holds the subscribers' state.
     */
    public static HomeInternetBasePart server() {
        return TestHost.server().part(HomeInternetBasePart.class);
    }

    /**
     * A device with its Android id and nothing of a former home-internet login kept (the login's stores are
     * process-wide and outlive a test's Application).
     */
    static void freshDevice() {
        // The id is written before any login screen reads it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        // The session stores and the app's static flags below keep their values across tests in
        // the same process, so each one is cleared or reset here.
        SessionStore.get(RuntimeEnvironment.getApplication()).clear();
        UserSession.getInstance(RuntimeEnvironment.getApplication()).clear();
        MenuActivity.sessionActive = false;
        LoginFragment.differentUserLogin = false;
        LoginFragment.fromLogin = false;
        TekSifreMenuFragment.passwordLoginDone = false;
    }

    /** The login screens, as the start screen's home-internet tile opens them. */
    static MainActivity openLogin() {
        // The activity is built with an explicit intent and taken through setup, which is create,
        // start and resume. The idle then lets its first screen appear.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        idle();
        return main;
    }

    /** Credential check, then the single password: the screens as the user fills them. */
    static void enterCredential(MainActivity main, String credential) {
        ((EditText) main.findViewById(R.id.etMsisdnOrEmail)).setText(credential);
        // The continue click starts the credential check on the server. Callers wait for whatever
        // comes next: the password field, the identity form or an alert.
        main.findViewById(R.id.bContinue).performClick();
    }

    static void enterPassword(MainActivity main, String password) {
        ((EditText) main.findViewById(R.id.etTekSifre)).setText(password);
        // The login click sends the password. Callers then wait for the screen the server's answer
        // leads to.
        main.findViewById(R.id.bGirisYap).performClick();
    }

    /** Logs in with the single password and skips the picture password offer: the menu with its home page. */
    public static MenuActivity signIn(String credential, String password) {
        freshDevice();
        MainActivity main = openLogin();
        enterCredential(main, credential);
        // The password field only exists after the server accepts the credential.
        waitFor(() -> main.findViewById(R.id.etTekSifre) != null);
        enterPassword(main, password);
        // btn_ignore belongs to the picture-password offer. Skipping the offer starts
        // MenuActivity, which Screens.open picks up.
        waitFor(() -> main.findViewById(R.id.btn_ignore) != null);
        main.findViewById(R.id.btn_ignore).performClick();
        return Screens.open(main, MenuActivity.class);
    }

    public static void waitFor(java.util.function.BooleanSupplier condition) {
        // The budget is 10 seconds. Timeouts usually come from an unexpected alert or a request
        // that was never sent, so both are added to the failure message.
        if (!TestHost.waitUntil(condition, 10_000)) {
            throw new AssertionError("timed out; dialog: " + dialogText() + " requests: " + TestHost.server().requests());
        }
    }

    public static void idle() {
        // The condition is never true, so waitUntil always uses the full 300 ms and lets pending
        // work run. Its false result is ignored.
        TestHost.waitUntil(() -> false, 300);
    }

    /** Taps a view of the screen shown in the menu and waits for what it opens. */
    public static void tap(MenuActivity menu, int id) {
        // Only the shown fragment's view is searched. A missing view fails with the id's resource
        // entry name, which is easier to read than the number.
        android.view.View view = shown(menu).requireView().findViewById(id);
        assertNotNull("no view " + menu.getResources().getResourceEntryName(id), view);
        view.performClick();
        idle();
    }

    /** Waits for the menu to show a screen of this class, and gives it. */
    public static <F extends Fragment> F waitForScreen(MenuActivity menu, Class<F> screen) {
        // Both conditions are needed: a fragment can be current before its view exists. The idle
        // afterwards lets the new screen start its first work.
        waitFor(() -> screen.isInstance(shown(menu)) && shown(menu).getView() != null);
        idle();
        return screen.cast(shown(menu));
    }

    /** The texts of the screen shown in the menu. */
    public static List<String> screenTexts(MenuActivity menu) {
        return Screens.texts(shown(menu).requireView());
    }

    /** The screen shown in the menu. */
    public static Fragment shown(MenuActivity menu) {
        // Every menu screen is placed in menu_content. If nothing is shown there the result is
        // null, and callers that use it would fail.
        return menu.getSupportFragmentManager().findFragmentById(R.id.menu_content);
    }

    /** The texts of the latest dialog shown (title, message, buttons), or an empty list. */
    public static List<String> dialogText() {
        List<String> texts = new ArrayList<>();
        // The latest dialog may already be dismissed. Only a dialog that is still showing and has
        // a window gives texts, otherwise the list stays empty.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            texts.addAll(Screens.texts(dialog.getWindow().getDecorView()));
        }
        return texts;
    }

    public static boolean waitForDialog(String text) {
        // contains is used, so part of a text is enough. On a timeout this only prints the dialog
        // texts and requests, and the caller's assertTrue fails the test.
        boolean shown = TestHost.waitUntil(() -> dialogText().stream().anyMatch(t -> t.contains(text)), 10_000);
        if (!shown) {
            System.err.println("no dialog " + text + ": " + dialogText() + " requests: " + TestHost.server().requests());
        }
        return shown;
    }

    /** Closes the latest alert with its button of this text. */
    public static void clickDialog(String text) {
        // This acts on the latest dialog even if it is no longer showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        Screens.clickText(dialog.getWindow().getDecorView(), text);
        idle();
    }

    /**
     * This reads the whole activity, including views outside the shown screen.
     */
    static List<String> texts(Activity activity) {
        return Screens.texts(activity);
    }
}
