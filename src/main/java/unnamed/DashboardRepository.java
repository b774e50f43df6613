/*
 * Fetches the mobile line's dashboard cards in one request and turns the answer's campaign and
 * offer lists into DashboardCards. The callback always gets two lists, which are empty on an empty
 * body, a parse failure or an unsuccessful answer. Callers can therefore test emptiness without
 * null checks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The mobile line's dashboard cards: campaign cards and package offers
 * (GET {@code <mobile_url>/dashboard/cards?msisdn=..}); none when they can't be had.
 */
public class DashboardRepository {

    public static final String CARDS_PATH = "/dashboard/cards";

    /** Hears of the cards: campaigns, then offers. */
    public interface CardsCallback {
        /**
         * Called once per loadCards, with both lists non-null.
         */
        void onCards(List<DashboardCard> campaigns, List<DashboardCard> offers);
    }

    static class CardsResponse extends BaseModel {
        @SerializedName("cards")
        List<Card> cards;
        @SerializedName("offers")
        List<Card> offers;
    }

    static class Card {
        @SerializedName("title")
        String title;
        @SerializedName("value")
        String value;
        @SerializedName("detail")
        String detail;
    }

    private final Context context;

    public DashboardRepository(Context context) {
        this.context = context;
    }

    public void loadCards(CardsCallback callback) {
        HttpRequest request = new HttpRequest(context, response -> {
            CardsResponse answer = null;
            try {
                // An empty body is treated as no answer rather than handed to Gson.
                answer = TextUtils.isEmpty(response) ? null : new Gson().fromJson(response, CardsResponse.class);
            } catch (RuntimeException e) {
                // A malformed body is logged and ends up as two empty lists, as if the call had
                // failed.
                ErrorLogger.log(e);
            }
            boolean ok = answer != null && answer.isSuccessFull();
            // Both lists are dropped together: an answer that is not successful yields no
            // campaigns and no offers, even if it carries them.
            callback.onCards(cards(ok ? answer.cards : null), cards(ok ? answer.offers : null));
        });
        User user = User.getInstance();
        request.setUrl(RequestParams.baseUrl + CARDS_PATH);
        // With no signed-in user or no customer, the msisdn parameter is null.
        request.setParams(new RequestParams().add("msisdn", user == null || user.getCustomerBean() == null ? null
                : user.getCustomerBean().getMsisdn()));
        request.setSilent(true);
        request.execute();
    }

    private static List<DashboardCard> cards(List<Card> list) {
        List<DashboardCard> cards = new ArrayList<>();
        if (list != null) {
            for (Card card : list) {
                // Every card gets the network usage layout and screen 0, so none of them opens
                // anything when tapped.
                cards.add(new DashboardCard(DashboardCard.NETWORK_USAGE, 0, card.title, card.value, card.detail));
            }
        }
        return cards;
    }
}
