/*
 * Screen state for the saved cards list. The constructor starts a GET of the cards path at once,
 * and deleteCard sends a DELETE for one card. Both replies go to show, which clears loading,
 * parses the body, and then either posts an error event or replaces the list. Each card's handler
 * only posts that card to the delete confirmation, so nothing is deleted until the screen calls
 * deleteCard.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.annotations.SerializedName;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.credit_card.service.Cards;
import com.zenmefen.oim.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The line's saved cards (BASE_URL/subscribers/{msisdn}/cards): listed, and deleted (DELETE
 * .../cards/{vaultId}) once the delete is confirmed. Cards are saved with a card payment.
 */
public class CardListViewModel extends ViewModel {

    public static final String CARDS_PATH = "/cards";

    /** The cards' answer. */
    static class Reply extends BaseModel {
        @SerializedName("cards")
        List<Cards.Card> cards;
    }

    /**
     * Used for the line requests and for the title and error strings.
     */
    private final Context context;
    private final MutableLiveData<List<CreditCard>> cards = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<CreditCard>> deleteConfirmation = new MutableLiveData<>();

    public CardListViewModel(Context context) {
        this.context = context;
        // Loading is raised before the request, so the screen shows progress from its first
        // observation.
        loading.setValue(true);
        ServiceUrls.lineRequest(context, CARDS_PATH, HttpRequest.Method.GET, this::show).execute();
    }

    public LiveData<List<CreditCard>> getCards() {
        return cards;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    /** A card whose delete button was pressed, to confirm. */
    public LiveData<Event<CreditCard>> getDeleteConfirmation() {
        return deleteConfirmation;
    }

    public String getTitle() {
        return context.getString(R.string.payment_tab_saved_cards);
    }

    public void deleteCard(CreditCard card) {
        loading.setValue(true);
        // The card's id is appended to the path, so id "abc" gives "/cards/abc". The reply goes
        // through show, like the listing.
        ServiceUrls.lineRequest(context, CARDS_PATH + "/" + card.card.id, HttpRequest.Method.DELETE, this::show).execute();
    }

    private void show(String response) {
        loading.setValue(false);
        Reply reply = PaymentOrderActivityModule.parse(response, Reply.class);
        // An unparsable body, or a reply not marked successful, ends here. Only the unparsed case
        // falls back to the generic error text, and the list is left as it was.
        if (reply == null || !reply.isSuccessFull()) {
            errorMessage.setValue(new Event<>(reply != null ? reply.getMessage() : context.getString(R.string.AlertDialog_Hata_Message)));
            return;
        }
        List<CreditCard> list = new ArrayList<>();
        for (Cards.Card card : reply.cards) {
            // The lambda only posts the card for confirmation; deleting waits for deleteCard.
            list.add(new CreditCard(card, c -> deleteConfirmation.setValue(new Event<>(c))));
        }
        // The list is rebuilt whole on each successful reply, replacing any earlier one.
        cards.setValue(list);
    }
}
