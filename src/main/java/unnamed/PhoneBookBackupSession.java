/*
 * Keeps one process-wide list of backed-up contacts so the screen reads them from the server only
 * once; null means not read yet.
 */
package unnamed;

import com.zenmefen.oim.more.network_services.phone_book_backup.model.ContactModel;

import java.util.List;

/** The backed-up contacts read once while the backup screen is open. */
public final class PhoneBookBackupSession {

    private static final PhoneBookBackupSession INSTANCE = new PhoneBookBackupSession();

    private List<ContactModel> contacts;

    private PhoneBookBackupSession() {
    }

    public static PhoneBookBackupSession getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized on the single instance, so a list set on one thread is seen by a reader on
     * another.
     */
    public synchronized List<ContactModel> getContacts() {
        return contacts;
    }

    public synchronized void setContacts(List<ContactModel> contacts) {
        this.contacts = contacts;
    }

    /**
     * After clear, the next filter call reads the backup again.
     */
    public synchronized void clear() {
        contacts = null;
    }
}
