package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONObject;

/**
 * The query of someone else's unpaid bills by T.C. identity number: a reply with bills is the
 * query result (the screen then lists them); a refusal or an empty reply is a message.
 */
public class BillQueryViewModel extends ViewModel {

    private BillQueryViewModelFactory repository;
    private String number = "";
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<JSONObject> queryResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public void initialize(BillQueryViewModelFactory repository) {
        this.repository = repository;
    }

    public void setNumber(String number) {
        this.number = number == null ? "" : number.trim();
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<JSONObject> getQueryResult() {
        return queryResult;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void onQueryHandled() {
        queryResult.setValue(null);
    }

    public void queryBills() {
        if (!ErrorMessageResolver.isValidId(number)) {
            errorMessage.setValue("Lütfen geçerli bir T.C. kimlik numarası giriniz.");
            return;
        }
        loading.setValue(true);
        repository.queryOthersBills(number, (reply, message) -> {
            loading.setValue(false);
            if (reply == null) {
                errorMessage.setValue(message);
            } else if (reply.optJSONArray("bills") == null || reply.optJSONArray("bills").length() == 0) {
                errorMessage.setValue(number + " T.C. kimlik numarasına ait ödenmemiş fatura bulunmamaktadır.");
            } else {
                queryResult.setValue(reply);
            }
        });
    }
}
