/*
 * Tests the login method pages. Before each test the line is signed in and the fingerprint shadow
 * reports a sensor with one enrolled fingerprint. Each method row holds the same switch id, which
 * switchOf finds inside the row. A single ACTION_DOWN on it either starts a set-up screen, opens a
 * bottom sheet, or turns the method off when AppPrefs marks it on. next() reads the started
 * screen's class name.
 */
package com.obvevex.AveaOIM.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.MotionEvent;
import android.view.View;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.login.SecurityImagesActivity;
import com.zenmefen.oim.login.fingerprint.FingerPrintActivationActivity;
import com.zenmefen.oim.more.AlternativeLoginMethodsActivity;
import com.zenmefen.oim.more.GirisYontemleriActivity;
import com.zenmefen.oim.newlogin.PicturePassActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import unnamed.AppPrefs;

/** The login methods pages: each method's switch opens its set-up (picture pass, fingerprint, security images) or turns it off. */
@RunWith(RobolectricTestRunner.class)
public class LoginMethodsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void aSignedInLineOnADeviceWithASensor() {
        Screens.signIn("5321234567");
        // With hardware detected and one fingerprint enrolled, the fingerprint row is shown, which
        // the first test checks through fingerPrintLayout.
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Every method row contains a view with the same switch id, so the lookup starts from the row
     * to get that row's switch.
     */
    private static View switchOf(Activity page, int row) {
        return page.findViewById(row).findViewById(R.id.ibtn_settings_status);
    }

    /**
     * Only an ACTION_DOWN with zero times and coordinates is sent; the checks below show that the
     * switches act on this alone.
     */
    private static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /**
     * Takes the next recorded start from the queue and returns its class name, or null when
     * nothing was started.
     */
    private static String next(Activity page) {
        Intent next = shadowOf(page).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void theAlternativeMethodsOpenThePicturePassAndTheFingerprintOffer() {
        AlternativeLoginMethodsActivity page = open(AlternativeLoginMethodsActivity.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.fingerPrintLayout).getVisibility());

        touch(switchOf(page, R.id.view_picture_pass));
        assertEquals(PicturePassActivity.class.getName(), next(page));

        touch(switchOf(page, R.id.view_fingerprint));
        TestHost.waitUntil(() -> false, 200);
        // The fingerprint switch starts no screen; after a 200 ms pause, a bottom sheet with this
        // tag must be added instead.
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("FingerprintOfferBottomSheet"));

        // a method that is on is turned off in place
        AppPrefs.get(page).setPicturePassEnabled(true);
        // A new page is built after the pref is set, so the switch starts out selected.
        AlternativeLoginMethodsActivity again = open(AlternativeLoginMethodsActivity.class);
        assertTrue(switchOf(again, R.id.view_picture_pass).isSelected());
        touch(switchOf(again, R.id.view_picture_pass));
        assertFalse(AppPrefs.get(again).isPicturePassEnabled());
        assertFalse(switchOf(again, R.id.view_picture_pass).isSelected());
        // Turning a method off clears the pref and the switch, and starts no screen.
        assertEquals(null, next(again));
    }

    @Test
    public void theLoginMethodsPageOpensTheSecurityImagesAndTheFingerprintActivation() {
        // GirisYontemleriActivity is the other login methods page; its switches start the security
        // images screen and the fingerprint activation screen directly.
        GirisYontemleriActivity page = open(GirisYontemleriActivity.class);
        touch(switchOf(page, R.id.view_securityImage));
        assertEquals(SecurityImagesActivity.class.getName(), next(page));
        touch(switchOf(page, R.id.view_fingerPrint));
        assertEquals(FingerPrintActivationActivity.class.getName(), next(page));
    }
}
