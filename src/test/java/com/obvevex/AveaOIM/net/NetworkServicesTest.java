/*
 * Checks the network services list and the caller id service for a line, both opened through
 * NetScreens. The screens talk to the host's fake server, and the tests then check what was shown,
 * which requests the server got and the server-side state NetScreens.net() keeps.
 */
package com.obvevex.AveaOIM.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.more.network_services.NetworkServicesActivity;
import com.zenmefen.oim.more.network_services.caller_id.CallerIdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network services list and the caller id service. */
@RunWith(RobolectricTestRunner.class)
public class NetworkServicesTest {

    /**
     * The rule's server records every request, which the tests read through host.server().
     */
    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void theListShowsTheLinesServicesFromTheServer() {
        // The list is loaded for this line number from the server.
        NetworkServicesActivity services = NetScreens.openServices("5321234567");
        RecyclerView list = services.findViewById(R.id.recycler_view);
        assertTrue(Screens.texts(list).contains("Arayanı Bil"));
        // a postpaid line is not offered credit share
        assertFalse(Screens.texts(list).contains("Lira Paylaş"));
        // lastRequest is looked up by the same path it returns, so this passes only once the list
        // request for this line has reached the server.
        assertEquals("/mobile/subscribers/5321234567/network-services",
                host.server().lastRequest("/mobile/subscribers/5321234567/network-services").path);
    }

    @Test
    public void callerIdIsSwitchedOnAndTheNextStatusShowsIt() {
        NetworkServicesActivity services = NetScreens.openServices("5321234567");
        CallerIdActivity callerId = NetScreens.openService(services, "Arayanı Bil", CallerIdActivity.class);
        // The service must show as off first, so that the switch below starts from a known state.
        assertTrue(NetScreens.waitForText(callerId, "Arayanı Bil servisiniz kapalı."));

        Screens.clickText(NetScreens.root(callerId), "Servisi Aç");
        assertTrue(Screens.waitForDialog(callerId, "açmak istediğinize emin misiniz"));
        Screens.clickDialogText(callerId, "Onay");

        // First the dialog confirming the switch, then the screen's refreshed status text.
        assertTrue(Screens.waitForDialog(callerId, "Arayanı Bil servisiniz açıldı."));
        assertTrue(NetScreens.waitForText(callerId, "Arayanı Bil servisiniz açık."));
        assertTrue(NetScreens.net().callerId("5321234567"));
        // The switch must reach the server as a PUT to a path ending in /caller-id with
        // activated=Y.
        assertTrue(host.server().requests().stream().anyMatch(r -> "PUT".equals(r.method)
                && r.path.endsWith("/caller-id") && "Y".equals(r.param("activated"))));
    }
}
