package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tt.ohm.models.DebtFileInfo;

import java.util.List;

/**
 * The legal follow-up files of a T.C. identity number for the list screen: setTc(tc) and
 * setRepository(repository) set it up and load the files into getFiles(); getMessage() is
 * the message to show (the screen closes after it) and getLoading() the loading state.
 */
public class LegalFollowUpBillListViewModel extends ViewModel {

    private String tc;
    private BillQueryViewModelFactory repository;
    private final MutableLiveData<List<DebtFileInfo>> files = new MutableLiveData<>();
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public void setTc(String tc) {
        this.tc = tc;
    }

    public void setRepository(BillQueryViewModelFactory repository) {
        this.repository = repository;
        load();
    }

    public LiveData<List<DebtFileInfo>> getFiles() {
        return files;
    }

    public LiveData<String> getMessage() {
        return message;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    private void load() {
        loading.setValue(true);
        repository.queryLegalFiles(tc, (reply, error) -> {
            loading.setValue(false);
            if (reply == null) {
                message.setValue(error);
                return;
            }
            List<DebtFileInfo> list = repository.legalFiles(reply);
            if (list.isEmpty()) {
                message.setValue("Yasal takipte dosyanız bulunmamaktadır.");
            } else {
                files.setValue(list);
            }
        });
    }
}
