/*
 * Checks moving between a user's lines. Picking another line and accepting makes it the selected
 * subscription and ends the old session on the server, and the menu and tariff screens then act on
 * the new line. A user with a single line gets a message instead of a list.
 */
package com.obvevex.AveaOIM.homephonefeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.menu.MenuTabFragmentActivity;
import com.zenmefen.oim.AveaOIMApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Other subscriptions: the user moves to another of their lines, whose tariff the screens then read and change; one line alone has none to move to. */
@RunWith(RobolectricTestRunner.class)
public class OtherSubscriptionsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void theUserMovesToTheirOtherLine() {
        // a user with two lines (the login's lines answer lists both)
        Landline.signIn("zeynep.kaya", "Zeynep2024ev!");
        // Read before the move, because the move ends this session and the server must receive
        // this token.
        String token = AveaOIMApplication.getSession().getSessionToken();

        MenuTabFragmentActivity screen = Landline.open("100", "Diğer Aboneliklerim");
        // Finds the row by its number. clickRow also finds rows below the visible part.
        Landline.clickRow(screen.findViewById(R.id.abonelik_list_view), "2165551111");
        Landline.accept(screen);
        Landline.assertDialog(screen.getString(R.string.MSG_BASARILI));
        assertEquals("2165551111", AveaOIMApplication.getSelectedSubscription().getNumber());
        // The end of the old session arrives separately from the move's answer, so the test waits
        // for it.
        TestHost.waitUntil(() -> host.server().lastRequest("/landline/rest/endSession") != null, 10_000);
        assertEquals(token, host.server().lastRequest("/landline/rest/endSession").param("token"));

        // the menu now shows the second line's usage
        MenuPageActivity menu = Landline.menu();
        assertTrue(String.valueOf(Screens.texts(menu)),
                TestHost.waitUntil(() -> Screens.texts(menu).contains("480 DK / 1.000 DK"), 10_000));

        // the tariff screen reads and changes the second line, not the one the user left
        MenuTabFragmentActivity tariffScreen = Landline.open("tabTarifem", "Tarife İşlemleri");
        Spinner tariffs = tariffScreen.findViewById(R.id.tarife_sec_spinner);
        TestHost.waitUntil(() -> tariffs.getSelectedView() != null, 10_000);
        // This description belongs to the second line's tariff, so it shows that the screen read
        // that line.
        assertTrue(Screens.texts(tariffScreen).contains("Yurt içi sabit hatlara 1000 dakika"));
        // Position 2 is Ev Telefonu Ekonomik, as the next check confirms.
        tariffs.setSelection(2);
        TestHost.waitUntil(() -> false, 200);
        assertEquals("Ev Telefonu Ekonomik", ((TextView) tariffs.getSelectedView()).getText().toString());
        Landline.accept(tariffScreen);
        Landline.clickDialogButton(tariffScreen.getString(R.string.evet));
        Landline.waitForDialog();
        Landline.assertDialog("Tarifeniz Ev Telefonu Ekonomik olarak değiştirilmiştir.");
        // The new tariff is stored on the second line only; the first line keeps 101.
        assertEquals("103", Landline.part().line("2165551111").tariff.get("id").getAsString());
        assertEquals("101", Landline.part().line("2165550000").tariff.get("id").getAsString());
    }

    @Test
    public void aSingleLineHasNoOtherSubscription() {
        Landline.signIn();
        MenuTabFragmentActivity screen = Landline.open("100", "Diğer Aboneliklerim");
        // There is no list to pick from: opening the screen alone brings the message.
        Landline.waitForDialog();
        Landline.assertDialog(screen.getString(R.string.no_tt_subscription));
    }
}
