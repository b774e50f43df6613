/*
 * Tests two line settings screens against MorePart. The e-SIM page must lay out the line's
 * activation code in six one-digit boxes, or show a message and no boxes for a line without e-SIM.
 * The line reset page asks for confirmation and then starts the reset on the server. A second try
 * while the reset is running gets a different answer.
 */
package com.obvevex.AveaOIM.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.more.e_sim.ESimActivity;
import com.zenmefen.oim.more.line_reset.LineResetActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.MorePart;

/** The settings pages of the line: the e-SIM activation code and the line reset. */
@RunWith(RobolectricTestRunner.class)
public class LineServicesTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private static MorePart more() {
        return TestHost.server().part(MorePart.class);
    }

    @Test
    public void theESimPageShowsTheLinesActivationCodeOneDigitABox() {
        Screens.signIn("5321234567");
        ESimActivity page = Robolectric.buildActivity(ESimActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ESimActivity.class)).setup().get();
        LinearLayout digits = page.findViewById(R.id.otp_container);
        // The code appears as one TextView per digit in otp_container; once there are six boxes,
        // their texts joined in order must equal the code the server holds for the line.
        assertTrue(TestHost.waitUntil(() -> digits.getChildCount() == 6, 10_000));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < digits.getChildCount(); i++) {
            shown.append(((TextView) digits.getChildAt(i)).getText());
        }
        assertEquals(more().eSimCode("5321234567"), shown.toString());
        assertTrue(Screens.texts(page).contains("Kod 10 dakika geçerlidir."));
    }

    @Test
    public void aLineWithoutESimIsToldSoAndGetsNoCode() {
        // The second line is one the server does not allow e-SIM for: it gets the message and
        // otp_container stays empty.
        Screens.signIn("5339876543");
        ESimActivity page = Robolectric.buildActivity(ESimActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ESimActivity.class)).setup().get();
        assertTrue(TestHost.waitUntil(() -> Screens.texts(page).stream().anyMatch(t -> t.contains("e-SIM için uygun değil")), 10_000));
        assertEquals(0, ((LinearLayout) page.findViewById(R.id.otp_container)).getChildCount());
    }

    @Test
    public void theLineResetIsConfirmedThenRequestedAndNotStartedTwice() {
        Screens.signIn("5321234567");
        LineResetActivity page = Robolectric.buildActivity(LineResetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LineResetActivity.class)).setup().get();
        // A short pause lets the page finish loading before its button is clicked.
        TestHost.waitUntil(() -> false, 200);
        Screens.clickText(page.getWindow().getDecorView(), "Hattımı Resetle");
        assertTrue(Screens.waitForDialog(page, "Onaylıyor musunuz?"));
        // Up to the confirmation nothing has started on the server; only clicking the confirm
        // title starts the reset.
        assertFalse(more().resetInProgress("5321234567"));
        Screens.clickDialogText(page, page.getString(R.string.onay_title));
        assertTrue(Screens.waitForDialog(page, "isteğiniz alındı"));
        assertTrue(more().resetInProgress("5321234567"));

        // The second try still asks for confirmation, but because the server marks the reset as
        // running, the answer says it is still going on.
        Screens.clickDialogText(page, page.getString(R.string.tamam));
        Screens.clickText(page.getWindow().getDecorView(), "Hattımı Resetle");
        assertTrue(Screens.waitForDialog(page, "Onaylıyor musunuz?"));
        Screens.clickDialogText(page, page.getString(R.string.onay_title));
        assertTrue(Screens.waitForDialog(page, "resetleme işlemi sürüyor"));
    }
}
