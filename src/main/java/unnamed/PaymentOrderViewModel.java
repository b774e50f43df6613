/*
 * Starts loading the line's orders in its constructor, so every new instance sends a request, and
 * loading is true until the reply arrives. On success it stores the order type in
 * OrderTypeProvider and opens the orders list through the router, with fromDashboard as the
 * restart flag. Otherwise it posts the failure text on closeEvent.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;

/**
 * The prepaid payment orders' host: it loads the line's orders and shows them (the payment orders,
 * or the fixed-line package orders the line gives); back goes to the step before.
 */
public class PaymentOrderViewModel extends ViewModel {

    private final PaymentOrderRouter router;
    private final boolean fromDashboard;
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> closeEvent = new MutableLiveData<>();

    public PaymentOrderViewModel(PaymentOrderActivityModule module, PaymentOrderRouter router, boolean fromDashboard) {
        this.router = router;
        this.fromDashboard = fromDashboard;
        loading.setValue(true);
        module.loadOrders(response -> {
            loading.setValue(false);
            // A null response gets the app's generic error string; an unsuccessful one gets its
            // own message.
            if (response != null && response.isSuccessFull()) {
                OrderTypeProvider.getInstance().setItem(response.getOrderType());
                router.showOrders(response, fromDashboard);
            } else {
                closeEvent.setValue(new Event<>(response != null ? response.getMessage()
                        : AveaOIMApplication.getInstance().getString(R.string.AlertDialog_Hata_Message)));
            }
        });
    }

    /** The loading state of the orders (the host's progress). */
    public LiveData<Boolean> paymentResult() {
        return loading;
    }

    /** Messages of a failed load. */
    public LiveData<Event<String>> closeEvent() {
        return closeEvent;
    }

    public void goBack() {
        router.back();
    }
}
