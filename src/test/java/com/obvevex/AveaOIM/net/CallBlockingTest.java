/*
 * Drives the call-blocking screen through its two list pages, reached by swiping a ViewPager or
 * picking a tab, and checks each action against the server's record for the line. The server's
 * record reads as a state, the listed numbers and an announcement code, for example "ACTIVE [..]
 * B1". The first test adds a number, removes another and picks a new announcement, which moves the
 * code from B1 to B2. The second test checks that a number already listed is refused. It then
 * checks that turning either list on turns the other off while the switched-off list keeps its
 * numbers.
 */
package com.obvevex.AveaOIM.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.more.network_services.NetworkServicesActivity;
import com.zenmefen.oim.more.network_services.call_blocking.CallBlockingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Call blocking: the blacklist's numbers added and removed, its announcement; one list on at a time. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class CallBlockingTest {

    /**
     * Each test gets a fresh host through this rule, so numbers added or removed in one test do
     * not carry into the next.
     */
    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * Every test starts here: it signs the line in, opens the service by its list title and waits
     * until the number already on the blacklist is shown, so the pages have loaded before any
     * field is typed into.
     */
    private static CallBlockingActivity open() {
        NetworkServicesActivity services = NetScreens.openServices("5321234567");
        CallBlockingActivity blocking = NetScreens.openService(services, "Arama Engelleme", CallBlockingActivity.class);
        assertTrue(NetScreens.waitForText(blocking, "5057654321"));
        return blocking;
    }

    /**
     * Both constants are the opening words of each page's description, not tab titles; page()
     * matches them with startsWith.
     */
    private static final String BLACKLIST = "Kara listedeki";
    private static final String WHITELIST = "Beyaz liste açıkken";

    /** The list's page (told by its description). */
    private static View page(CallBlockingActivity blocking, String list) {
        // Only the first ViewPager under the window is searched, and only its attached children,
        // so the wanted page must be one the pager currently keeps laid out.
        ViewPager pager = NetScreens.find(blocking.getWindow().getDecorView(), ViewPager.class);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Screens.texts(pager.getChildAt(i)).stream().anyMatch(t -> t.startsWith(list))) {
                return pager.getChildAt(i);
            }
        }
        // A missing page fails the test here instead of returning null to the caller's
        // findViewById.
        throw new AssertionError("no page " + list);
    }

    @Test
    public void aNumberIsAddedAndRemovedAndTheAnnouncementChanged() {
        CallBlockingActivity blocking = open();
        ((EditText) page(blocking, BLACKLIST).findViewById(R.id.number_edit_text)).setText("5051112233");
        Screens.clickText(page(blocking, BLACKLIST), "Ekle");
        assertTrue(NetScreens.waitForText(blocking, "5051112233"));
        // The server's list keeps insertion order: the seeded number first, the new one after it,
        // with the announcement still at B1.
        assertEquals("ACTIVE [5057654321, 5051112233] B1", NetScreens.net().callBlocking("5321234567", "BLACKLIST"));

        RecyclerView list = page(blocking, BLACKLIST).findViewById(R.id.recycler_view);
        View row = null;
        // The row is found by its shown text, not its position, because the list was just re-laid
        // out after the add.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains("5057654321")) {
                row = list.getChildAt(i);
            }
        }
        Screens.clickText(row, "Çıkar");
        // Removal is asynchronous, so the server's record is polled for up to 10 s, then the list
        // is polled separately, because the view can update after the server has.
        assertTrue(TestHost.waitUntil(() -> NetScreens.net().callBlocking("5321234567", "BLACKLIST").equals("ACTIVE [5051112233] B1"), 10_000));
        assertTrue(TestHost.waitUntil(() -> !Screens.texts(list).contains("5057654321"), 10_000));

        Screens.clickText(page(blocking, BLACKLIST), "Anonsu Değiştir");
        // The announcement choices are loaded before the row is tapped, and the tap brings up a
        // dialog naming the announcement that will be played.
        assertTrue(NetScreens.waitForText(blocking, "Aradığınız numara kullanılmamaktadır."));
        RecyclerView announces = blocking.findViewById(R.id.recycler_view);
        NetScreens.clickRow(announces, "Aradığınız numara kullanılmamaktadır.");
        assertTrue(Screens.waitForDialog(blocking, "anonsu dinletilecek"));
        // Picking the announcement only changes the code from B1 to B2; the one remaining number
        // stays listed.
        assertEquals("ACTIVE [5051112233] B2", NetScreens.net().callBlocking("5321234567", "BLACKLIST"));
    }

    @Test
    public void turningTheWhitelistOnTurnsTheBlacklistOffAndANumberIsNotListedTwice() {
        CallBlockingActivity blocking = open();
        ((EditText) page(blocking, BLACKLIST).findViewById(R.id.number_edit_text)).setText("5057654321");
        Screens.clickText(page(blocking, BLACKLIST), "Ekle");
        // Adding the number the blacklist already holds is refused with a dialog, so it is never
        // listed twice.
        assertTrue(Screens.waitForDialog(blocking, "5057654321 numarası listenizde zaten var."));

        NetScreens.selectTab(blocking, "BEYAZ LİSTE");
        // The whitelist page is off at first, shown by its "Listeyi Aç" button.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(page(blocking, WHITELIST)).contains("Listeyi Aç"), 10_000));
        Screens.clickText(page(blocking, WHITELIST), "Listeyi Aç");
        assertTrue(Screens.waitForDialog(blocking, "Beyaz listeniz açılacak"));
        Screens.clickDialogText(blocking, "Onay");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(page(blocking, WHITELIST)).contains("Listeyi Kapat"), 10_000));
        // After confirming, the whitelist is active and empty. Its code is W1.
        assertEquals("ACTIVE [] W1", NetScreens.net().callBlocking("5321234567", "WHITELIST"));
        // Turning the whitelist on deactivates the blacklist but keeps its number and code:
        // DEACTIVE [..] B1.
        assertEquals("DEACTIVE [5057654321] B1", NetScreens.net().callBlocking("5321234567", "BLACKLIST"));

        // the tabs opened again on the whitelist: each tab moved to shows its list as it now is
        Screens.clickText(page(blocking, WHITELIST), "Listeyi yenile");
        // The condition never holds, so this always waits the full 200 ms, letting the refresh
        // finish before the tab is switched. The result is ignored.
        TestHost.waitUntil(() -> false, 200);
        NetScreens.selectTab(blocking, "KARA LİSTE");
        // The blacklist page must now offer "Listeyi Aç", showing that it reloaded its deactivated
        // state after the whitelist was turned on.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(page(blocking, BLACKLIST)).contains("Listeyi Aç"), 10_000));
        Screens.clickText(page(blocking, BLACKLIST), "Listeyi Aç");
        assertTrue(Screens.waitForDialog(blocking, "Kara listeniz açılacak"));
        Screens.clickDialogText(blocking, "Onay");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(page(blocking, BLACKLIST)).contains("Listeyi Kapat"), 10_000));
        NetScreens.selectTab(blocking, "BEYAZ LİSTE");
        // Turning the blacklist back on switches the whitelist off, so its page offers "Listeyi
        // Aç" again.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(page(blocking, WHITELIST)).contains("Listeyi Aç"), 10_000));
    }
}
