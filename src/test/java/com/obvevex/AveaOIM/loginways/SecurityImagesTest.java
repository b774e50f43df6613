/*
 * Runs the security-image screen against the test host's server for one signed-in number on one
 * device id. The helper chooseThirdImage first takes the choosing path: it waits for the image
 * list request, presses "Hemen seç", touches the third image and checks that the server stored "3"
 * for MSISDN and DEVICE. Each test then opens the same screen again, which now acts as a login.
 * Touching the stored image logs in to the main screen. Touching another image clears the stored
 * choice and sends the user back to the login screen.
 */
package com.obvevex.AveaOIM.loginways;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.widget.GridView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.login.LoginActivity;
import com.zenmefen.oim.login.SecurityImagesActivity;
import com.zenmefen.oim.models.User;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.LoginWaysPart;

/** Security-image login: an image is chosen and confirmed, then the user logs in by touching it. */
@RunWith(RobolectricTestRunner.class)
public class SecurityImagesTest {

    /**
     * Written to Settings.Secure.ANDROID_ID before sign-in. The server's stored choice is looked
     * up by this id together with MSISDN, so both must be what the app sends.
     */
    private static final String DEVICE = "a1b2c3d4e5f60718";
    private static final String MSISDN = "5321234567";

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void signedIn() {
        Screens.signOut();
        // The id is set after sign-out and before sign-in, so the sign-in and every later request
        // carry DEVICE.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        LoginWaysScreens.signInWithUserId(MSISDN);
    }

    /** The screen as the login settings open it. */
    private static SecurityImagesActivity open() {
        // Every call builds a new screen. The second open in a test therefore starts fresh and
        // finds the image already stored by chooseThirdImage.
        return LoginWaysScreens.startFrom(from -> SecurityImagesActivity.launch(from, 1, null), SecurityImagesActivity.class);
    }

    private static void waitForImages(SecurityImagesActivity screen) {
        GridView grid = screen.findViewById(R.id.gv_security_images);
        // The grid fills only after the server answers, and until then getChildAt returns null.
        // Clicking before this wait would throw, and the assertion fails after 10 seconds.
        assertTrue(TestHost.waitUntil(() -> grid.getChildCount() > 0, 10_000));
    }

    /**
     * Positions are zero-based. Position 2 is the third cell, which the server records as "3";
     * position 4 is the fifth.
     */
    private static void touchImage(SecurityImagesActivity screen, int position) {
        ((GridView) screen.findViewById(R.id.gv_security_images)).getChildAt(position).performClick();
    }

    /** Chooses image 3 and confirms the success message. */
    private void chooseThirdImage() {
        SecurityImagesActivity screen = open();
        // Until the screen has requested the image list, pressing the choose button would find no
        // images to show.
        assertTrue(TestHost.waitUntil(() -> host.server().lastRequest("/mobile/securityImages") != null, 10_000));
        Screens.clickText(screen.getWindow().getDecorView(), "Hemen seç");
        waitForImages(screen);
        touchImage(screen, 2);
        assertTrue(Screens.waitForDialog(screen, "Güvenlik resminiz kaydedildi."));
        // Worked case: touchImage(screen, 2) touched the third cell, so the stored value is "3".
        assertEquals("3", host.server().part(LoginWaysPart.class).chosenImage(MSISDN, DEVICE));
        Screens.clickDialogText(screen, "Tamam");
        // The condition never holds, so this always uses its full 200 ms, giving the dialog's
        // dismissal time to finish before a test reopens the screen.
        TestHost.waitUntil(() -> false, 200);
    }

    @Test
    public void aChosenImageLogsTheUserIn() {
        chooseThirdImage();

        SecurityImagesActivity login = open();
        waitForImages(login);
        // This prompt appears only because a choice is stored for this number and device.
        assertTrue(LoginWaysScreens.shows(login, "güvenlik resminize dokunun."));
        touchImage(login, 2);
        Intent next = Screens.waitForStart(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MSISDN, User.getInstance().getUserId());
        assertEquals("Deniz Yılmaz", User.getInstance().getPersonalInfoBean().getFullName());
        // The login request carries the touched image as "key": position 2 becomes "3", matching
        // the stored choice.
        assertEquals("3", host.server().lastRequest("/mobile/securityImages/login").param("key"));
    }

    @Test
    public void anotherImageRemovesTheChoiceAndReturnsToTheLogin() {
        chooseThirdImage();

        SecurityImagesActivity login = open();
        waitForImages(login);
        // Position 4 is image "5", not the stored "3", so the login is refused.
        touchImage(login, 4);
        assertTrue(Screens.waitForDialog(login, "Seçtiğiniz resim güvenlik resminiz değil."));
        // A wrong touch removes the stored choice on the server, so the number must choose again.
        assertNull(host.server().part(LoginWaysPart.class).chosenImage(MSISDN, DEVICE));
        Screens.clickDialogText(login, "Tamam");
        Intent next = Screens.waitForStart(login);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
