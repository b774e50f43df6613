/*
 * Drives the card step of one bill's payment order. load stores the order's id and stan and builds
 * the list of actions. onItemSelected then starts a card scan, or checks the typed card before
 * asking for confirmation. It can also ask to confirm a cancel. After the user confirms, submit
 * calls the module to save or cancel with the stored id and stan. On success the router moves to
 * the result screen; on failure an error is published. Card fields are two-way ObservableFields
 * that a scan can also fill.
 */
package unnamed;

import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The card step of a bill payment order: the order's card (if it has one), a card to read with the
 * camera or type in, saving the order with that card, and cancelling a given order. Saving and
 * cancelling are confirmed first.
 */
public class PostpaidOrderEditViewModel extends ViewModel {

    private final Context context;
    private final PostpaidOrderModule module;
    private final PostpaidOrderRouter router;
    private final MutableLiveData<List<PaymentItem>> items = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> error = new MutableLiveData<>();
    private final MutableLiveData<Boolean> confirmDialog = new MutableLiveData<>();
    private final ObservableField<String> cardNumber = new ObservableField<>("");
    private final ObservableField<String> expiryDate = new ObservableField<>("");
    private final ObservableField<String> cvv = new ObservableField<>("");
    /**
     * Set by load and used by submit, so load must run before any submit.
     */
    private String orderId;
    private String stan;

    public PostpaidOrderEditViewModel(Context context, PostpaidOrderModule module, PostpaidOrderRouter router) {
        this.context = context;
        this.module = module;
        this.router = router;
    }

    /**
     * The list has a card row only when the order has a card, then always a scan row and a save
     * row. The save row is labelled give when orderId is null and save otherwise. A cancel row
     * follows only when hasCancel is set.
     */
    public void load(String orderId, String stan, String cardNo, String expDate, String cardBankCode, boolean hasCancel) {
        this.orderId = orderId;
        this.stan = stan;
        List<PaymentItem> list = new ArrayList<>();
        if (cardNo != null) {
            list.add(new PaymentItem(context.getString(R.string.postpaid_order_card), cardNo + " (" + expDate + ")",
                    PaymentItem.Action.NONE));
        }
        list.add(new PaymentItem(context.getString(R.string.payment_scan_card), null, PaymentItem.Action.SCAN_CARD));
        list.add(new PaymentItem(context.getString(orderId == null ? R.string.payment_order_give : R.string.postpaid_order_save),
                null, PaymentItem.Action.ORDER_SAVE));
        if (hasCancel) {
            list.add(new PaymentItem(context.getString(R.string.payment_order_cancel), null, PaymentItem.Action.ORDER_CANCEL));
        }
        items.setValue(list);
    }

    public LiveData<List<PaymentItem>> getItems() {
        return items;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getError() {
        return error;
    }

    /** true: confirm the cancel; false: confirm saving the card. */
    public LiveData<Boolean> getConfirmDialog() {
        return confirmDialog;
    }

    public ObservableField<String> getCardNumber() {
        return cardNumber;
    }

    public ObservableField<String> getExpiryDate() {
        return expiryDate;
    }

    public ObservableField<String> getCvv() {
        return cvv;
    }

    public void onItemSelected(PaymentItem item) {
        switch (item.action) {
            case SCAN_CARD:
                router.scanCard();
                break;
            case ORDER_SAVE:
                // Spaces and dashes are stripped before counting. "4111 1111 1111 1111" becomes 16
                // digits and passes the length check, while 14 digits fail. The CVV must be 3 or 4
                // digits.
                String number = cardNumber.get() == null ? "" : cardNumber.get().replaceAll("[^0-9]", "");
                if (number.length() < 15 || !CardInputUtils.isValidExpiry(expiryDate.get())
                        || cvv.get() == null || !cvv.get().matches("\\d{3,4}")) {
                    error.setValue(new Event<>(context.getString(R.string.postpaid_order_card_missing)));
                } else {
                    // false asks to confirm saving; the view calls submit(false) once the user
                    // agrees.
                    confirmDialog.setValue(false);
                }
                break;
            case ORDER_CANCEL:
                confirmDialog.setValue(true);
                break;
            default:
                break;
        }
    }

    /** The confirmed step: the order is cancelled, or saved with the card. */
    public void submit(boolean isCancel) {
        loading.setValue(true);
        // A null result means no usable answer, which shows the generic error text instead of a
        // server message.
        PostpaidOrderModule.Callback<BaseModel> done = result -> {
            loading.setValue(false);
            if (result != null && result.isSuccessFull()) {
                router.showResult(isCancel);
            } else {
                error.setValue(new Event<>(result != null ? result.getMessage() : context.getString(R.string.AlertDialog_Hata_Message)));
            }
        };
        if (isCancel) {
            module.cancelOrder(context, orderId, stan, done);
        } else {
            // The number is stripped of non-digits again here, since the field itself keeps what
            // was typed or scanned.
            module.saveOrder(context, orderId, stan, cardNumber.get().replaceAll("[^0-9]", ""),
                    expiryDate.get(), cvv.get(), done);
        }
    }

    /** A card read with the camera or from its chip. */
    public void onCardRead(CardInputSource source, String number, String date) {
        // Only the number and expiry are filled; the CVV stays as typed.
        cardNumber.set(number);
        expiryDate.set(date);
    }

    /** The camera may be used: the card is read. */
    public void onPermissionGranted() {
        router.scanCard();
    }
}
