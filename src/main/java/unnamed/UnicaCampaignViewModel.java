/*
 * Keeps the offer list and the offer on screen for all campaign screens. loadCampaigns fills the
 * list and shows the first offer. The accept and reject handlers open the terms, raise the accept
 * question or move to the next offer, and onAccept posts the acceptance and drops the offer from
 * the list. Each request runs in the inner Call task, which hands a successful parsed answer to a
 * callback on the main thread and sends failures to the navigator. setNavigator must be called
 * before any request or button, since every path ends in a navigator call.
 */
package unnamed;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.melveren.oim.models.BaseResponse;
import com.melveren.oim.unica.model.Offer;
import com.obvevex.AveaOIM.R;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The campaign offers of the home-internet subscriber, shared by the campaign screens: loads them, shows
 * them one after the other, and accepts the one shown (after its terms are confirmed when it has a form to
 * read), then shows the result. The activity's navigator changes the screens.
 */
public class UnicaCampaignViewModel extends AndroidViewModel {

    public static final String OFFERS_PATH = "/moim/resources/campaign/unica/offers/";
    public static final String ACCEPT_PATH = "/moim/resources/campaign/unica/accept/";

    /**
     * Starts false; the screen asks the accept question while it is true, and onAccept sets it
     * back to false before posting.
     */
    private final MutableLiveData<Boolean> accept = new MutableLiveData<>(false);
    private final ViewModelContext requestContext;
    /**
     * The list is replaced rather than copied on load and shrinks on each accepted offer.
     * OfferRepository is handed the same list after both.
     */
    private List<Offer> offers = new ArrayList<>();
    private UnicaNavigator navigator;
    /**
     * Null before the first offer is shown and after clearSelection until the next one. The accept
     * and confirm handlers read it without a null check, so an offer must be on screen when they
     * run.
     */
    private Offer selected;
    private String resultMessage;

    public UnicaCampaignViewModel(@NonNull Application application) {
        super(application);
        requestContext = new ViewModelContext(application);
    }

    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

    public void setNavigator(UnicaNavigator navigator) {
        this.navigator = navigator;
    }

    /** Asks for the offers and shows the first. */
    public void loadCampaigns() {
        new Call<>(OFFERS_PATH, requestContext.body(), OffersResponse.class, response -> {
            // A missing "Offers" key parses to null and is treated as an empty list, so the rest
            // never sees null.
            offers = response.offers == null ? new ArrayList<>() : response.offers;
            OfferRepository.getInstance().setOffers(offers);
            if (offers.isEmpty()) {
                navigator.showError(getApplication().getString(R.string.unica_no_offer));
            } else {
                show(offers.get(0));
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void show(Offer offer) {
        selected = offer;
        navigator.showOffer(offer);
    }

    /** A new offer screen starts with its accept question closed. */
    public void startObserving() {
        accept.setValue(false);
    }

    public Offer getSelectedOffer() {
        return selected;
    }

    public String getTitle() {
        return selected == null ? null : selected.getTitle();
    }

    public String getDescription() {
        return selected == null ? null : selected.getDescription();
    }

    public String getImageUrl() {
        return selected == null ? null : selected.getImageUrl();
    }

    public String getPreInformUrl() {
        return selected == null ? null : selected.getPreInformUrl();
    }

    public String getCommitmentUrl() {
        return selected == null ? null : selected.getCommitmentUrl();
    }

    public List<String> getDetailItems() {
        return selected == null ? new ArrayList<>() : selected.getDetails();
    }

    /** True while the question whether to accept the offer shown is to be asked. */
    public LiveData<Boolean> getAcceptLiveData() {
        return accept;
    }

    /** Accept on the offer: an offer with a form to read opens its terms first, the others ask at once. */
    public void onAcceptClicked() {
        // A blank or null pre-inform address skips the terms screen and raises the question
        // directly.
        if (StringUtils.isNotBlank(selected.getPreInformUrl())) {
            navigator.showOfferDetail(selected);
        } else {
            accept.setValue(true);
        }
    }

    /** Reject on the offer: the next one, or the end. */
    public void onRejectClicked() {
        clearSelection();
    }

    /** The offer has no detail page to show. */
    public void onOfferUnavailable() {
        navigator.showMessage(getApplication().getString(R.string.unica_offer_detail_unavailable));
    }

    /** The terms were accepted: asks the offer's confirmation question when it has one, else accepts. */
    public void confirm(Runnable showConfirmation) {
        // The caller supplies how to show the question; with a blank confirmation message the
        // offer is accepted at once.
        if (StringUtils.isNotBlank(selected.getConfirmationMessage())) {
            showConfirmation.run();
        } else {
            onAccept();
        }
    }

    public void onCancelClicked() {
        navigator.goBack();
    }

    /** Accepts the offer shown; the result screen follows. */
    public void onAccept() {
        accept.setValue(false);
        // The offer is held in a local so that the answer removes and reports the offer that was
        // accepted, even if the selection has moved on by then.
        Offer offer = selected;
        JSONObject body = requestContext.body("OfferId", offer.getId());
        new Call<>(ACCEPT_PATH, body, BaseResponse.class, response -> {
            // Removing it makes indexOf return -1 later, which clearSelection treats as starting
            // again from the first offer left.
            offers.remove(offer);
            OfferRepository.getInstance().setOffers(offers);
            resultMessage = offer.getSuccessMessage();
            navigator.showOfferResult(offer);
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public String getResultMessage() {
        return resultMessage;
    }

    /** Done with the offer shown: the next one that is left, or the end. */
    public void clearSelection() {
        // Worked with offers [A, B, C]: with B shown, next is 2 and C is shown. With C shown, next
        // is 3, equal to the size, so the screen closes. After B was accepted and removed, indexOf
        // gives -1, next is 0 and A is shown. With nothing selected, next is -1 and the screen
        // closes.
        int next = selected == null ? -1 : offers.indexOf(selected) + 1;
        selected = null;
        if (next > 0 && next < offers.size()) {
            show(offers.get(next));
        } else if (next == 0 && !offers.isEmpty()) {
            show(offers.get(0));
        } else {
            navigator.close();
        }
    }

    /** The offers' answer. */
    static class OffersResponse extends BaseResponse {
        @SerializedName("Offers")
        List<Offer> offers;
    }

    interface Success<T> {
        void onSuccess(T response);
    }

    /** One request; a failure is shown as the navigator's error. */
    private class Call<T extends BaseResponse> extends AsyncTask<Void, Void, JSONObject> {
        private final String path;
        private final JSONObject body;
        private final Class<T> type;
        private final Success<T> success;

        Call(String path, JSONObject body, Class<T> type, Success<T> success) {
            this.path = path;
            this.body = body;
            this.type = type;
            this.success = success;
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            return ApiClient.post(path, body);
        }

        @Override
        protected void onPostExecute(JSONObject answer) {
            T response = answer == null ? null : new Gson().fromJson(answer.toString(), type);
            if (response == null || response.getResultCode() != 0) {
                // With no answer at all, the navigator gets a null message and must supply its own
                // text.
                navigator.showError(response == null ? null : response.getResultMessage());
            } else {
                success.onSuccess(response);
            }
        }
    }
}
