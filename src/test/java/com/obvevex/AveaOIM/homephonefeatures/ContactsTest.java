/*
 * Checks the contacts feature against a fake device address book. The test registers a content
 * provider under the contacts authority and picks a contact in the phone-book list. It then checks
 * that the contact appears on the distribution list tab, uploads the whole book, and checks what
 * the server stored. The provider answers every query with the same three rows. The @Before method
 * must run first so that the provider, the permission and an empty recipient list are in place
 * before the screen loads.
 */
package com.obvevex.AveaOIM.homephonefeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.menu.MenuTabFragmentActivity;
import com.tt.ohm.ttsms.TTSMSFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Contacts: the address book uploaded to the home phone's phone book, and the phone book and distribution list tabs. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /** The phone's address book. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, selection and order, and always returns the same three rows. Each row
         * has two values, so the caller must ask for exactly two columns, name then number, or
         * addRow throws.
         */
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{"Ayşe Kaya", "0532 111 22 33"});
            cursor.addRow(new Object[]{"Can Demir", "+90 216 444 55 66"});
            // A short code, not a phone number. The upload below counts three contacts but stores
            // only two, so this is the row left out.
            cursor.addRow(new Object[]{"Eczane", "*123#"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void signedInWithAnAddressBook() {
        Landline.signIn();
        // Granted before any screen opens, so the app's read of the contacts is not stopped by a
        // permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Binds AddressBook to ContactsContract.AUTHORITY, so the app's contacts queries reach it
        // instead of an empty provider.
        Robolectric.buildContentProvider(AddressBook.class).create(ContactsContract.AUTHORITY);
        // The recipients list is static and outlives a test. Clearing it keeps an earlier test's
        // pick off this test's distribution list.
        TTSMSFragment.recipients.clear();
    }

    @Test
    public void theAddressBookIsUploadedAndItsContactsChosenForTheDistributionList() {
        MenuTabFragmentActivity screen = Landline.open("100", "Rehberim");
        ListView phoneBook = screen.findViewById(R.id.lv_ttsms_contacts);
        TestHost.waitUntil(() -> phoneBook.getAdapter() != null, 10_000);
        // Position 0 is the first cursor row, the first contact, whose name the distribution list
        // must then show.
        phoneBook.performItemClick(phoneBook.getChildAt(0), 0, 0);
        screen.findViewById(R.id.btn_ttsms_dagitim_listesi).performClick();
        // The condition never holds, so this is a fixed 300 ms pause for the tab to draw.
        TestHost.waitUntil(() -> false, 300);
        assertTrue(Screens.texts(screen.findViewById(R.id.ttsms_container)).toString(),
                Screens.texts(screen.findViewById(R.id.ttsms_container)).stream().anyMatch(t -> t.contains("Ayşe Kaya")));

        screen.findViewById(R.id.btn_ttsms_rehber_aktar).performClick();
        TestHost.waitUntil(() -> screen.findViewById(R.id.layout_ttsms_start) != null, 10_000);
        // All three provider rows are counted here, the short code included.
        assertTrue(Screens.texts(screen).contains("3 kişi"));
        // Forgets earlier dialogs so that the wait below only ends on the upload's answer.
        Landline.resetDialogs();
        screen.findViewById(R.id.layout_ttsms_start).performClick();
        Landline.waitForDialog();
        Landline.assertDialog("2 kişi ev telefonu rehberinize aktarıldı.");
        Map<String, String> book = Landline.part().phoneBook(Landline.LINE);
        // Numbers are kept as ten digits. "0532 111 22 33" loses its spaces and its leading 0, and
        // "+90 216 444 55 66" loses its spaces and the +90. The short code row gets no entry.
        assertEquals(Map.of("5321112233", "Ayşe Kaya", "2164445566", "Can Demir"), book);
    }
}
