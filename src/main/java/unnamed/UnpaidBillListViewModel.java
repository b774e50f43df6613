/*
 * Holds the bill list, loading flag and messages as LiveData for the list screen. loadBills asks
 * the repository and sorts the reply into bills or a message. onPayClicked collects the bills the
 * user ticked and passes them to the navigator. The repository and navigator are set from outside
 * and must be set before loadBills or the buttons are used.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The unpaid bills of the home-phone line or of someone else's T.C. identity number: loads them,
 * keeps the chosen ones and hands them on to the card payment.
 */
public class UnpaidBillListViewModel extends ViewModel {

    private PaymentOrderRepository repository;
    private UnpaidBillListNavigator navigator;
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<List<BillItem>> bills = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> message = new MutableLiveData<>();

    public void setRepository(PaymentOrderRepository repository) {
        this.repository = repository;
    }

    public void setNavigator(UnpaidBillListNavigator navigator) {
        this.navigator = navigator;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<List<BillItem>> getBills() {
        return bills;
    }

    public LiveData<Event<String>> getMessage() {
        return message;
    }

    /** Loads the bills; the reply lands in {@link #getBills()} (returned) or in a message. */
    public LiveData<List<BillItem>> loadBills(String billOperation, String tckn, String captchaCode, boolean refresh) {
        // Set true here and false in the reply. Calling setValue inside the callback requires the
        // repository to answer on the main thread.
        loading.setValue(true);
        repository.getUnpaidBills(billOperation, tckn, (list, error) -> {
            loading.setValue(false);
            // A null list means the request failed, and error carries the text. An empty list is a
            // success with nothing due and shows the no-unpaid-bills message. In both cases bills
            // keeps its earlier value.
            if (list == null) {
                message.setValue(new Event<>(error));
            } else if (list.isEmpty()) {
                message.setValue(new Event<>("Ödenmemiş faturanız bulunmamaktadır."));
            } else {
                bills.setValue(list);
            }
        });
        return bills;
    }

    public void onCancelClicked() {
        navigator.back();
    }

    /** Pays the chosen bills by card; with none chosen it asks for one. */
    public void onPayClicked(String tckn, String billOperation) {
        List<BillItem> chosen = new ArrayList<>();
        // Worked: with bills [a ticked, b, c ticked], chosen is [a, c]. Before any load, bills has
        // no value and the choose-a-bill message is shown.
        if (bills.getValue() != null) {
            for (BillItem item : bills.getValue()) {
                if (item.selected) {
                    chosen.add(item);
                }
            }
        }
        if (chosen.isEmpty()) {
            message.setValue(new Event<>("Lütfen ödemek istediğiniz faturayı seçiniz."));
        } else {
            navigator.openPayment(chosen, tckn, billOperation);
        }
    }
}
