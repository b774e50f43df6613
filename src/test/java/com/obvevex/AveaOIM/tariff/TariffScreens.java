package com.obvevex.AveaOIM.tariff;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.StartActivity;
import com.zenmefen.oim.login.LoginActivity;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.newlogin.UnificationOffersActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.InitState;

/** What the TARIFF tests share: a line logged in or a prepaid line signed in, a list row tapped. */
final class TariffScreens {

    private TariffScreens() {
    }

    /** The line logged in from the start screen's mobile tile through the login screen: its main screen. */
    static MainActivity logIn(String msisdn, String password) {
        Screens.signOut();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        InitState.completed = false;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TestHost.waitUntil(() -> InitState.completed, 10_000);
        start.findViewById(R.id.mobil_layout).performClick();
        LoginActivity login = Screens.open(start, LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_edit_text)).setText(msisdn);
        ((EditText) login.findViewById(R.id.password_edit_text)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        UnificationOffersActivity offers = Robolectric.buildActivity(UnificationOffersActivity.class,
                Screens.waitForStart(login)).setup().get();
        return Screens.open(offers, MainActivity.class);
    }

    /** The state the mobile login leaves for a prepaid line. */
    static void signInPrepaid(String msisdn) {
        Screens.signIn(msisdn);
        User.set(new com.google.gson.Gson().fromJson("{\"customerBean\": {\"msisdn\": \"" + msisdn
                + "\", \"customerGroup\": 1, \"prepaid\": true}, \"userToken\": \"test-token\"}", User.class));
    }

    /** Taps the list row showing the text (the clickable view around it). */
    static void tapRow(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("no row " + text + " in " + Screens.texts(activity));
        }
        view.performClick();
        TestHost.waitUntil(() -> false, 300);
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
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
