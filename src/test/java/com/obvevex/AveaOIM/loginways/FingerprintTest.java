/*
 * Robolectric tests of fingerprint login, with Robolectric's ShadowFingerprintManager playing the
 * sensor: first activation from FingerPrintActivationActivity, then the login with the finger from
 * LoginActivity. The @Before step signs out, fixes ANDROID_ID to DEVICE and enrolls one finger, so
 * the server can key the activation by line and device. Every test that touches the sensor waits
 * until the FingerprintDialog fragment is shown before calling authenticationSucceeds or
 * authenticationFails. Results are checked through dialogs, the login_preferences file and
 * AppPrefs, the requests the test server recorded, and the next started activity.
 */
package com.obvevex.AveaOIM.loginways;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.provider.Settings;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.login.LoginActivity;
import com.zenmefen.oim.login.fingerprint.FingerPrintActivationActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import standin.server.LoginWaysPart;
import standin.server.Request;
import unnamed.AppPrefs;

/** Fingerprint login: the activation offer, confirmed with the finger on the sensor, then the login with the finger. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintTest {

    /**
     * This is the ANDROID_ID the device reports; the server stores the fingerprint password per
     * line and per this id, as fingerprintPassword(msisdn, DEVICE) reads it.
     */
    private static final String DEVICE = "a1b2c3d4e5f60718";

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private ShadowFingerprintManager sensor;

    @Before
    public void aDeviceWithAnEnrolledFinger() {
        // Each test starts signed out and then signs in or logs in for itself.
        Screens.signOut();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        // One enrolled finger lets the offer reach the prompt; the test without a finger switches
        // this off before it opens the offer.
        sensor.setDefaultFingerprints(1);
    }

    /** The activation offer as the login (incomingscreen 0) or the login settings (2) open it, with the finger's prompt shown. */
    static FingerPrintActivationActivity offerAndTouch(int incomingScreen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FingerPrintActivationActivity.class);
        intent.putExtra("incomingscreen", incomingScreen);
        FingerPrintActivationActivity offer = Robolectric.buildActivity(FingerPrintActivationActivity.class, intent).setup().get();
        offer.findViewById(R.id.btn_yes).performClick();
        // Waiting for the prompt fragment keeps the later authenticationSucceeds/Fails calls from
        // coming before the prompt exists.
        assertTrue(TestHost.waitUntil(() -> offer.getSupportFragmentManager().findFragmentByTag("FingerprintDialog") != null, 10_000));
        return offer;
    }

    @Test
    public void aMatchingFingerActivatesTheLoginAndGoesOnToTheMainScreen() {
        Screens.signIn("5321234567");
        FingerPrintActivationActivity offer = offerAndTouch(0);
        sensor.authenticationSucceeds();

        assertTrue(Screens.waitForDialog(offer, "Parmak izi ile giriş etkinleştirildi."));
        // Activation leaves a password on the server for this line and device, and the same value
        // must be saved in login_preferences under fingerprintPassword.
        String password = host.server().part(LoginWaysPart.class).fingerprintPassword("5321234567", DEVICE);
        assertNotNull(password);
        assertEquals(password, RuntimeEnvironment.getApplication()
                .getSharedPreferences("login_preferences", 0).getString("fingerprintPassword", null));
        Request activation = host.server().lastRequest("/mobile/fingerprint/activate");
        assertEquals("POST", activation.method);
        // The activation goes out as a POST that carries a key parameter.
        assertTrue(activation.body.contains("key="));

        // Because the offer was opened with incomingscreen 0, confirming the dialog moves on to
        // MainActivity.
        Screens.clickDialogText(offer, "Tamam");
        Intent next = Screens.waitForStart(offer);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFingerThatDoesNotMatchLeavesTheLoginOff() {
        Screens.signIn("5321234567");
        FingerPrintActivationActivity offer = offerAndTouch(2);
        sensor.authenticationFails();

        assertTrue(Screens.waitForDialog(offer, "Parmak izi ile giriş etkinleştirilemedi."));
        // A failed match sends no activation request and keeps the offer open.
        assertNull(host.server().lastRequest("/mobile/fingerprint/activate"));
        assertFalse(offer.isFinishing());
    }

    @Test
    public void withoutAnEnrolledFingerTheSettingsAreOffered() {
        sensor.setHasEnrolledFingerprints(false);
        Screens.signIn("5321234567");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FingerPrintActivationActivity.class);
        intent.putExtra("incomingscreen", 2);
        FingerPrintActivationActivity offer = Robolectric.buildActivity(FingerPrintActivationActivity.class, intent).setup().get();
        offer.findViewById(R.id.btn_yes).performClick();
        // With no enrolled finger, tapping yes leads to the no-fingerprint dialog instead of the
        // prompt.
        assertTrue(Screens.waitForDialog(offer, "Cihazınızda kayıtlı parmak izi bulunamadı."));
    }

    /** The finger activated after the password login, then the login screen opened anew from the start, asking for the finger. */
    private LoginActivity activatedThenLoginAnew() {
        Screens.logIn("5321234567", "123456");
        FingerPrintActivationActivity offer = offerAndTouch(2);
        sensor.authenticationSucceeds();
        assertTrue(Screens.waitForDialog(offer, "Parmak izi ile giriş etkinleştirildi."));
        // After signing out, the reopened login screen must bring up the fingerprint prompt by
        // itself because the activation was stored.
        Screens.signOut();
        LoginActivity login = Screens.openLogin();
        assertTrue(TestHost.waitUntil(() -> login.getSupportFragmentManager().findFragmentByTag("FingerprintDialog") != null, 10_000));
        return login;
    }

    @Test
    public void aMatchingFingerLogsInToTheMainScreen() {
        LoginActivity login = activatedThenLoginAnew();
        sensor.authenticationSucceeds();

        Intent next = Screens.waitForStart(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Request sent = host.server().lastRequest("/mobile/fingerprint/login");
        assertEquals("POST", sent.method);
        // The fingerprint login goes out as a POST with a userId parameter.
        assertTrue(sent.body.contains("userId="));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The unpaid-bill text on the main screen shows that the account's data loaded after the
        // fingerprint login.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(main).contains("249,90 TL tutarında 1 ödenmemiş faturanız var."), 10_000));
    }

    @Test
    public void aFingerThatDoesNotMatchLeavesThePasswordForm() {
        LoginActivity login = activatedThenLoginAnew();
        sensor.authenticationFails();

        assertTrue(Screens.waitForDialog(login, "Otomatik giriş yapılamadı. Lütfen şifrenizle giriş yapınız."));
        assertNull(host.server().lastRequest("/mobile/fingerprint/login"));
        // The password field stays visible, so the user can still log in by hand.
        assertTrue(login.findViewById(R.id.password_edit_text).isShown());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aPasswordTheServerNoLongerKnowsIsRefusedAndTheFingerprintLoginCleared() {
        LoginActivity login = activatedThenLoginAnew();
        host.server().part(LoginWaysPart.class).reset(); // the server forgets the activation
        sensor.authenticationSucceeds();

        assertTrue(Screens.waitForDialog(login, "Parmak izi ile giriş yapılamadı."));
        // When the server refuses the stored password, the app switches fingerprint login off and
        // empties the stored password.
        assertFalse(AppPrefs.get(login).isFingerprintEnabled());
        assertEquals("", AppPrefs.get(login).getFingerprintPassword());
        assertFalse(login.isFinishing());
    }
}
