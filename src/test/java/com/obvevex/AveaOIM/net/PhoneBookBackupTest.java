/*
 * Checks the phone book backup screen, opened from a line's network services list. The first test
 * loads the backed-up contacts, narrows them with the search field and opens one contact's details
 * on the same screen. The second checks that a line with one contact lists it. The session
 * singleton is cleared before each test, so every test reads its line's contacts from the server.
 */
package com.obvevex.AveaOIM.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.more.network_services.NetworkServicesActivity;
import com.zenmefen.oim.more.network_services.phone_book_backup.PhoneBookBackupActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PhoneBookBackupSession;

/** The phone book backup: the backed-up contacts, searched by name, one contact's details. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookBackupTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /** The contacts read are kept for the process while a backup screen is open. */
    @Before
    public void noContactsRead() {
        // Without this, the contacts read in an earlier test would still be listed for the next
        // line.
        PhoneBookBackupSession.getInstance().clear();
    }

    /**
     * Opens the services list for the line, then the "Yedek Rehber" row.
     */
    private static PhoneBookBackupActivity open(String msisdn) {
        NetworkServicesActivity services = NetScreens.openServices(msisdn);
        return NetScreens.openService(services, "Yedek Rehber", PhoneBookBackupActivity.class);
    }

    @Test
    public void theContactsAreSearchedAndOneOpensItsDetails() {
        PhoneBookBackupActivity backup = open("5321234567");
        assertTrue(NetScreens.waitForText(backup, "Kerem Aydın"));
        ((EditText) backup.findViewById(R.id.search_edit_text)).setText("şah");
        RecyclerView list = backup.findViewById(R.id.recycler_view);
        // The filtered list is polled until it holds just the one matching row.
        assertTrue(TestHost.waitUntil(() -> list.getAdapter().getItemCount() == 1, 10_000));
        assertFalse(Screens.texts(list).contains("Kerem Aydın"));

        // The details open in the same activity, so the following checks read the backup screen's
        // texts.
        NetScreens.clickRow(list, "Elif Şahin");
        assertTrue(NetScreens.waitForText(backup, "elif.sahin@example.com"));
        assertTrue(Screens.texts(backup).contains("Deniz Lojistik"));
        // a field the contact has not is shown as a dash
        assertTrue(Screens.texts(backup).contains("-"));
    }

    @Test
    public void aSingleBackedUpContactIsListedToo() {
        // This line's backup holds exactly one contact.
        PhoneBookBackupActivity backup = open("5339876543");
        assertTrue(NetScreens.waitForText(backup, "Burak Çelik"));
        assertEquals(1, ((RecyclerView) backup.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
