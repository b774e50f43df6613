/*
 * askPassword opens the win-win screen, selects the campaign whose spinner row shows the given
 * text and submits. The test asks twice for the same campaign. The first time it expects the one
 * password the server handed out to be shown; the second time it expects the dialog saying no
 * passwords are left.
 */
package com.obvevex.AveaOIM.homephonefeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.menu.MenuTabFragmentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Win-win campaigns: a campaign's discount password, while the line has passwords left. */
@RunWith(RobolectricTestRunner.class)
public class WinWinTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void signedIn() {
        Landline.signIn();
    }

    private static MenuTabFragmentActivity askPassword(String campaign) {
        MenuTabFragmentActivity screen = Landline.open("100", "Kazan Kazan");
        Spinner campaigns = screen.findViewById(R.id.kazanmakmak_sec_spinner);
        TestHost.waitUntil(() -> campaigns.getAdapter() != null, 10_000);
        // Each row is rendered with getView and its texts are read. A later match overrides an
        // earlier one; with no match the selection stays as it was.
        for (int i = 0; i < campaigns.getAdapter().getCount(); i++) {
            if (Screens.texts(campaigns.getAdapter().getView(i, null, campaigns)).contains(campaign)) {
                campaigns.setSelection(i);
            }
        }
        // The condition never holds, so 200 ms pass for the selection to take effect before the
        // submit.
        TestHost.waitUntil(() -> false, 200);
        Landline.accept(screen);
        return screen;
    }

    @Test
    public void aCampaignsPasswordIsShownUntilTheLinesPasswordsAreUsed() {
        MenuTabFragmentActivity screen = askPassword("Kazan Kazan Kitap");
        TestHost.waitUntil(() -> screen.findViewById(R.id.indirim_sifresi) != null, 10_000);
        List<String> passwords = Landline.part().winWinPasswords(Landline.LINE, 12);
        // Exactly one password has been handed out for the line, and the screen must show that
        // one.
        assertEquals(1, passwords.size());
        List<String> texts = Screens.texts(screen);
        // The screen's texts serve as the failure message.
        assertTrue(texts.toString(), texts.contains(passwords.get(0)));
        assertTrue(texts.contains("Kazan Kazan Kitap"));
        assertTrue(screen.findViewById(R.id.indirimOraniLinearLayout).isShown());

        // The same campaign asked for again gets the refusal instead of a password.
        askPassword("Kazan Kazan Kitap");
        Landline.assertDialog("Bu kampanya için şifre hakkınız kalmamıştır.");
    }
}
