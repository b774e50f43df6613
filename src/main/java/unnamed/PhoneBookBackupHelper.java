/*
 * Swaps the backup screen's two fragments in the activity's content container. setup puts the list
 * there once; showDetail replaces it with one contact's details and records the change on the back
 * stack, so back returns to the list.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenmefen.oim.more.network_services.phone_book_backup.PhoneBookBackupDetailFragment;
import com.zenmefen.oim.more.network_services.phone_book_backup.PhoneBookBackupListFragment;
import com.zenmefen.oim.more.network_services.phone_book_backup.model.ContactModel;

/** The backup screen's pages: the list of contacts, and one contact's details over it. */
public class PhoneBookBackupHelper {

    private final FragmentActivity activity;

    public PhoneBookBackupHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public PhoneBookBackupHelper(Fragment fragment) {
        // The fragment must be attached, since requireActivity throws otherwise.
        this(fragment.requireActivity());
    }

    /** Shows the list. */
    public void setup() {
        // Skipped when a fragment is already there, such as one restored after a configuration
        // change, so no second list is laid over it.
        if (activity.getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, PhoneBookBackupListFragment.newInstance())
                    .commit();
        }
    }

    /** Shows the contact's details; back returns to the list. */
    public void showDetail(ContactModel contact) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, PhoneBookBackupDetailFragment.newInstance(contact))
                .addToBackStack(null)
                .commit();
    }
}
