/*
 * Covers the home-internet login: the password path from the start screen's tile to the dashboard,
 * and refusal of an unknown credential and a wrong password. It also covers getting a password by
 * code after an identity check, picking one of two subscriptions, and choosing a picture password
 * that later logs in on its own. Each test begins from the device reset in the @Before method and
 * mostly opens the login directly with openLogin. It then follows the screens by polling for their
 * views and reads the server part's state to confirm what was stored.
 */
package com.obvevex.AveaOIM.homeinternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.melveren.oim.MainActivity;
import com.melveren.oim.MenuActivity;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.login.ResimIdSecFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.StartActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.InitState;

/** The home-internet login (single password, its code, the default subscription, the picture password) and the dashboard it opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void freshDevice() {
        // These tests open the login without signIn, so they need their own reset before each
        // test.
        HomeInternet.freshDevice();
    }

    @Test
    public void passwordLoginFromTheStartTileOpensTheDashboard() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The test waits for InitState.completed before tapping the home-internet tile, and
        // ignores a timeout here.
        TestHost.waitUntil(() -> InitState.completed, 10_000);
        start.findViewById(R.id.home_internet_layout).performClick();
        // Screens.open takes the MainActivity that the tile's click started.
        MainActivity main = Screens.open(start, MainActivity.class);

        HomeInternet.enterCredential(main, "5321234567");
        HomeInternet.waitFor(() -> main.findViewById(R.id.etTekSifre) != null);
        HomeInternet.enterPassword(main, "Ab1234");
        HomeInternet.waitFor(() -> main.findViewById(R.id.btn_ignore) != null);
        main.findViewById(R.id.btn_ignore).performClick();
        MenuActivity menu = Screens.open(main, MenuActivity.class);

        // The plan name is the sign that the dashboard data has arrived. The texts are read from
        // the whole activity.
        HomeInternet.waitFor(() -> HomeInternet.texts(menu).contains("Fiber 100 Mbps Limitsiz"));
        assertTrue(HomeInternet.shown(menu) instanceof DashboardFragment);
        assertTrue(HomeInternet.texts(menu).containsAll(java.util.List.of("100 Mbps", "Hizmet no: 8881234567", "312,4 GB", "Limitsiz")));
        // The third card is off screen at first. Scrolling to position 2 and idling creates its
        // views, so its texts can be read.
        RecyclerView cards = menu.findViewById(R.id.recycler_view);
        cards.scrollToPosition(2);
        HomeInternet.idle();
        assertTrue(HomeInternet.texts(menu).containsAll(java.util.List.of("Ödenmemiş faturanız var", "249,90 TL", "Son ödeme tarihi: 28.12.2026")));
        // The dashboard summary request is sent with the subscription's service number.
        assertEquals("8881234567", host.server().lastRequest("/broadband/moim/resources/dashboard/summary").param("ServiceNo"));
    }

    @Test
    public void wrongCredentialAndWrongPasswordAreRefused() {
        MainActivity main = HomeInternet.openLogin();
        HomeInternet.enterCredential(main, "5550000000");
        // An unknown credential gets this alert, and the test expects the field to be emptied for
        // a new try.
        assertTrue(HomeInternet.waitForDialog("Girdiğiniz bilgilere ait bir internet aboneliği bulunamadı."));
        assertEquals("", ((EditText) main.findViewById(R.id.etMsisdnOrEmail)).getText().toString());
        HomeInternet.clickDialog("Tamam");

        HomeInternet.enterCredential(main, "5321234567");
        HomeInternet.waitFor(() -> main.findViewById(R.id.etTekSifre) != null);
        // A wrong password is refused. The next assertions expect the password field emptied and
        // no activity started, so no login happened.
        HomeInternet.enterPassword(main, "Zz9999");
        assertTrue(HomeInternet.waitForDialog("Giriş bilgilerinizi kontrol ederek tekrar deneyiniz."));
        assertEquals("", ((EditText) main.findViewById(R.id.etTekSifre)).getText().toString());
        assertNull(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aSubscriberWithoutSinglePasswordGetsOneByCode() {
        MainActivity main = HomeInternet.openLogin();
        HomeInternet.enterCredential(main, "5339876543");
        // A subscriber without a password is shown an identity-number form instead of the password
        // field. The form's phone field comes filled with the credential.
        HomeInternet.waitFor(() -> main.findViewById(R.id.etTCKimlikNo) != null);
        HomeInternet.idle();
        assertEquals("5339876543", ((EditText) main.findViewById(R.id.etPhoneNumber)).getText().toString());

        // an identity number that is not the subscriber's is refused
        ((EditText) main.findViewById(R.id.etTCKimlikNo)).setText("10000000146");
        main.findViewById(R.id.bContinue).performClick();
        assertTrue(HomeInternet.waitForDialog("abonelik bilgilerinizle eşleşmiyor"));
        assertNull(HomeInternet.server().lastCode("5339876543"));
        HomeInternet.clickDialog("Tamam");

        ((EditText) main.findViewById(R.id.etTCKimlikNo)).setText("12345678950");
        main.findViewById(R.id.bContinue).performClick();
        // A matching identity number sends a code and brings up the password field.
        assertTrue(HomeInternet.waitForDialog("Tek şifreniz 5339876543 numaralı cep telefonunuza gönderildi."));
        HomeInternet.clickDialog("Tamam");
        HomeInternet.waitFor(() -> main.findViewById(R.id.etTekSifre) != null);

        // The code read from the server is used as the password. After the login the server must
        // hold it as the subscriber's password.
        String code = HomeInternet.server().lastCode("5339876543");
        HomeInternet.enterPassword(main, code);
        HomeInternet.waitFor(() -> main.findViewById(R.id.btn_ignore) != null);
        assertEquals(code, HomeInternet.server().password("ali.kaya"));
    }

    @Test
    public void aSubscriberWithTwoSubscriptionsChoosesTheOneToUse() {
        MainActivity main = HomeInternet.openLogin();
        HomeInternet.enterCredential(main, "ayse.demir@example.com");
        HomeInternet.waitFor(() -> main.findViewById(R.id.etTekSifre) != null);
        HomeInternet.enterPassword(main, "Cd5678");
        // With two subscriptions, the password leads to a list of subscriptions before the
        // picture-password offer appears.
        HomeInternet.waitFor(() -> main.findViewById(R.id.digeraboneliklerim_Listview) != null);
        HomeInternet.idle();
        ListView accounts = main.findViewById(R.id.digeraboneliklerim_Listview);
        assertEquals(2, accounts.getAdapter().getCount());
        assertTrue(HomeInternet.texts(main).containsAll(java.util.List.of("8881112233", "8884445566")));

        // Clicking row 1 selects the second subscription, and continue sends the choice. The
        // server's default then changes to that subscription.
        accounts.getChildAt(1).performClick();
        main.findViewById(R.id.devam_button).performClick();
        HomeInternet.waitFor(() -> main.findViewById(R.id.btn_ignore) != null);
        assertEquals("8884445566", HomeInternet.server().defaultSubscription("ayse.demir"));
        main.findViewById(R.id.btn_ignore).performClick();
        MenuActivity menu = Screens.open(main, MenuActivity.class);
        // The dashboard shows the plan and usage of the chosen subscription, not of the first one.
        HomeInternet.waitFor(() -> HomeInternet.texts(menu).contains("ADSL 8 Mbps 25 GB"));
        assertTrue(HomeInternet.texts(menu).contains("20,0 GB / 25,0 GB"));
    }

    @Test
    public void thePicturePasswordIsChosenThenLogsIn() {
        MainActivity main = HomeInternet.openLogin();
        HomeInternet.enterCredential(main, "5321234567");
        HomeInternet.waitFor(() -> main.findViewById(R.id.etTekSifre) != null);
        HomeInternet.enterPassword(main, "Ab1234");
        HomeInternet.waitFor(() -> main.findViewById(R.id.btn_hemen_sec) != null);
        // Accepting the offer opens the picture grid.
        main.findViewById(R.id.btn_hemen_sec).performClick();
        HomeInternet.waitFor(() -> main.findViewById(R.id.gridview) != null);
        ResimIdSecFragment pictures = picturesOf(main);
        // The chosen picture's id is read through imagePositions before the click. Later logins
        // find it again with positionOf rather than assuming the grid keeps its order.
        String chosen = pictures.findImageId(pictures.imagePositions.get(4)).toString();
        clickPicture(main, 4);
        // peekNextStartedActivity leaves the started activity in place, so Screens.open can still
        // take it.
        HomeInternet.waitFor(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        MenuActivity menu = Screens.open(main, MenuActivity.class);
        assertEquals(chosen, HomeInternet.server().picture("deniz.yilmaz"));
        HomeInternet.waitFor(() -> HomeInternet.texts(menu).contains("Fiber 100 Mbps Limitsiz"));
        // The logout also takes the login activity it starts, so that activity is not mistaken for
        // the next login's start.
        logout(menu);

        // the next starts show the pictures: the chosen one logs in, another is refused
        MenuActivity.sessionActive = false;
        MainActivity again = HomeInternet.openLogin();
        clickPicture(again, positionOf(picturesOf(again), chosen));
        HomeInternet.waitFor(() -> org.robolectric.Shadows.shadowOf(again).peekNextStartedActivity() != null);
        logout(Screens.open(again, MenuActivity.class));

        MenuActivity.sessionActive = false;
        MainActivity third = HomeInternet.openLogin();
        ResimIdSecFragment pictures3 = picturesOf(third);
        // Any picture but the chosen one: position 0, or position 1 when the chosen picture is at
        // 0.
        clickPicture(third, positionOf(pictures3, chosen) == 0 ? 1 : 0);
        // A refused picture leads back to the credential field. The started activity, if there is
        // one, must not be MenuActivity.
        HomeInternet.waitFor(() -> third.findViewById(R.id.etMsisdnOrEmail) != null);
        android.content.Intent next = org.robolectric.Shadows.shadowOf(third).getNextStartedActivity();
        assertTrue(next == null || !MenuActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    /**
     * Logs out and takes the login screen it starts, so that the next wait for a started screen waits for the
     * next login's (the test opens the login anew, as the next start of the app does).
     */
    private static void logout(MenuActivity menu) {
        // The started activity is asserted to be MainActivity.
        menu.logout();
        android.content.Intent login = org.robolectric.Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), login.getComponent().getClassName());
    }

    private static ResimIdSecFragment picturesOf(MainActivity main) {
        // The picture grid's fragment sits in the R.id.normal container.
        return (ResimIdSecFragment) main.getSupportFragmentManager().findFragmentById(R.id.normal);
    }

    private static int positionOf(ResimIdSecFragment pictures, String imageId) {
        // The search is linear over imagePositions. An id that is not in the grid fails the test.
        for (int p = 0; p < pictures.imagePositions.size(); p++) {
            if (pictures.findImageId(pictures.imagePositions.get(p)).toString().equals(imageId)) {
                return p;
            }
        }
        throw new AssertionError("no picture " + imageId);
    }

    private static void clickPicture(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.gridview);
        // getChildAt(position) only works for a row that is laid out. The item id passed is 0.
        grid.performItemClick(grid.getChildAt(position), position, 0);
    }
}
