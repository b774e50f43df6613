/*
 * Keeps the queried date range, the day bound and the order list, and talks to the server through
 * one send helper that toggles loading around each request. queryOrders stores the dates, resets
 * queryCompleted and loads with openList set to true. cancelOrder posts the cancellation and, on
 * success, reloads with openList set to false, so a refresh after a cancel never reopens the list
 * screen. Answers are parsed with Gson; a missing, unreadable or unsuccessful answer becomes an
 * error event carrying the server's message or the generic one.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.FutureDatedOrder;
import com.zenmefen.oim.models.FutureDatedOrderResponseModel;
import com.zenmefen.oim.models.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The line's future-dated orders between two dates
 * (GET {@code <mobile_url>/orders/future?msisdn=..&startDate=..&endDate=..}, dates as dd.MM.yyyy, answer
 * {@link FutureDatedOrderResponseModel}) and their cancellation (POST {@code <mobile_url>/orders/future/cancel}
 * with msisdn, orderId and businessProcessId), after which the list is queried again. The first list
 * of a query opens the list screen; the answers also tell how many days ahead can be queried.
 */
public class FutureDatedOrderViewModel extends ViewModel {

    public static final String ORDERS_PATH = "/orders/future";
    public static final String CANCEL_PATH = "/orders/future/cancel";
    /** Days ahead that can be queried until the service tells its own bound. */
    public static final int DEFAULT_DAY_BOUND = 30;

    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<List<FutureDatedOrder>> orders = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> showOrdersEvent = new MutableLiveData<>();
    private final Gson gson = new Gson();

    /**
     * Set once a query's first list has been delivered; together with openList it limits
     * showOrdersEvent to one firing per query.
     */
    private boolean queryCompleted;
    /**
     * Starts at DEFAULT_DAY_BOUND and changes only to a positive bound taken from a successful
     * list answer.
     */
    private int dayBound = DEFAULT_DAY_BOUND;
    /**
     * Set by queryOrders and reused by the reload after a cancel, so that reload lists the same
     * range.
     */
    private Date startDate;
    private Date endDate;

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<List<FutureDatedOrder>> getOrders() {
        return orders;
    }

    public LiveData<Event<Boolean>> getShowOrdersEvent() {
        return showOrdersEvent;
    }

    /** False when a new query should open the list screen again. */
    public void setQueryCompleted(boolean queryCompleted) {
        this.queryCompleted = queryCompleted;
    }

    public int getMaxFutureDays() {
        return dayBound;
    }

    public void queryOrders(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        // Resetting the flag lets this query's first answer fire showOrdersEvent even if an
        // earlier query already fired it.
        queryCompleted = false;
        load(true);
    }

    /** Lists the orders of the dates queried; a query's first list opens the list screen. */
    private void load(boolean openList) {
        List<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("msisdn", msisdn()));
        params.add(new FormParameter("startDate", DateFormats.dueDate.format(startDate)));
        params.add(new FormParameter("endDate", DateFormats.dueDate.format(endDate)));
        send(HttpRequest.Method.GET, ORDERS_PATH, params, response -> {
            FutureDatedOrderResponseModel model = parse(response, FutureDatedOrderResponseModel.class);
            if (model == null || !model.isSuccessFull()) {
                showError(model);
                return;
            }
            // A bound of zero or less keeps the current one; for example, an answer with 45 raises
            // getMaxFutureDays from 30 to 45.
            if (model.getDayBound() > 0) {
                dayBound = model.getDayBound();
            }
            // A missing list becomes an empty one, so observers never get null after a successful
            // answer.
            orders.setValue(model.getOrders() == null ? new ArrayList<>() : model.getOrders());
            // Worked through: queryOrders leads to an answer with openList true and queryCompleted
            // false, so the event fires and the flag is set. The reload after a cancel passes
            // openList false, so the event does not fire again.
            if (openList && !queryCompleted) {
                queryCompleted = true;
                showOrdersEvent.setValue(new Event<>(true));
            }
        });
    }

    public void cancelOrder(FutureDatedOrder order) {
        List<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("msisdn", msisdn()));
        params.add(new FormParameter("orderId", order.getOrderId()));
        params.add(new FormParameter("businessProcessId", order.getBusinessProcessId()));
        send(HttpRequest.Method.POST, CANCEL_PATH, params, response -> {
            BaseModel model = parse(response, BaseModel.class);
            if (model == null || !model.isSuccessFull()) {
                showError(model);
                return;
            }
            // Reloads with the stored dates; false keeps the list screen from being opened again.
            load(false);
        });
    }

    private void send(HttpRequest.Method method, String path, List<FormParameter> params, ResponseCallback callback) {
        // loading goes true before the request and false when its answer arrives, before the
        // callback runs, so a callback that sends again (as the cancel's reload does) turns it
        // back on.
        loading.setValue(true);
        HttpRequest request = new HttpRequest(AveaOIMApplication.getInstance(), response -> {
            loading.setValue(false);
            callback.onResponse(response);
        });
        request.setUrl(RequestParams.baseUrl + path);
        request.setMethod(method);
        request.setParams(params);
        // The request's own loading display is off; progress is reported only through the loading
        // LiveData.
        request.setShowLoading(false);
        request.execute();
    }

    private <T> T parse(String response, Class<T> type) {
        try {
            // An empty response gives null without calling Gson, and a malformed one is logged and
            // also gives null; callers turn both into showError.
            return TextUtils.isEmpty(response) ? null : gson.fromJson(response, type);
        } catch (RuntimeException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    private void showError(BaseModel model) {
        // Falls back to the generic error text when there is no model or its message is empty.
        errorMessage.setValue(new Event<>(model == null || TextUtils.isEmpty(model.getMessage())
                ? AveaOIMApplication.getInstance().getString(com.obvevex.AveaOIM.R.string.GENERIC_ERROR_MESSAGE)
                : model.getMessage()));
    }

    private static String msisdn() {
        User user = User.getInstance();
        // When there is no user or no customer, the msisdn sent is null.
        return user == null || user.getCustomerBean() == null ? null : user.getCustomerBean().getMsisdn();
    }
}
