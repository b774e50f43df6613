/*
 * Collects the card fields and the device address through setters. The card is checked with
 * CardUtils.validate, and any failure is posted to messages. The order is then sent through
 * repository.autoPayment, and its answers are mapped into Result objects. The nested Result,
 * Address and Outcome are read-only carriers for the screen. setRepository must run before
 * giveInstruction, which reads that field.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

/**
 * The card page of the automatic payment instruction: the device's address the order carries, the card
 * typed (checked here first: its messages come through {@link #getMessages()}) and the order given or updated.
 */
public class PaymentGiveInstructionsViewModel extends AndroidViewModel {

    /** An answer with its state, its data and its error message. */
    public static class Result<T> {
        /**
         * state, data and errorMessage are taken straight from the repository's answer; data is
         * null unless there was something to wrap.
         */
        public final Status state;
        public final T data;
        public final String errorMessage;

        Result(Status status, T value, String message) {
            state = status;
            data = value;
            errorMessage = message;
        }
    }

    /** The device's address. */
    public static class Address {
        private final ConnectionInfo.Endpoint endpoint;

        Address(ConnectionInfo.Endpoint endpoint) {
            this.endpoint = endpoint;
        }

        public ConnectionInfo.Endpoint getEndpoint() {
            return endpoint;
        }
    }

    /** An outcome: isOk() whether it succeeded, getMessage() its message. */
    public static class Outcome {
        private final boolean ok;
        private final String message;

        Outcome(boolean ok, String message) {
            this.ok = ok;
            this.message = message;
        }

        public boolean isOk() {
            return ok;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Only giveInstruction uses this field; getDeviceAddress takes its repository as an argument.
     */
    private UnpaidBillsRepository repository;
    private final MutableLiveData<Outcome> messages = new MutableLiveData<>();
    private String port;
    private String ipAddress;
    private String cardNumber;
    private String expiry;
    private String cvv;
    private String accountId;

    public PaymentGiveInstructionsViewModel(@NonNull Application application) {
        super(application);
    }

    public void setRepository(UnpaidBillsRepository repository) {
        this.repository = repository;
    }

    /** The device's address (for the signed-in user). */
    public LiveData<Result<Address>> getDeviceAddress(UnpaidBillsRepository repository, String userId) {
        // Each answer keeps its status and message; its endpoint is wrapped in an Address, and
        // data stays null when the answer has none.
        return Transformations.map(repository.autoPayment.connectionInfo(null),
                info -> new Result<>(info.status, info.data == null ? null : new Address(info.data.getEndpoint()), info.message));
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /** The messages of the card check. */
    public LiveData<Outcome> getMessages() {
        return messages;
    }

    public void setCardNumber(CharSequence cardNumber) {
        // The CharSequence setters call toString, so a null argument throws here rather than
        // later.
        this.cardNumber = cardNumber.toString();
    }

    /** The expiry picked, "MM/yyyy". */
    public void setExpiry(CharSequence expiry) {
        this.expiry = expiry.toString();
    }

    public void setCvv(CharSequence cvv) {
        this.cvv = cvv.toString();
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /** Whether the card typed can be used; if not, its message is told. */
    public boolean isCardValid() {
        String message = CardUtils.validate(getApplication(), cardNumber, cvv, expiry);
        // An empty message means the card passed; any other text is posted as a failed Outcome,
        // and false is returned.
        if (!message.isEmpty()) {
            messages.setValue(new Outcome(false, message));
        }
        return message.isEmpty();
    }

    /** Gives (or updates) the instruction with the card typed: LOADING, then the service's outcome. */
    public LiveData<Result<Outcome>> giveInstruction() {
        // Slashes are removed from the formatted expiry, so a value such as "03/27" is sent as
        // "0327".
        String expiryCode = CardInputUtils.formatExpiryDate(expiry).replace("/", "");
        // Only a SUCCESS answer carries data: an Outcome with ok true and the service's data as
        // its message. Other states keep their status and message, with null data.
        return Transformations.map(repository.autoPayment.give(CardInputUtils.strip(cardNumber), expiryCode, cvv, accountId, ipAddress, port),
                order -> new Result<>(order.status, order.status == Status.SUCCESS ? new Outcome(true, order.data) : null, order.message));
    }
}
