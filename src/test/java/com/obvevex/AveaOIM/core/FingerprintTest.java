package com.obvevex.AveaOIM.core;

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

import standin.server.CorePart;

/** Fingerprint login: the activation offer, confirmed with the finger on the sensor. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintTest {

    private static final String DEVICE = "a1b2c3d4e5f60718";

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private ShadowFingerprintManager sensor;

    @Before
    public void aDeviceWithAnEnrolledFinger() {
        Screens.signOut();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
    }

    /** The activation offer as the login (incomingscreen 0) or the login settings (2) open it, with the finger's prompt shown. */
    static FingerPrintActivationActivity offerAndTouch(int incomingScreen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FingerPrintActivationActivity.class);
        intent.putExtra("incomingscreen", incomingScreen);
        FingerPrintActivationActivity offer = Robolectric.buildActivity(FingerPrintActivationActivity.class, intent).setup().get();
        offer.findViewById(R.id.btn_yes).performClick();
        assertTrue(TestHost.waitUntil(() -> offer.getSupportFragmentManager().findFragmentByTag("FingerprintDialog") != null, 10_000));
        return offer;
    }

    @Test
    public void aMatchingFingerActivatesTheLoginAndGoesOnToTheMainScreen() {
        Screens.signIn("5321234567");
        FingerPrintActivationActivity offer = offerAndTouch(0);
        sensor.authenticationSucceeds();

        assertTrue(Screens.waitForDialog(offer, "Parmak izi ile giriş etkinleştirildi."));
        String password = host.server().part(CorePart.class).fingerprintPassword("5321234567", DEVICE);
        assertNotNull(password);
        assertEquals(password, RuntimeEnvironment.getApplication()
                .getSharedPreferences("login_preferences", 0).getString("fingerprintPassword", null));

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
        assertTrue(Screens.waitForDialog(offer, "Cihazınızda kayıtlı parmak izi bulunamadı."));
    }
}
