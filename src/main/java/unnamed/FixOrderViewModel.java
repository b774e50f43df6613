/*
 * ViewModel that holds the order list, the title, a loading flag and one-off error messages as
 * LiveData. Both actions send one change request through the module and come back through
 * showResult. showResult clears the loading flag and either hands the result to the router or
 * posts an error.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrder;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrderResponse;

import java.util.List;

/**
 * The line's fixed-line package orders: an order is given or cancelled once confirmed, and a given
 * order's package can be changed.
 */
public class FixOrderViewModel extends ViewModel {

    private final PaymentOrderActivityModule module;
    private final PaymentOrderRouter router;
    private final MutableLiveData<List<PrepaidOrder>> orders = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<String> title = new MutableLiveData<>();

    public FixOrderViewModel(PaymentOrderActivityModule module, PaymentOrderRouter router) {
        this.module = module;
        this.router = router;
    }

    public void load(PrepaidOrderResponse response, boolean shouldRestart) {
        // A null response keeps whatever list and title are already set.
        if (response != null) {
            orders.setValue(response.getOrders());
            title.setValue(response.getTitle());
        }
    }

    public LiveData<List<PrepaidOrder>> getOrders() {
        return orders;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    /** The confirmed order is given (or cancelled when it is given). */
    public void submitOrderAction(String orderId, String productId, String amount, String currency,
                                  String paymentDate, String description) {
        // An order not in the list is given. A listed active order is cancelled and a listed
        // inactive one is given. Example: with A active and B inactive, B's id gives give = true
        // and A's gives false. If ids repeat, the last match decides.
        boolean give = true;
        if (orders.getValue() != null) {
            for (PrepaidOrder order : orders.getValue()) {
                if (order.getOrderId().equals(orderId)) {
                    give = !order.isActive();
                }
            }
        }
        loading.setValue(true);
        // No order is being replaced, hence the null third argument.
        module.changeOrder(orderId, give, null, this::showResult);
    }

    /** The given order's package is replaced by the chosen one. */
    public void changePackage(PrepaidOrder current, PrepaidOrder chosen) {
        loading.setValue(true);
        // The chosen order is given, and the current order's id is passed as the one it replaces.
        module.changeOrder(chosen.getOrderId(), true, current.getOrderId(), this::showResult);
    }

    private void showResult(com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrderResultResponse result) {
        // Loading is switched off before either branch, so it ends on success and on failure
        // alike.
        loading.setValue(false);
        if (result != null && result.isSuccessFull()) {
            router.showResult(result);
        } else {
            // A failed result's own message is shown even when it is null; only a missing result
            // gets the generic error text.
            errorMessage.setValue(new Event<>(result != null ? result.getMessage()
                    : AveaOIMApplication.getInstance().getString(R.string.AlertDialog_Hata_Message)));
        }
    }

    /** A given order's package is changed on the package step. */
    public void selectOrder(PrepaidOrder order, PrepaidOrderResponse response) {
        // Taps on inactive orders are ignored; only an active order opens the package step, with
        // the full response.
        if (order.isActive()) {
            router.showBuyFiks(response, order);
        }
    }
}
