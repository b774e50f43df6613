package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tt.ohm.models.DebtFileInfo;

import java.util.List;

/**
 * The legal follow-up query: the files of the T.C. identity number entered in the bill query form
 * (/rest/yasalTakipSorgula). attachRepository(repository) sets it up, getMessage() is the message,
 * getFiles() the files, getFilesLoading() the loading state and queryLegalFiles() asks.
 */
public class LegalFollowUpBillQueryViewModel extends BillQueryViewModel {

    private BillQueryViewModelFactory repository;
    private final MutableLiveData<List<DebtFileInfo>> files = new MutableLiveData<>();
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private String number = "";

    public void attachRepository(BillQueryViewModelFactory repository) {
        this.repository = repository;
        initialize(repository);
    }

    @Override
    public void setNumber(String number) {
        super.setNumber(number);
        this.number = number == null ? "" : number.trim();
    }

    public LiveData<String> getMessage() {
        return message;
    }

    public LiveData<List<DebtFileInfo>> getFiles() {
        return files;
    }

    public LiveData<Boolean> getFilesLoading() {
        return loading;
    }

    public void queryLegalFiles() {
        if (!ErrorMessageResolver.isValidId(number)) {
            message.setValue("Lütfen geçerli bir T.C. kimlik numarası giriniz.");
            return;
        }
        loading.setValue(true);
        repository.queryLegalFiles(number, (reply, error) -> {
            loading.setValue(false);
            if (reply == null) {
                message.setValue(error);
                return;
            }
            List<DebtFileInfo> list = repository.legalFiles(reply);
            if (list.isEmpty()) {
                message.setValue("Yasal takipte dosyanız bulunmamaktadır.");
            }
            files.setValue(list);
        });
    }
}
