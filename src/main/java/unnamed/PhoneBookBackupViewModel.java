/*
 * Lists backed-up contacts for the search field. The first filter call reads the backup through
 * the repository and stores it in PhoneBookBackupSession; every later call, even from a new view
 * model, filters the stored list. Loading, error and info messages are one-off Event values, while
 * contacts holds the current filtered list. Taps go to the helper, which swaps in the detail page.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.more.network_services.phone_book_backup.model.ContactModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The backed-up contacts: read once for the screen, listed by a search on the (upper-case) name,
 * each opening its details.
 */
public class PhoneBookBackupViewModel extends ViewModel {

    private final PhoneBookBackupHelper helper;
    private final PhoneBookRepository repository;
    private final MutableLiveData<List<ContactModel>> contacts = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> infoMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> loading = new MutableLiveData<>();
    /**
     * The read's callback uses this field, so it filters with the latest query even if more was
     * typed while loading.
     */
    private String query = "";

    public PhoneBookBackupViewModel(PhoneBookBackupHelper helper, PhoneBookRepository repository) {
        this.helper = helper;
        this.repository = repository;
    }

    public LiveData<List<ContactModel>> contacts() {
        return contacts;
    }

    public LiveData<Event<String>> errorMessage() {
        return errorMessage;
    }

    public LiveData<Event<String>> infoMessage() {
        return infoMessage;
    }

    public LiveData<Event<Boolean>> loading() {
        return loading;
    }

    /** Lists the contacts whose name holds the query (the first call reads them). */
    public void filter(String query) {
        this.query = query;
        List<ContactModel> all = PhoneBookBackupSession.getInstance().getContacts();
        if (all != null) {
            show(all);
            return;
        }
        loading.setValue(new Event<>(true));
        Repository.onResult(repository.getBackup(), resource -> {
            loading.setValue(new Event<>(false));
            if (resource.status == Status.SUCCESS) {
                List<ContactModel> read = resource.data.getContactList() == null ? new ArrayList<>() : resource.data.getContactList();
                // Null entries are dropped in place, so the repository's list must be mutable; the
                // session keeps the cleaned list.
                read.removeIf(contact -> contact == null);
                PhoneBookBackupSession.getInstance().setContacts(read);
                // An empty backup is still stored, so it is not read again, and the info text is
                // shown.
                if (read.isEmpty()) {
                    infoMessage.setValue(new Event<>(repository.context.getString(R.string.network_services_phone_book_backup_empty)));
                }
                show(read);
            } else {
                // On failure nothing is stored, so the next filter call reads again; contacts
                // keeps its last value.
                errorMessage.setValue(new Event<>(resource.message));
            }
        });
    }

    public void onContactClicked(ContactModel contact) {
        helper.showDetail(contact);
    }

    private void show(List<ContactModel> all) {
        List<ContactModel> shown = new ArrayList<>();
        for (ContactModel contact : all) {
            // The name is upper-cased in Turkish but the query is used as given, so only
            // upper-case queries match letters: "Office" becomes "OFFİCE", which contains "OFF"
            // but not "OFFICE". An empty query matches every contact, and each contact needs a
            // non-null name.
            if (contact.getName().toUpperCase(new Locale("tr", "TR")).contains(query)) {
                shown.add(contact);
            }
        }
        contacts.setValue(shown);
    }
}
