/*
 * Holds a TL order's form and its texts to confirm. init fills the title, amounts and texts from
 * the response. confirm marks which text is pending, and it is confirmed either by accepting its
 * downloaded document or through onMessageConfirmed after the dialog. submit checks the amount,
 * the option and that every text is confirmed, then sends one JSON order. Progress, errors and the
 * result page go through the LiveData fields and the router.
 */
package unnamed;

import android.util.Pair;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.AvailableProduct;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.MessagesInfo;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.TlOrderResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A TL order: the amount to load and when, the card it is paid with, and the texts to confirm (a
 * text with a document is confirmed by accepting the document). Given once all is chosen and
 * confirmed.
 */
public class TlOrderViewModel extends ViewModel {

    private final PaymentOrderActivityModule module;
    private final PaymentOrderRouter router;

    private final MutableLiveData<List<TlMessage>> messages = new MutableLiveData<>();
    private final MutableLiveData<List<AvailableProduct>> products = new MutableLiveData<>();
    private final MutableLiveData<List<String>> pickerOptions = new MutableLiveData<>();
    private final MutableLiveData<Event<Pair<MessagesInfo, String>>> messageDialog = new MutableLiveData<>();
    private final MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> error = new MutableLiveData<>();
    private final MutableLiveData<String> title = new MutableLiveData<>();

    private final ObservableField<String> selectedOption = new ObservableField<>();
    private final ObservableField<AvailableProduct> selectedProduct = new ObservableField<>();
    private final ObservableField<String> cardNumber = new ObservableField<>("");
    private final ObservableField<String> expiryDate = new ObservableField<>("");
    private final ObservableField<String> cvv = new ObservableField<>("");

    /**
     * Null until init is given a response; onOptionClick does nothing while it is null.
     */
    private TlOrderResponse response;
    /**
     * The text last tapped; onMessageConfirmed marks the entry whose info is this same object,
     * compared by reference, not by equality.
     */
    private MessagesInfo pendingMessage;
    /**
     * Null when the card was typed in; set only by onCardResult.
     */
    private CardInputSource cardInputSource;

    public TlOrderViewModel(PaymentOrderActivityModule module, PaymentOrderRouter router) {
        this.module = module;
        this.router = router;
    }

    public void init(TlOrderResponse response) {
        this.response = response;
        // A null response leaves title, amounts and texts unset.
        if (response == null) {
            return;
        }
        title.setValue(response.getTitle());
        products.setValue(response.getProducts());
        // The texts are built only once, so confirmations made earlier survive a second call to
        // init.
        if (messages.getValue() == null) {
            List<TlMessage> list = new ArrayList<>();
            for (MessagesInfo info : response.getMessages()) {
                list.add(new TlMessage(info, false));
            }
            messages.setValue(list);
        }
    }

    public LiveData<List<TlMessage>> getMessages() {
        return messages;
    }

    public LiveData<List<AvailableProduct>> getProducts() {
        return products;
    }

    /** The choices of when the order loads, when the customer asks for them. */
    public LiveData<List<String>> getPickerOptions() {
        return pickerOptions;
    }

    public LiveData<Event<Pair<MessagesInfo, String>>> getMessageDialog() {
        return messageDialog;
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

    public ObservableField<String> getSelectedOption() {
        return selectedOption;
    }

    public ObservableField<AvailableProduct> getSelectedProduct() {
        return selectedProduct;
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

    public void onOptionClick() {
        if (response != null) {
            pickerOptions.setValue(response.getOptions());
        }
    }

    /** A text to confirm was tapped: its document opens, or it is shown with the chosen amount. */
    public void confirm(TlMessage message) {
        // Set before either branch, so both the accepted document and the dialog's confirmation
        // mark this text.
        pendingMessage = message.info;
        if (message.info.getDocumentUrl() != null) {
            progress.setValue(true);
            module.downloadDocument(message.info.getDocumentUrl(), file -> {
                progress.setValue(false);
                // A failed download gives the generic error, since fail receives null.
                if (file == null) {
                    fail(null);
                } else {
                    router.showDocument(message.info.getTitle(), file.getAbsolutePath(), accepted -> {
                        // A declined document leaves the text unconfirmed.
                        if (accepted) {
                            onMessageConfirmed();
                        }
                    });
                }
            });
        } else {
            AvailableProduct product = selectedProduct.get();
            // The dialog gets the chosen amount's name, or an empty string when none is chosen
            // yet.
            messageDialog.setValue(new Event<>(new Pair<>(message.info, product == null ? "" : product.getName())));
        }
    }

    /**
     * Requires init to have set the list. Entries are replaced rather than changed because
     * confirmed is final, and the new list makes the adapter redraw.
     */
    public void onMessageConfirmed() {
        List<TlMessage> list = new ArrayList<>();
        for (TlMessage message : messages.getValue()) {
            list.add(message.info == pendingMessage ? new TlMessage(message.info, true) : message);
        }
        messages.setValue(list);
    }

    /** A card read with the camera or from its chip. */
    public void onCardResult(CardInputSource source, String number, String date) {
        cardInputSource = source;
        cardNumber.set(number);
        expiryDate.set(date);
    }

    public void submit() {
        AveaOIMApplication context = AveaOIMApplication.getInstance();
        // Checks run in order (amount, then option, then texts) and the first failure stops
        // submit.
        if (selectedProduct.get() == null) {
            fail(context.getString(R.string.payment_order_choose_amount));
            return;
        }
        if (selectedOption.get() == null) {
            fail(context.getString(R.string.payment_order_choose_option));
            return;
        }
        JsonArray confirmed = new JsonArray();
        for (TlMessage message : messages.getValue()) {
            // One unconfirmed text stops everything: with three texts and the second unconfirmed,
            // nothing is sent and only the first id was collected.
            if (!message.confirmed) {
                fail(context.getString(R.string.payment_order_confirm_texts));
                return;
            }
            confirmed.add(message.info.getId());
        }
        JsonObject order = new JsonObject();
        order.addProperty("productId", selectedProduct.get().getProductId());
        order.addProperty("option", selectedOption.get());
        // Only digits are sent; for example, "4111 1111-1111 1111" becomes "4111111111111111", and
        // a null number becomes "".
        order.addProperty("cardNumber", cardNumber.get() == null ? "" : cardNumber.get().replaceAll("[^0-9]", ""));
        order.addProperty("expiryDate", expiryDate.get());
        order.addProperty("cvv", cvv.get());
        // The input source is sent only when the card was read by camera or chip.
        if (cardInputSource != null) {
            order.addProperty("inputSource", cardInputSource.name());
        }
        order.add("confirmedTexts", confirmed);
        progress.setValue(true);
        module.giveTlOrder(order, result -> {
            progress.setValue(false);
            if (result != null && result.isSuccessFull()) {
                router.showResult(result);
            } else {
                // A failed result shows its own message, and a null result shows the generic one.
                fail(result == null ? null : result.getMessage());
            }
        });
    }

    /**
     * Every error goes out as a one-time Event; a null message is replaced by the generic error
     * string.
     */
    private void fail(String message) {
        error.setValue(new Event<>(message != null ? message
                : AveaOIMApplication.getInstance().getString(R.string.AlertDialog_Hata_Message)));
    }
}
