/*
 * Tests the in-network number search. Each search types a number and taps "Sorgula", and the
 * answer comes back as a dialog. The server's recorded requests show what was sent: the typed
 * number goes as the "number" parameter under the signed-in line's path, and a number shorter than
 * ten digits is refused without any request.
 */
package com.obvevex.AveaOIM.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.more.network_services.NetworkServicesActivity;
import com.zenmefen.oim.more.network_services.intra_network_number_search.IntraNetworkNumberSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-network number search. */
@RunWith(RobolectricTestRunner.class)
public class IntraNetworkNumberSearchTest {

    /**
     * The rule also gives access to the server's request log read below.
     */
    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * Both the field and the button are found on the screen directly, with no wait, so callers
     * check the resulting dialog.
     */
    private static void search(IntraNetworkNumberSearchActivity screen, String number) {
        ((EditText) screen.findViewById(R.id.number_edit_text)).setText(number);
        Screens.clickText(NetScreens.root(screen), "Sorgula");
    }

    @Test
    public void aNumberIsToldInOrOutOfTheNetwork() {
        NetworkServicesActivity services = NetScreens.openServices("5321234567");
        IntraNetworkNumberSearchActivity screen = NetScreens.openService(services, "Şebeke İçi mi?", IntraNetworkNumberSearchActivity.class);

        search(screen, "5339876543");
        assertTrue(Screens.waitForDialog(screen, "5339876543 numarası şebekemizde."));
        search(screen, "5441234567");
        assertTrue(Screens.waitForDialog(screen, "5441234567 numarası şebekemizde değil."));
        // The last request goes to the signed-in line's intra-network path, and the searched
        // number is sent as the "number" parameter.
        assertEquals("5441234567", host.server().lastRequest("/mobile/subscribers/5321234567/intra-network").param("number"));

        // a short number is not sent
        int sent = host.server().requests().size();
        search(screen, "53312");
        assertTrue(Screens.waitForDialog(screen, "10 hane olarak girin"));
        assertEquals(sent, host.server().requests().size());
    }
}
