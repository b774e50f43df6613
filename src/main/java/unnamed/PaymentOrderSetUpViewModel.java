/*
 * Works in two steps. submitPaymentOrder checks the card fields and, when all pass, stores the
 * service number and publishes the card through registerResult and paymentGatewayParameters. The
 * view then calls setUpPaymentOrder or updatePaymentOrder, which takes that card once and sends it
 * through the repository. The answer comes back both on the LiveData returned by that call and as
 * an event on resultMessage or message. The repository must be set before either save call.
 */
package unnamed;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Giving or changing a line's automatic payment order by card: the card fields are checked, then
 * the order is sent (/rest/talimatVer or /rest/talimatGuncelle) and the service's answer shown.
 */
public class PaymentOrderSetUpViewModel extends ViewModel {

    public final ObservableField<String> cardNumber = new ObservableField<>("");
    public final ObservableField<String> expiryDate = new ObservableField<>("");
    public final ObservableField<String> cvv = new ObservableField<>("");
    public final ObservableField<String> pageTitle = new ObservableField<>("");

    private PaymentOrderRepository repository;
    /**
     * Set only by a submit that passes every check; save sends the order for this number.
     */
    private String serviceNo;
    private final MutableLiveData<Event<String>> message = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> resultMessage = new MutableLiveData<>();
    private final MutableLiveData<Map<String, String>> registerResult = new MutableLiveData<>();
    private final MutableLiveData<Map<String, String>> paymentGatewayParameters = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public void setRepository(PaymentOrderRepository repository) {
        this.repository = repository;
    }

    public void setPageTitle(String title) {
        pageTitle.set(title);
    }

    public LiveData<Event<String>> getMessage() {
        return message;
    }

    public LiveData<Event<String>> getResultMessage() {
        return resultMessage;
    }

    /** The checked card, ready to be sent with the order. */
    public LiveData<Map<String, String>> getRegisterResult() {
        return registerResult;
    }

    public LiveData<Map<String, String>> getPaymentGatewayParameters() {
        return paymentGatewayParameters;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /** Checks the card fields; a valid card is registered for the order of serviceNo. */
    public void submitPaymentOrder(String subscriberType, String serviceNo) {
        // Non-digits are stripped before counting, so "4111 1111 1111 1111" becomes 16 digits and
        // passes; only lengths 15 to 19 are accepted.
        String number = digits(cardNumber.get());
        if (number.length() < 15 || number.length() > 19) {
            message.setValue(new Event<>("Lütfen kart numaranızı kontrol ediniz."));
            return;
        }
        // The expiry text is checked as typed and later sent unchanged, without stripping
        // non-digits.
        if (!CardInputUtils.isValidExpiry(expiryDate.get())) {
            message.setValue(new Event<>("Lütfen kartınızın son kullanma tarihini kontrol ediniz."));
            return;
        }
        String code = digits(cvv.get());
        // For example, "12" fails, while "123" and "1234" pass.
        if (code.length() < 3 || code.length() > 4) {
            message.setValue(new Event<>("Lütfen CVV numaranızı kontrol ediniz."));
            return;
        }
        this.serviceNo = serviceNo;
        Map<String, String> card = new HashMap<>();
        card.put("cardNumber", number);
        card.put("expireDate", expiryDate.get());
        card.put("cvv", code);
        // Both LiveData receive the same map instance.
        paymentGatewayParameters.setValue(card);
        registerResult.setValue(card);
    }

    public LiveData<String> setUpPaymentOrder(String subscriberType) {
        return save(false, subscriberType);
    }

    public LiveData<String> updatePaymentOrder(String subscriberType) {
        return save(true, subscriberType);
    }

    /**
     * Returns at once; the returned LiveData gets a value only when the repository answers with a
     * non-null text.
     */
    private LiveData<String> save(boolean update, String subscriberType) {
        MutableLiveData<String> result = new MutableLiveData<>();
        Map<String, String> card = registerResult.getValue();
        // Reading and then clearing the card lets one submit feed only one save. A second save
        // without a new submit returns a LiveData that never gets a value and sends nothing.
        registerResult.setValue(null);
        if (card == null) {
            return result;
        }
        loading.setValue(true);
        repository.savePaymentOrder(update, serviceNo, subscriberType, card.get("cardNumber"), card.get("expireDate"),
                card.get("cvv"), (text, error) -> {
                    loading.setValue(false);
                    // A null text means the call failed, and the repository's message is posted
                    // instead.
                    if (text != null) {
                        result.setValue(text);
                        resultMessage.setValue(new Event<>(text));
                    } else {
                        message.setValue(new Event<>(error));
                    }
                });
        return result;
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }
}
