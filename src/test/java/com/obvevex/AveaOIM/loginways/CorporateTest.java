/*
 * Both tests log in as a corporate manager and land on CorporateActivity. The success path picks a
 * user-code row, which makes the screen request that code's lines. It then picks a line, which
 * starts MainActivity with the user switched from the manager to the chosen line. The failing path
 * expects the server's message in a dialog and the screen left open.
 */
package com.obvevex.AveaOIM.loginways;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.login.corporate.CorporateActivity;
import com.zenmefen.oim.models.User;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Corporate login: a firm manager signs in, picks a user code, then one of its lines, and goes on as that line. */
@RunWith(RobolectricTestRunner.class)
public class CorporateTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void signedOut() {
        // Each test starts signed out, since the login itself is under test.
        Screens.signOut();
    }

    @Test
    public void aManagerPicksAUserCodeThenALineAndOpensTheMainScreenForIt() {
        CorporateActivity corporate = Screens.logIn("5301112233", "246810", CorporateActivity.class);
        // Right after the login, the user is the manager, before any line is chosen.
        assertEquals("Selin Öztürk", User.getInstance().getPersonalInfoBean().getFullName());
        assertTrue(TestHost.waitUntil(() -> LoginWaysScreens.shows(corporate, "Ankara Şube"), 10_000));

        // Clicking this row must send its user code "KRM1001" with the lines request, and the line
        // list then shows "Mehmet Kara".
        LoginWaysScreens.clickRow(corporate.getWindow().getDecorView(), "Merkez Ofis");
        assertTrue(TestHost.waitUntil(() -> LoginWaysScreens.shows(corporate, "Mehmet Kara"), 10_000));
        assertEquals("KRM1001", host.server().lastRequest("/mobile/corporate/lines").param("userCode"));

        LoginWaysScreens.clickRow(corporate.getWindow().getDecorView(), "Mehmet Kara");
        // Choosing a line starts MainActivity. The user's number and name become the line's,
        // replacing the manager's.
        Intent next = Screens.waitForStart(corporate);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5301112241", User.getInstance().getCustomerBean().getMsisdn());
        assertEquals("Mehmet Kara", User.getInstance().getPersonalInfoBean().getFullName());
    }

    @Test
    public void aManagerWithoutUserCodesIsRefusedWithTheServersMessage() {
        CorporateActivity corporate = Screens.logIn("5301119988", "135790", CorporateActivity.class);
        // With no user codes, the server's message is shown and the screen stays open rather than
        // finishing.
        assertTrue(Screens.waitForDialog(corporate, "Bu hat için kurumsal kullanıcı kodu bulunamadı."));
        assertFalse(corporate.isFinishing());
    }
}
