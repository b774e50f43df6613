package com.obvevex.AveaOIM.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.newlogin.PicturePassActivity;
import com.zenmefen.oim.newlogin.UnificationOffersActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.CorePart;

/** Picture pass: set up from the alternative login methods by tapping a picture, then the login with it. */
@RunWith(RobolectricTestRunner.class)
public class PicturePassTest {

    private static final String DEVICE = "a1b2c3d4e5f60718";

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void onADevice() {
        Screens.signOut();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    /** The screen as the login (0) or the alternative login methods (2) open it, with the second picture tapped. */
    private static PicturePassActivity tapSecondPicture(int previousScreen) {
        PicturePassActivity screen = CoreScreens.startFrom(from -> PicturePassActivity.start(from, previousScreen), PicturePassActivity.class);
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        assertTrue(TestHost.waitUntil(() -> grid.getChildCount() == 6, 10_000));
        grid.getChildAt(1).performClick();
        return screen;
    }

    @Test
    public void aTappedPictureBecomesTheLinesPicturePassAndLogsTheLineInFromTheLogin() {
        Screens.signIn("5321234567");
        PicturePassActivity screen = tapSecondPicture(2);
        assertTrue(Screens.waitForDialog(screen, "Resimli şifreniz kaydedildi."));
        assertEquals("22", host.server().part(CorePart.class).picturePass("5321234567", DEVICE));

        Screens.clickDialogText(screen, "Tamam");
        TestHost.waitUntil(screen::isFinishing, 2_000);
        assertTrue(screen.isFinishing());

        Screens.signOut();
        PicturePassActivity login = tapSecondPicture(0);
        assertEquals(UnificationOffersActivity.class.getName(), Screens.waitForStart(login).getComponent().getClassName());
        assertEquals("Deniz Yılmaz", User.getInstance().getPersonalInfoBean().getFullName());
    }

    @Test
    public void withoutASessionThePictureIsRefused() {
        PicturePassActivity screen = tapSecondPicture(2);
        assertTrue(Screens.waitForDialog(screen, "Oturumunuz bulunamadı."));
        assertNull(host.server().part(CorePart.class).picturePass("5321234567", DEVICE));
    }
}
