/*
 * Opens the system phone picker as soon as it is created and turns the picker's answer into this
 * activity's result. onActivityResult reads the picked number through readNumber, normalizes it
 * and finishes; any failure along the way ends as RESULT_CANCELED.
 */
package com.zenmefen.oim.contact;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Lets the user pick a phone number from the contacts and returns it, as ten digits without the
 * leading 0 or 90, in the "RESULT_PHONE" extra (RESULT_OK); RESULT_CANCELED when nothing was
 * picked. Callers need READ_CONTACTS.
 */
public class ContactActivity extends AppCompatActivity {

    public static final String RESULT_PHONE = "RESULT_PHONE";

    private static final int REQUEST_PICK = 1;

    /** The fragment gets the picked number in onActivityResult under the request code. */
    public static void pickContact(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), ContactActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on the first creation: after a recreation the picker started earlier is still
        // open, and starting it again would open a second one.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results of requests this activity did not start.
        if (requestCode != REQUEST_PICK) {
            return;
        }
        // A cancelled pick, missing data or an unreadable row each give null here, and so
        // RESULT_CANCELED.
        String number = resultCode == RESULT_OK && data != null ? readNumber(data.getData()) : null;
        if (number != null) {
            setResult(RESULT_OK, new Intent().putExtra(RESULT_PHONE, normalize(number)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private String readNumber(Uri contact) {
        if (contact == null) {
            return null;
        }
        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
        // The query can return null; try-with-resources skips closing a null resource, and the
        // null check guards the read.
        try (Cursor cursor = getContentResolver().query(contact, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the NUMBER column of the first row is used.
                return cursor.getString(0);
            }
        }
        return null;
    }

    /** Digits only, without the country code 90 or the leading 0: "+90 (532) 123 45 67" gives "5321234567". */
    static String normalize(String number) {
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.length() == 12 && digits.startsWith("90")) {
            return digits.substring(2);
        }
        // Example: "0532 123 45 67" gives 11 digits starting with 0, so the result is
        // "5321234567". Other lengths, such as a 7-digit local number, come back as all their
        // digits.
        if (digits.length() == 11 && digits.startsWith("0")) {
            return digits.substring(1);
        }
        return digits;
    }
}
