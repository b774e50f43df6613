/*
 * Queries the phone-number rows of the contacts provider, sorted by display name, and adds one
 * PhoneContact per row. A contact with several numbers therefore appears once per number.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;

/**
 * Reads the phone's address book (needs the READ_CONTACTS permission; without it the list is empty).
 */
public final class ContactReader {

    private ContactReader() {
    }

    /** Every contact with a phone number; withNumbersOnly leaves out numbers with no digit. */
    public static ArrayList<PhoneContact> readContacts(Context context, boolean withNumbersOnly) {
        ArrayList<PhoneContact> contacts = new ArrayList<>();
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // try-with-resources closes the cursor. A null cursor ends the loop at once and gives an
        // empty list.
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns,
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                // With withNumbersOnly, a number like "+90 ..." is kept and one with no digit is
                // dropped. A null number is kept only when the flag is false.
                if (!withNumbersOnly || (number != null && number.matches(".*[0-9].*"))) {
                    contacts.add(new PhoneContact(name, number));
                }
            }
        } catch (SecurityException e) {
            ErrorLogger.log(e);
        }
        return contacts;
    }
}
