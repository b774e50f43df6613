/*
 * Tests of the picture pass. The line logs in by password, opens the login methods from tab5 and
 * turns the picture pass on. Tapping a picture saves it on the server for this number and device.
 * After signing out, the login opens the picture screen instead of the password form. There a
 * wrong picture is refused and the saved one logs in. Without a session, a tapped picture is
 * refused and nothing is stored.
 */
package com.obvevex.AveaOIM.loginways;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.login.LoginActivity;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.more.AlternativeLoginMethodsActivity;
import com.zenmefen.oim.newlogin.PicturePassActivity;
import com.zenmefen.oim.newlogin.UnificationOffersActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.LoginWaysPart;

/** Picture pass: set up from the login methods by tapping a picture, then the login with it, opened from the mobile tile. */
@RunWith(RobolectricTestRunner.class)
public class PicturePassTest {

    private static final String DEVICE = "a1b2c3d4e5f60718";

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void onADevice() {
        Screens.signOut();
        // Picture passes are stored by number and device id, so the id is fixed before each test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    /** The picture at this place in the screen's grid, tapped once the grid shows. */
    private static PicturePassActivity tap(PicturePassActivity screen, int position) {
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        // Taps go by the grid's laid-out children, so all six must be present first; position
        // counts from 0.
        assertTrue(TestHost.waitUntil(() -> grid.getChildCount() == 6, 10_000));
        grid.getChildAt(position).performClick();
        return screen;
    }

    @Test
    public void thePicturePassSetInTheLoginMethodsOpensFromTheMobileTileAndLogsTheLineIn() {
        MainActivity main = Screens.logIn("5321234567", "123456");
        main.tabHost.setCurrentTabByTag("tab5");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(main).contains("Giriş Yöntemleri"), 10_000));
        main.findViewById(R.id.layout_giris_yontemleri).performClick();
        AlternativeLoginMethodsActivity methods = Screens.open(main, AlternativeLoginMethodsActivity.class);
        // The settings toggle is sent a raw ACTION_DOWN touch at (0,0), not a click.
        methods.findViewById(R.id.view_picture_pass).findViewById(R.id.ibtn_settings_status)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        PicturePassActivity setUp = tap(Screens.open(methods, PicturePassActivity.class), 1);
        assertTrue(Screens.waitForDialog(setUp, "Resimli şifreniz kaydedildi."));
        // Tapping position 1 stores "22" on the server for this number and device.
        assertEquals("22", host.server().part(LoginWaysPart.class).picturePass("5321234567", DEVICE));
        Screens.clickDialogText(setUp, "Tamam");

        Screens.signOut();
        LoginActivity login = Screens.openLogin();
        // Once a picture pass is stored, the login shows no password field and opens the picture
        // screen.
        assertNull(login.findViewById(R.id.password_edit_text));
        PicturePassActivity pictures = Screens.open(login, PicturePassActivity.class);
        // Only these two flag bits are compared, so other flags on the intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                pictures.getIntent().getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        tap(pictures, 0);
        assertTrue(Screens.waitForDialog(pictures, "Seçtiğiniz resim resimli şifreniz değil."));
        // A wrong picture sets no user.
        assertNull(User.getInstance());
        Screens.clickDialogText(pictures, "Tamam");
        tap(pictures, 1);
        // The saved picture (position 1) logs in and starts UnificationOffersActivity with the
        // line's user.
        assertEquals(UnificationOffersActivity.class.getName(), Screens.waitForStart(pictures).getComponent().getClassName());
        assertEquals("Deniz Yılmaz", User.getInstance().getPersonalInfoBean().getFullName());
    }

    @Test
    public void withoutASessionThePictureIsRefused() {
        // Started with incoming screen 2 from a bare activity without signing in, so the tap has
        // no session to save against.
        PicturePassActivity screen = tap(LoginWaysScreens.startFrom(from -> PicturePassActivity.start(from, 2), PicturePassActivity.class), 1);
        assertTrue(Screens.waitForDialog(screen, "Oturumunuz bulunamadı."));
        assertNull(host.server().part(LoginWaysPart.class).picturePass("5321234567", DEVICE));
    }
}
