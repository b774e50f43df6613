/*
 * Drives the offer screen through four LiveData outputs. accept first fetches the billing
 * accounts, then posts them through the repository. Each outcome clears loading and emits a
 * one-shot info or error message. decline only emits the finish event. retry repeats the whole
 * accept chain, including the account lookup.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;

/**
 * The SMS invoice offer: accepting moves the line's remaining billing accounts to the SMS invoice;
 * declining closes the offer as canceled. A failed step can be tried again.
 */
public class SmsInvoiceOfferViewModel extends ViewModel {

    private final SmsInvoiceRepository repository;
    private final GetBillingsForCommercialUseCase billings;
    private final String offerText;

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> infoMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> finishEvent = new MutableLiveData<>();

    public SmsInvoiceOfferViewModel(SmsInvoiceRepository repository, GetBillingsForCommercialUseCase billings, String offerText) {
        this.repository = repository;
        this.billings = billings;
        this.offerText = offerText;
    }

    /** The offer's text, or the standard one when the screen was opened without it. */
    public String getOfferText() {
        // A null offer text falls back to a string resource, which is resolved on each call.
        return offerText != null ? offerText : AveaOIMApplication.getInstance().getString(R.string.sms_invoice_offer_text);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Event<String>> getInfoMessage() {
        return infoMessage;
    }

    /** true: the offer was declined (canceled); false: it ended after the answer was read. */
    public LiveData<Event<Boolean>> getFinishEvent() {
        return finishEvent;
    }

    public void accept() {
        loading.setValue(true);
        // A null account list means the lookup failed, so it goes to fail with its message. An
        // empty list means no account is left to move: an info message is shown and no request is
        // sent.
        billings.execute((accounts, message) -> {
            if (accounts == null) {
                fail(message);
            } else if (accounts.isEmpty()) {
                loading.setValue(false);
                infoMessage.setValue(new Event<>(AveaOIMApplication.getInstance().getString(R.string.sms_invoice_already)));
            } else {
                repository.accept(accounts, result -> {
                    // A null result and a result not marked successful both count as failure; the
                    // result's message, if there is one, becomes the error text.
                    if (result != null && result.isSuccessFull()) {
                        loading.setValue(false);
                        infoMessage.setValue(new Event<>(result.getMessage()));
                    } else {
                        fail(result == null ? null : result.getMessage());
                    }
                });
            }
        });
    }

    public void retry() {
        accept();
    }

    public void decline() {
        finishEvent.setValue(new Event<>(true));
    }

    /**
     * Clears loading first, then shows the given message or, when that is null, the generic error
     * string.
     */
    private void fail(String message) {
        loading.setValue(false);
        errorMessage.setValue(new Event<>(message != null ? message
                : AveaOIMApplication.getInstance().getString(R.string.AlertDialog_Hata_Message)));
    }
}
