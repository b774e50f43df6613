/*
 * Wraps the advantageous-packages request and the featured campaign's "shown" notice in one shared
 * instance. Both go through CampaignPresenter.send, which builds the line's subscriber address.
 * The packages answer is parsed with CampaignPresenter.parse and published once through LiveData.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.packages.PackageCatalog;

/**
 * The signed-in line's advantageous packages (GET {@code <mobile_url>/subscribers/{msisdn}/advantageous-packages}),
 * answering {@code {"returnCode", "message", "catalog"}}.
 */
public final class CampaignManager {

    /**
     * Eagerly created, so every caller gets the same instance.
     */
    private static final CampaignManager INSTANCE = new CampaignManager();

    public static CampaignManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loading, then the catalogue; a catalogue without packages is an error carrying it (the
     * message says there are none), a refused or failed answer an error without one.
     */
    public LiveData<Resource<PackageCatalog>> getAdvantageousPackages() {
        AveaOIMApplication app = AveaOIMApplication.getInstance();
        // The value starts as loading, so an observer sees loading until the single answer arrives
        // and replaces it.
        MutableLiveData<Resource<PackageCatalog>> result = new MutableLiveData<>(Resource.loading(null));
        CampaignPresenter.send(app, HttpRequest.Method.GET, "/advantageous-packages", null, response -> {
            PackageCatalogRepository.CatalogResponse answer = CampaignPresenter.parse(response, PackageCatalogRepository.CatalogResponse.class);
            // When the parse fails (null), the general error text is used; when the service
            // refuses, its own message is used. For example, a non-JSON body gives an error with
            // the general text and no catalogue.
            if (answer == null || !answer.isSuccessFull()) {
                result.setValue(Resource.error(answer == null ? app.getString(R.string.errormessage) : answer.getMessage(), null));
            } else if (answer.catalog == null || answer.catalog.getPackages() == null || answer.catalog.getPackages().isEmpty()) {
                // A successful answer with a null catalogue, null packages or an empty package
                // list still counts as an error, but it carries the catalogue, which may itself be
                // null.
                result.setValue(Resource.error(answer.getMessage(), answer.catalog));
            } else {
                result.setValue(Resource.success(answer.catalog));
            }
        });
        return result;
    }

    /** The featured campaign was shown to the line (POST {@code .../featured-campaign/{id}/shown}), silently. */
    public void markShown(CampaignModel campaign) {
        // The empty callback ignores the answer, so a failure of this notice is never shown to the
        // user.
        CampaignPresenter.send(AveaOIMApplication.getInstance(), HttpRequest.Method.POST,
                "/featured-campaign/" + campaign.getId() + "/shown", null, response -> { });
    }

    /** The campaign's gift is taken: it is no longer offered, and opens on its result. */
    public void remove(CampaignModel campaign) {
        // Only the local flag changes here; no request is sent to the service.
        campaign.setCompleted(true);
    }
}
