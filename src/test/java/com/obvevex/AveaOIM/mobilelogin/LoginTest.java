/*
 * Covers both login paths on the login screen and what each one leads to. The mobile path fills in
 * number and password, then checks the request, the signed-in user and the screens that follow.
 * Refused passwords and numbers show their messages. The TCKN path, on the second tab, sends a
 * one-time code that the server keeps per number. The OTP screen refuses a wrong code and accepts
 * the latest one. The birthday test sets owners' birth dates on the server before logging in, so
 * only the line whose owner has a birthday today shows the video row.
 */
package com.obvevex.AveaOIM.mobilelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.birthdayvideo.FullScreenVideoActivity;
import com.zenmefen.oim.login.LoginActivity;
import com.zenmefen.oim.login.otp.OtpActivity;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.newlogin.UnificationOffersActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import standin.server.Request;

/** Mobile login (number + SMS password) and the TCKN login with its one-time code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void signedOut() {
        Screens.signOut();
    }

    /**
     * Fills in both fields and presses login. The tests then wait for a dialog or a started
     * screen.
     */
    private static void mobileLogin(LoginActivity login, String msisdn, String password) {
        ((EditText) login.findViewById(R.id.phone_edit_text)).setText(msisdn);
        ((EditText) login.findViewById(R.id.password_edit_text)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void mobileLoginOpensTheMainScreen() {
        LoginActivity login = Screens.openLogin();
        mobileLogin(login, "5321234567", "123456");

        Intent next = Screens.waitForStart(login);
        assertNotNull(next);
        // A successful mobile login opens UnificationOffersActivity first, not the main screen.
        assertEquals(UnificationOffersActivity.class.getName(), next.getComponent().getClassName());
        Request sent = host.server().lastRequest("/mobile/login");
        assertEquals("5321234567", sent.param("msisdn"));
        // The device id is only checked to be present, not its value.
        assertNotNull(sent.param("deviceId"));
        assertTrue(AveaOIMApplication.getInstance().isUserLoggedIn());
        assertEquals("5321234567", User.getInstance().getCustomerBean().getMsisdn());
        // This number is set up as a postpaid line.
        assertFalse(User.getInstance().getCustomerBean().isPrepaid());

        // Robolectric only records the offers intent, so it is built here to follow on to the main
        // screen.
        UnificationOffersActivity offers = Robolectric.buildActivity(UnificationOffersActivity.class, next).setup().get();
        MainActivity main = Screens.open(offers, MainActivity.class);
        assertNotNull(main.tabHost);
        assertFalse(main.isFinishing());
    }

    @Test
    public void mobileLoginRefusalsShowTheirMessages() {
        LoginActivity login = Screens.openLogin();

        // "111111" is a wrong password for this number. The screen stays and nothing is started.
        mobileLogin(login, "5321234567", "111111");
        assertTrue(Screens.waitForDialog(login, "Girdiğiniz şifre hatalı."));
        assertFalse(AveaOIMApplication.getInstance().isUserLoggedIn());
        assertNull(shadowOf(login).getNextStartedActivity());

        // a number that is no subscriber is offered the new line application
        mobileLogin(login, "5551112233", "123456");
        assertTrue(Screens.waitForDialog(login, "5551112233 numarası mobil hat abonesi değil"));
        // Pressing the apply button offers the new line application.
        Screens.clickDialogText(login, login.getString(R.string.common_apply));
        // The full 200 ms gives the dialog click time to start the next screen.
        TestHost.waitUntil(() -> false, 200);
        assertEquals(com.norroto.lead.LeadActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tcknLoginSendsTheCodeAndOpensTheHomeLine() {
        LoginActivity login = Screens.openLogin();
        ((com.google.android.material.tabs.TabLayout) login.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Switching to the TCKN tab needs time before its input fields are used.
        TestHost.waitUntil(() -> false, 200);
        ((EditText) login.findViewById(R.id.tckn_input)).setText("10000000146");
        ((EditText) login.findViewById(R.id.msisdn_input)).setText("5321234567");
        // A TCKN with a home line sends a code and opens the OTP screen.
        login.findViewById(R.id.continue_button).performClick();

        Intent next = Screens.waitForStart(login);
        assertEquals(OtpActivity.class.getName(), next.getComponent().getClassName());
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, next).setup().get();

        // a wrong code is refused and the screen stays
        ((EditText) otp.findViewById(R.id.otp_code)).setText("000000".equals(Screens.mobileLogin().lastCode("5321234567")) ? "111111" : "000000");
        // The wrong code is whichever of "000000" and "111111" differs from the last code sent to
        // the number, so it can never be right by chance.
        otp.findViewById(R.id.otp_verify).performClick();
        assertTrue(Screens.waitForDialog(otp, "Girdiğiniz doğrulama kodu hatalı."));

        ((EditText) otp.findViewById(R.id.otp_code)).setText(Screens.mobileLogin().lastCode("5321234567"));
        // The code last sent to the number is accepted, the home-line screen opens, and the OTP
        // screen finishes.
        otp.findViewById(R.id.otp_verify).performClick();
        Intent home = Screens.waitForStart(otp);
        assertEquals(com.tt.ohm.login.OHMHomeViewControllerNew.class.getName(), home.getComponent().getClassName());
        assertTrue(otp.isFinishing());
    }

    @Test
    public void tcknWithoutAHomeLineIsRefused() {
        LoginActivity login = Screens.openLogin();
        ((com.google.android.material.tabs.TabLayout) login.findViewById(R.id.tab_layout)).getTabAt(1).select();
        TestHost.waitUntil(() -> false, 200);
        ((EditText) login.findViewById(R.id.tckn_input)).setText("12345678950");
        ((EditText) login.findViewById(R.id.msisdn_input)).setText("5339876543");
        login.findViewById(R.id.continue_button).performClick();

        // This TCKN has no home line, so a message is shown instead of the OTP screen.
        assertTrue(Screens.waitForDialog(login, "kayıtlı ev telefonu veya ev interneti aboneliği bulunamadı"));
        assertNull(shadowOf(login).getNextStartedActivity());
        // No code was sent to the number, so the server has none stored for it.
        assertNull(Screens.mobileLogin().lastCode("5339876543"));
    }

    @Test
    public void theOwnersBirthdayLoginShowsTheGreetingVideo() {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("dd.MM.yyyy");
        // withYear(1988) keeps today's day and month, so this owner's birthday is today.
        Screens.mobileLogin().setBirthDate("5321234567", LocalDate.now().withYear(1988).format(format));
        // Yesterday's date, so this owner's birthday is not today.
        Screens.mobileLogin().setBirthDate("5339876543", LocalDate.now().minusDays(1).format(format));

        MainActivity main = Screens.logIn("5321234567", "123456");
        // The row may not exist yet while the page loads, so both its presence and its visibility
        // are awaited.
        assertTrue(TestHost.waitUntil(() -> main.findViewById(R.id.llBirthdayVideo) != null
                && main.findViewById(R.id.llBirthdayVideo).getVisibility() == View.VISIBLE, 10_000));
        main.findViewById(R.id.llBirthdayVideo).performClick();
        Intent video = Screens.waitForStart(main);
        assertEquals(FullScreenVideoActivity.class.getName(), video.getComponent().getClassName());
        // The video address uses the test server's port and the number:
        // "/mobile/birthday/5321234567.mp4".
        assertEquals("http://127.0.0.1:" + host.server().port() + "/mobile/birthday/5321234567.mp4",
                video.getStringExtra("url"));
        // The video screen opens and stays open with this intent.
        assertFalse(Robolectric.buildActivity(FullScreenVideoActivity.class, video).setup().get().isFinishing());

        // another line, whose owner's birthday is not today, has no such row
        MainActivity other = Screens.logIn("5339876543", "654321");
        // Waiting for the page content first means GONE is checked on the loaded page, not an
        // unfilled one.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(other).contains("Hazır Kart 8 GB dakikaları"), 10_000));
        assertEquals(View.GONE, other.findViewById(R.id.llBirthdayVideo).getVisibility());
    }
}
