/*
 * Starts the services menu activity directly, after signing in and loading feature flags into the
 * process-wide RemoteConfig. It then checks which rows are visible and which screen each row
 * starts. click taps a row and pops the next started intent, so a row that starts nothing returns
 * null. The number change test follows the menu into NumberChangeActivity, picks a free number
 * from its list and confirms on the server part that the line moved to it.
 */
package com.obvevex.AveaOIM.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.more.TurkTelekomMobilServisleriActivity;
import com.zenmefen.oim.more.aveaservisleri.EsnekIVRAktifActivity;
import com.zenmefen.oim.more.aveaservisleri.HediyeInternetAktifActivity;
import com.zenmefen.oim.more.aveaservisleri.NumberChangeActivity;
import com.zenmefen.oim.more.network_services.call_forwarding.CallForwardingActivity;
import com.zenmefen.oim.more.network_services.call_forwarding.model.ForwardType;
import com.zenmefen.oim.more.network_services.phone_book.PhoneBookActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.NetPart;
import unnamed.RemoteConfig;

/**
 * The older mobile services menu, which nothing opens, started from its manifest entry: its rows follow
 * their feature flags and open their screens; the number change it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderServicesMenuTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * These five flags are on in JSON form. flagsOff derives the all-off set by replacing every
     * true with false, which works because no key contains that word.
     */
    private static final String FLAGS = "{\"feature_8\": true, \"feature_11\": true, \"feature_12\": true,"
            + " \"feature_37\": true, \"feature_43\": true}";

    /** The flags are process-wide: they are switched off again for the tests after these. */
    @After
    public void flagsOff() {
        // The same five keys are loaded as false rather than removed.
        RemoteConfig.getInstance().load(FLAGS.replace("true", "false"));
    }

    /**
     * Flags are loaded before the activity is built, so the menu is created with them in force.
     */
    private static TurkTelekomMobilServisleriActivity open(String flags) {
        Screens.signIn("5321234567");
        RemoteConfig.getInstance().load(flags);
        return Robolectric.buildActivity(TurkTelekomMobilServisleriActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TurkTelekomMobilServisleriActivity.class)).setup().get();
    }

    private static Intent click(TurkTelekomMobilServisleriActivity menu, int row) {
        menu.findViewById(row).performClick();
        // getNextStartedActivity returns null when the tap started nothing.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void theRowsFollowTheirFlagsAndOpenTheirScreens() {
        TurkTelekomMobilServisleriActivity menu = open(FLAGS);
        // The lira-share row stays hidden even with these five flags on.
        assertEquals(View.GONE, menu.findViewById(R.id.layout_avea_servisleri_lira_paylas).getVisibility());
        assertEquals(PhoneBookActivity.class.getName(), click(menu, R.id.layout_avea_servisleri_rehber_servisi).getComponent().getClassName());
        assertEquals(HediyeInternetAktifActivity.class.getName(), click(menu, R.id.layout_avea_servisleri_hediye_internet).getComponent().getClassName());
        assertEquals(EsnekIVRAktifActivity.class.getName(), click(menu, R.id.layout_avea_servisleri_esnek_ivr).getComponent().getClassName());
        Intent answerphone = click(menu, R.id.layout_avea_servisleri_telesekreter);
        assertEquals(CallForwardingActivity.class.getName(), answerphone.getComponent().getClassName());
        // The answerphone row does not have a screen of its own; it opens call forwarding with
        // ForwardType.ANSWERPHONE under forwardType.
        assertEquals(ForwardType.ANSWERPHONE, answerphone.getSerializableExtra("forwardType"));
        assertEquals(NumberChangeActivity.class.getName(), click(menu, R.id.layout_avea_servisleri_numara_degisikligi).getComponent().getClassName());
        // a row whose flag is off is hidden and opens nothing
        assertEquals(null, click(menu, R.id.layout_avea_servisleri_lira_paylas));
    }

    @Test
    public void theNumberChangesToAPickedFreeNumber() {
        // A single flag is enough for the number-change row to open its screen here.
        TurkTelekomMobilServisleriActivity menu = open("{\"feature_37\": true}");
        menu.findViewById(R.id.layout_avea_servisleri_numara_degisikligi).performClick();
        NumberChangeActivity change = Screens.open(menu, NumberChangeActivity.class);
        // A notice about signing in with the new number comes first and must be dismissed before
        // the list is used.
        assertTrue(Screens.waitForDialog(change, "Numara değişikliğinden sonra uygulamaya yeni numaranızla giriş yapın."));
        Screens.clickDialogText(change, "Tamam");
        View list = change.findViewById(R.id.number_list);
        // The free numbers arrive from the server, so the list is polled until the one to pick
        // appears.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(list).contains("5322469134"), 10_000));

        Screens.clickText(list, "5322469134");
        change.findViewById(R.id.submit_button).performClick();
        assertTrue(Screens.waitForDialog(change, "Numaranız 5322469134 olarak değiştirilecek."));
        Screens.clickDialogText(change, "Tamam");
        NetPart net = TestHost.server().part(NetPart.class);
        // The server part must gain the new line and lose the old one, showing the number was
        // replaced rather than a line added.
        assertTrue(TestHost.waitUntil(() -> net.hasLine("5322469134"), 10_000));
        assertFalse(net.hasLine("5321234567"));
    }
}
