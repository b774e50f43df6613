/*
 * Exposes the tariffs tab's catalogue list as LiveData built from the shared tariff catalogue
 * repository. For the home-internet screens it also loads the packages a subscription can change
 * to. getPackageCatalogs starts the first load lazily. refresh replaces the observed catalogue
 * load with a new one and maps each result to its sub-catalogues.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.zenmefen.oim.models.packages.PackageCatalog;
import com.zenmefen.oim.models.packages.PackageType;

import java.util.List;

/**
 * The package catalogues of the signed-in line shown on the tariffs tab: the sub-catalogues of its
 * catalogue of type other, one a kind of package, as the package list the tab opens shows them
 * ({@link PackageCatalogRepository}), loaded again on {@link #refresh()}.
 */
public class PackageRepository {

    private final MediatorLiveData<Resource<List<PackageCatalog>>> catalogs = new MediatorLiveData<>();
    private LiveData<Resource<PackageCatalog>> source;
    /**
     * Set only by the context constructor; loadSubscriptionPackages reads the session through it.
     */
    private android.content.Context context;

    public PackageRepository() {
    }

    /** The home-internet package list's repository: the packages of the subscription in use. */
    public PackageRepository(android.content.Context context) {
        // The application context is kept rather than the given one, so the repository doesn't
        // hold on to a screen.
        this.context = context.getApplicationContext();
    }

    /**
     * The packages the home-internet subscription in use can change to, of a kind (packages, home-phone
     * packages, campaigns) and campaign code; blocking, null when the request fails.
     */
    public org.json.JSONObject loadSubscriptionPackages(String type, String code) {
        SessionStore session = SessionStore.get(context);
        org.json.JSONObject body = new org.json.JSONObject();
        try {
            body.put("UserName", session.getUserId());
            body.put("ServiceNo", session.getServiceNo());
            body.put("Type", type);
            // putOpt leaves Code out of the body when it is null.
            body.putOpt("Code", code);
        } catch (org.json.JSONException e) {
            // Rethrown unchecked, so callers of this blocking load need no try block.
            throw new IllegalStateException(e);
        }
        return ApiClient.post(SUBSCRIPTION_PACKAGES, body);
    }

    static final String SUBSCRIPTION_PACKAGES = "/moim/resources/subscriber/packages/";

    public LiveData<Resource<List<PackageCatalog>>> getPackageCatalogs() {
        // Only the first call loads; later calls return the same LiveData without starting another
        // load.
        if (source == null) {
            refresh();
        }
        return catalogs;
    }

    public void refresh() {
        if (source != null) {
            // The old load is detached first, so its late results can't overwrite the new load's
            // results.
            catalogs.removeSource(source);
        }
        source = PackageRepositories.getInstance().getTariffPackages().loadCatalog(PackageType.other, null, null);
        // Status and message pass through unchanged; data becomes the sub-catalogues, or null
        // while the catalogue has no data.
        catalogs.addSource(source, resource -> catalogs.setValue(new Resource<>(resource.status,
                resource.data == null ? null : resource.data.getSubCatalogs(), resource.message)));
    }
}
