/*
 * Caches the line's campaign lists as LiveData, one repository per running application. refresh
 * sends two independent requests, "Bana Özel" and mass campaigns, and fills the lists from their
 * answers. The "Bana Özel" answer also stores each row's campaign pages by id for openCampaign.
 * orderCampaign and CampaignSuccessHandler call refresh again after a change. Observers see each
 * list only once its request answers.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.campaign2.model.Campaign;
import com.zenmefen.oim.campaign2.model.CampaignsResponse;
import com.zenmefen.oim.campaign2.model.MassCampaign;
import com.zenmefen.oim.campaign2.model.MassCampaigns;
import com.zenmefen.oim.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in line's mass campaigns (GET {@code <mobile_url>/subscribers/{msisdn}/mass-campaigns}:
 * mass, prime, selfy and prime business lists), a campaign joined
 * ({@code POST .../mass-campaigns/{code}/order}) and the codes joined campaigns gave
 * ({@code GET .../mass-campaigns/codes}); the "Bana Özel" list with its paketmatik campaign. One
 * repository per running application.
 */
public final class CampaignRepository {

    static final String PATH = "/mass-campaigns";

    /**
     * Guarded by the synchronized getInstance; rebuilt when the application instance changes.
     */
    private static CampaignRepository instance;

    private final AveaOIMApplication app;
    /**
     * No value until the first mass answer, which isAvailable relies on.
     */
    private final MutableLiveData<List<MassCampaign>> massCampaigns = new MutableLiveData<>();
    private final MutableLiveData<List<MassCampaign>> primeCampaigns = new MutableLiveData<>();
    private final MutableLiveData<List<MassCampaign>> selfyCampaigns = new MutableLiveData<>();
    private final MutableLiveData<List<MassCampaign>> primeBusinessCampaigns = new MutableLiveData<>();
    private final MutableLiveData<List<ListItem>> items = new MutableLiveData<>();
    /**
     * Null both before loading and when the line has no paketmatik campaign.
     */
    private final MutableLiveData<Campaign> campaign = new MutableLiveData<>();
    /** The pages of the list's campaigns, by id. */
    private final java.util.Map<String, CampaignData> pages = new java.util.HashMap<>();

    /**
     * A row of the "Bana Özel" list (GET {@code .../bana-ozel}): viewType 2 the mass campaigns, 3 the
     * advantageous packages, 0 a special (featured) campaign on its background, else a campaign.
     */
    public static class ListItem {
        /**
         * Filled by Gson from each element of the "items" array, with field names matching the
         * JSON keys.
         */
        public int viewType;
        public String title;
        public String iconUrl;
        public String backgroundUrl;
        public int backgroundWidth;
        public int backgroundHeight;
        public CampaignModel campaign;
    }

    private CampaignRepository(AveaOIMApplication app) {
        this.app = app;
    }

    public static synchronized CampaignRepository getInstance() {
        AveaOIMApplication app = AveaOIMApplication.getInstance();
        // When the application instance differs, a fresh repository with empty LiveData replaces
        // the old one, so stale data never crosses applications.
        if (instance == null || instance.app != app) {
            instance = new CampaignRepository(app);
        }
        return instance;
    }

    public LiveData<List<MassCampaign>> getMassCampaigns() {
        return massCampaigns;
    }

    public LiveData<List<MassCampaign>> getPrimeCampaigns() {
        return primeCampaigns;
    }

    public LiveData<List<MassCampaign>> getSelfyCampaigns() {
        return selfyCampaigns;
    }

    public LiveData<List<MassCampaign>> getPrimeBusinessCampaigns() {
        return primeBusinessCampaigns;
    }

    /** The "Bana Özel" list; empty when refused. */
    public LiveData<List<ListItem>> getItems() {
        return items;
    }

    /** The line's paketmatik campaign of the list; null when it has none. */
    public LiveData<Campaign> getCampaignLiveData() {
        return campaign;
    }

    /** Opens a campaign of the list on its pages. */
    public void openCampaign(android.app.Activity activity, CampaignModel campaign, boolean forMe) {
        CampaignData data = pages.get(campaign.getId());
        // A campaign whose pages were not stored by refresh opens nothing, and the call returns
        // silently.
        if (data != null) {
            activity.startActivity(new android.content.Intent(activity, com.zenmefen.oim.campaign.view.page.CampaignDisplayActivity.class)
                    .putParcelableArrayListExtra("data", new ArrayList<>(java.util.Collections.singletonList(data))));
        }
    }

    /** The lists have been loaded. */
    public boolean isAvailable() {
        // The mass list is set last in its answer, so a non-null value also means the other three
        // mass-derived lists are already set.
        return massCampaigns.getValue() != null;
    }

    /** Asks for the lists again; a refused or failed answer leaves each list empty. */
    public void refresh(Context context) {
        CampaignPresenter.send(context, HttpRequest.Method.GET, "/bana-ozel", null, response -> {
            // ServiceAnswer.success decides whether the answer counts; a null result leaves the
            // list empty and the paketmatik campaign null.
            JsonObject answer = ServiceAnswer.success(response);
            List<ListItem> list = new ArrayList<>();
            if (answer != null && answer.has("items")) {
                // A new Gson is created for each row; the rows keep the service's order.
                answer.getAsJsonArray("items").forEach(item -> {
                    list.add(new Gson().fromJson(item, ListItem.class));
                    if (item.getAsJsonObject().has("campaign")) {
                        CampaignData data = new Gson().fromJson(item.getAsJsonObject().get("campaign"), CampaignData.class);
                        // Pages are keyed by campaign id; a duplicate id in the answer replaces
                        // the earlier entry, and entries from earlier refreshes are never removed.
                        pages.put(data.getId(), data);
                    }
                });
            }
            // The same answer object is parsed again as a CampaignsResponse, and only the first
            // campaign of its paketmatik list is kept.
            List<Campaign> paketmatik = answer == null ? null : new Gson().fromJson(answer, CampaignsResponse.class).getPaketmatikCampaignList();
            campaign.setValue(paketmatik == null || paketmatik.isEmpty() ? null : paketmatik.get(0));
            // The list is published even when empty, so observers always leave the loading state.
            items.setValue(list);
        });
        // This request is independent of the one above; the two answers may arrive in either
        // order.
        CampaignPresenter.send(context, HttpRequest.Method.GET, PATH, null, response -> {
            MassCampaigns lists = null;
            JsonObject answer = null;
            try {
                // The answer is parsed twice: as a raw object to check the return code and read
                // the prime business list, and as MassCampaigns for the other lists.
                answer = new Gson().fromJson(response, JsonObject.class);
                lists = new Gson().fromJson(answer, MassCampaigns.class);
            } catch (RuntimeException e) {
                ErrorLogger.log(e);
            }
            // The answer counts as successful only when returnCode is present and equals the
            // success code; a missing key makes ok false, so every list becomes empty.
            boolean ok = answer != null && BaseModel.SUCCESS_CODE.equals(answer.has("returnCode") ? answer.get("returnCode").getAsString() : null);
            List<MassCampaign> primeBusiness = null;
            if (ok && answer.has("primeBusinessCampaigns")) {
                // This list is read directly from the raw object with a TypeToken.
                primeBusiness = new Gson().fromJson(answer.get("primeBusinessCampaigns"), new TypeToken<List<MassCampaign>>() { }.getType());
            }
            // the mass list last: the lists count as loaded once it is set
            primeCampaigns.setValue(orEmpty(ok ? lists.getPrimeCampaigns() : null));
            // When ok is false, lists is never dereferenced because the ternary yields null before
            // the call.
            selfyCampaigns.setValue(orEmpty(ok ? lists.getSelfyCampaigns() : null));
            primeBusinessCampaigns.setValue(orEmpty(primeBusiness));
            // Each list is set to an empty list rather than null on failure, so observers can
            // treat a value as loaded.
            massCampaigns.setValue(orEmpty(ok ? lists.getCampaigns() : null));
        });
    }

    /** Joins the campaign: loading, then the service's message (its refusal as an error); the lists are asked again after a join. */
    public LiveData<Resource<String>> orderCampaign(MassCampaign campaign) {
        // Each call gets its own LiveData, starting at loading and set once when the answer
        // arrives.
        MutableLiveData<Resource<String>> result = new MutableLiveData<>(Resource.loading(null));
        CampaignPresenter.send(app, HttpRequest.Method.POST, PATH + "/" + campaign.getCode() + "/order", null, response -> {
            BaseModel answer = CampaignPresenter.parse(response, BaseModel.class);
            if (answer == null) {
                // A null answer means the body was missing or could not be parsed, so the general
                // alert text is shown.
                result.setValue(Resource.error(app.getString(R.string.AlertDialog_Hata_Message), null));
            } else if (!answer.isSuccessFull()) {
                result.setValue(Resource.error(answer.getMessage(), null));
            } else {
                result.setValue(Resource.success(answer.getMessage()));
                // Only a successful join reloads the lists, so the joined campaign's new state
                // shows up in them.
                refresh(app);
            }
        });
        return result;
    }

    /** The codes of the joined campaigns: title, code and expiry of each; none when refused. */
    public LiveData<List<JsonObject>> loadCodes(Context context) {
        MutableLiveData<List<JsonObject>> codes = new MutableLiveData<>();
        CampaignPresenter.send(context, HttpRequest.Method.GET, PATH + "/codes", null, response -> {
            // A body that cannot be parsed gives null here and so an empty list.
            JsonObject answer = CampaignPresenter.parse(response, JsonObject.class);
            List<JsonObject> list = new ArrayList<>();
            if (answer != null && answer.has("codes")) {
                answer.getAsJsonArray("codes").forEach(code -> list.add(code.getAsJsonObject()));
            }
            // The list is always set, even when empty, so an observer sees the end of loading.
            codes.setValue(list);
        });
        return codes;
    }

    /**
     * Returns the same list when non-null, without copying it.
     */
    private static List<MassCampaign> orEmpty(List<MassCampaign> list) {
        return list == null ? new ArrayList<>() : list;
    }
}
