/*
 * Drives the prepaid payment order list. init fills the orders and title LiveData, and the screen
 * observes them along with progress and error events. A TL order goes from submitOrder to
 * submitPayment, which loads the TL order and routes to its step. A confirmed package order goes
 * from confirmOrder to module.changeOrder, whose answer showResult either routes on or reports as
 * an error. Each remote call sets progress to true before it starts and back to false in its
 * callback, whether it succeeds or fails.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrder;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrderResponse;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrderResultResponse;

import java.util.List;

/**
 * A prepaid line's payment orders: a package order is given or cancelled once confirmed; the TL
 * order opens its own step; a line with fixed-line package orders goes to those.
 */
public class PrepaidOrderViewModel extends ViewModel {

    private final PaymentOrderActivityModule module;
    private final PaymentOrderRouter router;
    private final MutableLiveData<List<PrepaidOrder>> orders = new MutableLiveData<>();
    private final MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> error = new MutableLiveData<>();
    private final MutableLiveData<String> title = new MutableLiveData<>();

    public PrepaidOrderViewModel(PaymentOrderActivityModule module, PaymentOrderRouter router) {
        this.module = module;
        this.router = router;
    }

    /**
     * orders must be set here before confirmOrder runs, since find looks the order up in this
     * list.
     */
    public void init(PrepaidOrderResponse response, boolean shouldRestart) {
        if (response != null) {
            orders.setValue(response.getOrders());
            title.setValue(response.getTitle());
        }
    }

    public LiveData<List<PrepaidOrder>> getOrderList() {
        return orders;
    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    public LiveData<Event<String>> getError() {
        return error;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    /** Gives a TL order: its step opens with what it offers. */
    public void submitPayment() {
        progress.setValue(true);
        module.loadTlOrder(response -> {
            progress.setValue(false);
            // A null response and an unsuccessful one both end in fail, which falls back to the
            // generic alert text when there is no message.
            if (response != null && response.isSuccessFull()) {
                router.showTlOrder(response);
            } else {
                fail(response == null ? null : response.getMessage());
            }
        });
    }

    /**
     * Hands the response straight to the router, without touching progress.
     */
    public void submitFiks(PrepaidOrderResponse response) {
        router.showFixOrders(response);
    }

    /** A confirmed package order: given when it is not, cancelled when it is. */
    public void confirmOrder(String orderId, String productCode, String productName, String amount, String currency,
                             String period) {
        PrepaidOrder order = find(orderId);
        progress.setValue(true);
        // The flag asks for a give when the order is inactive and a cancel when it is active. An
        // id missing from the list also counts as inactive, so it is sent as a give. For example,
        // an active order sends false.
        module.changeOrder(orderId, order == null || !order.isActive(), null, this::showResult);
    }

    /**
     * Only a TL order starts a request here; other orders go through confirmOrder once their
     * button is confirmed.
     */
    public void submitOrder(PrepaidOrder order, PrepaidOrderResponse response) {
        if (order.isTlOrder()) {
            submitPayment();
        }
    }

    private void showResult(PrepaidOrderResultResponse result) {
        progress.setValue(false);
        if (result != null && result.isSuccessFull()) {
            router.showResult(result);
        } else {
            fail(result == null ? null : result.getMessage());
        }
    }

    /**
     * Linear search by id that returns the first match, or null when the list is unset or has no
     * such id.
     */
    private PrepaidOrder find(String orderId) {
        if (orders.getValue() != null) {
            for (PrepaidOrder order : orders.getValue()) {
                if (order.getOrderId().equals(orderId)) {
                    return order;
                }
            }
        }
        return null;
    }

    /**
     * Uses the application's generic error string when the server gave no message.
     */
    private void fail(String message) {
        error.setValue(new Event<>(message != null ? message
                : AveaOIMApplication.getInstance().getString(R.string.AlertDialog_Hata_Message)));
    }
}
