package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The order appointment's order list: the customer's orders (once the one-time code is checked) and the one chosen. */
public class OrderViewModel extends ViewModel {

    /** The page's next button. */
    public OrderView listener;
    private final MutableLiveData<OrderResponse> orders = new MutableLiveData<>();
    private final MutableLiveData<Event<OrderResponse>> ordersEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> error = new MutableLiveData<>();
    private OrderItem selected;

    public OrderViewModel(OrderView listener) {
        this.listener = listener;
    }

    /** Not set: the answers come once each, through {@link #getOrdersEvent()}, the page observing both. */
    public LiveData<OrderResponse> getOrders() {
        return orders;
    }

    /** Each orders answer, once. */
    public LiveData<Event<OrderResponse>> getOrdersEvent() {
        return ordersEvent;
    }

    public LiveData<Event<String>> getError() {
        return error;
    }

    public void setSelectedOrder(OrderItem order) {
        selected = order;
    }

    public OrderItem getSelectedOrder() {
        return selected;
    }

    /** Forgets the order chosen, before the list loads again. */
    public void clearSelection() {
        selected = null;
    }

    public void loadOrders(String customerId, String sessionId, boolean guest) {
        AppointmentApi.post(AppointmentApi.ORDERS, AppointmentApi.body("Tckn", customerId, "SessionId", sessionId, "Guest", guest),
                OrderResponse.class, answer -> {
                    if (answer == null) {
                        error.postValue(new Event<>(""));
                    } else {
                        ordersEvent.postValue(new Event<>(answer));
                    }
                });
    }
}
