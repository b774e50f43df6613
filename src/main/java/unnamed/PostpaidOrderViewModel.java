/*
 * Loads the line's bill payment orders through the module and publishes their title and list. A
 * loading flag and one-off errors are published alongside. Choosing a bill sends the router to its
 * card step, with the order found in the loaded list.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;

import java.util.List;

/**
 * The bill payment orders of the line: each bill with its order's card, or none; choosing one opens
 * its card step (give, change or cancel the order).
 */
public class PostpaidOrderViewModel extends ViewModel {

    private final Context context;
    private final PostpaidOrderModule module;
    private final PostpaidOrderRouter router;
    private final MutableLiveData<List<PostpaidOrderModule.Order>> items = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> error = new MutableLiveData<>();
    private final MutableLiveData<String> title = new MutableLiveData<>();

    public PostpaidOrderViewModel(Context context, PostpaidOrderModule module, PostpaidOrderRouter router) {
        this.context = context;
        this.module = module;
        this.router = router;
    }

    public void load() {
        loading.setValue(true);
        // The flag is turned off before checking the answer, so it drops on failure too.
        module.loadOrders(context, orders -> {
            loading.setValue(false);
            if (orders != null && orders.isSuccessFull()) {
                title.setValue(orders.title);
                items.setValue(orders.orders);
            } else {
                // A null answer gives the generic error text; an unsuccessful one gives the
                // server's message.
                error.setValue(new Event<>(orders != null ? orders.getMessage() : context.getString(R.string.AlertDialog_Hata_Message)));
            }
        });
    }

    public LiveData<List<PostpaidOrderModule.Order>> getItems() {
        return items;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getError() {
        return error;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    /** The order of the line's bill is given or changed on its card step. */
    public void pay(String amount, String name, String description, String msisdn, boolean withCard) {
        if (items.getValue() != null) {
            for (PostpaidOrderModule.Order order : items.getValue()) {
                if (order.msisdn.equals(msisdn)) {
                    router.showEdit(order);
                    return;
                }
            }
        }
    }
}
