/*
 * Checks the entered number and asks the repository for that line's payment order state. When the
 * returned code matches the operation type set by the host, it opens the matching screen through
 * the navigator; otherwise it posts a message. The navigator, repository and operation type must
 * be set before onQueryClicked, which uses them without checks. The view follows the outcome
 * through the LiveData getters: loading while the call runs, the success flag, the reply, and
 * one-shot message events.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenmefen.oim.AveaOIMApplication;

import org.json.JSONObject;

/**
 * The payment order query: the user's own line or another number, asked at /rest/talimatSorgu.
 * Code "00" means the line has no payment order (one can be given), "5C" that it has one (it can
 * be changed or cancelled); anything else is shown as the service's message.
 */
public class PaymentOrderQueryViewModel extends ViewModel {

    public static final String CODE_NO_ORDER = "00";
    public static final String CODE_HAS_ORDER = "5C";

    /** The number asked about; starts with the user's own line. */
    public final ObservableField<String> serviceNo = new ObservableField<>("");
    /**
     * Decides the subscriber type handed on to the next screen: "0" while the own line is chosen,
     * "1" for another number.
     */
    public final ObservableBoolean ownNumber = new ObservableBoolean(true);

    private PaymentOrderQueryNavigator navigator;
    private PaymentOrderRepository repository;
    /**
     * One of the PaymentOrderOperation keys; when it is null or unknown, no branch navigates and
     * the service's description is shown instead.
     */
    private String operationType;
    private final MutableLiveData<Event<String>> message = new MutableLiveData<>();
    private final MutableLiveData<Boolean> success = new MutableLiveData<>();
    private final MutableLiveData<JSONObject> paymentOrder = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public PaymentOrderQueryViewModel() {
        serviceNo.set(ownLine());
    }

    /**
     * Falls back to an empty string when the session has no number, so serviceNo is never set to
     * null from here.
     */
    private static String ownLine() {
        String number = AveaOIMApplication.getSession().getServiceNumber();
        return number == null ? "" : number;
    }

    public void setNavigator(PaymentOrderQueryNavigator navigator) {
        this.navigator = navigator;
    }

    public void setRepository(PaymentOrderRepository repository) {
        this.repository = repository;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public LiveData<Event<String>> getMessage() {
        return message;
    }

    public LiveData<Boolean> getSuccess() {
        return success;
    }

    public LiveData<JSONObject> getPaymentOrder() {
        return paymentOrder;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void onOwnNumberClicked() {
        ownNumber.set(true);
        serviceNo.set(ownLine());
    }

    public void onOtherNumberClicked() {
        ownNumber.set(false);
        serviceNo.set("");
    }

    /**
     * Checks the length first, so charAt(0) never runs on an empty string. For example,
     * "5321234567" passes, while "05321234567" (eleven digits) and "0532123456" (leading zero) are
     * refused.
     */
    public void onQueryClicked() {
        final String number = serviceNo.get() == null ? "" : serviceNo.get().trim();
        if (number.length() != 10 || number.charAt(0) == '0' || !number.matches("[0-9]+")) {
            message.setValue(new Event<>("Lütfen geçerli bir telefon numarası giriniz."));
            return;
        }
        // The callback clears loading before any branch, so it is reset on every outcome.
        loading.setValue(true);
        repository.queryPaymentOrder(number, (data, error) -> {
            loading.setValue(false);
            if (data == null) {
                success.setValue(false);
                message.setValue(new Event<>(error));
                return;
            }
            // Stored for every reply that has a data object, including replies whose code leads to
            // no screen.
            paymentOrder.setValue(data);
            String code = data.optString("code");
            String subscriberType = ownNumber.get() ? "0" : "1";
            // A code with the wrong operation falls to the last branch. For example, code "5C"
            // with operation "setUp" means the line already has an order, so the service's
            // description is shown.
            if (CODE_NO_ORDER.equals(code) && PaymentOrderOperation.PAYMENT_ORDER_SET_UP.getOperationType().equals(operationType)) {
                success.setValue(true);
                navigator.openSetUp(subscriberType, number);
            } else if (CODE_HAS_ORDER.equals(code) && PaymentOrderOperation.PAYMENT_ORDER_UPDATE.getOperationType().equals(operationType)) {
                success.setValue(true);
                navigator.openUpdate(subscriberType, number);
            } else if (CODE_HAS_ORDER.equals(code) && PaymentOrderOperation.PAYMENT_ORDER_CANCEL.getOperationType().equals(operationType)) {
                success.setValue(true);
                navigator.openCancel(number);
            } else {
                success.setValue(false);
                message.setValue(new Event<>(data.optString("description")));
            }
        });
    }
}
