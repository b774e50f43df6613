/*
 * Fetches a package catalogue over GET and returns LiveData that goes from loading to success or
 * error, one request per call. Both loadCatalog overloads feed load, which turns the non-null
 * types and the msisdn into query parameters after MsisdnFormatter has formatted the number.
 * findPackage searches an already loaded catalogue tree by package id. Nothing is cached: every
 * call makes a new request and returns a new LiveData.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.models.packages.BasePackage;
import com.zenmefen.oim.models.packages.PackageCatalog;
import com.zenmefen.oim.models.packages.PackageType;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a package catalogue of the signed-in line from one catalogue service
 * (GET BASE_URL + path?type=..&fallbackType=..&parentType=..&msisdn=..), answering
 * {@code {"returnCode": "0", "message": "...", "catalog": {...}}}.
 */
public class PackageCatalogRepository {

    private final String path;
    private final Gson gson = new Gson();

    public PackageCatalogRepository(String path) {
        this.path = path;
    }

    /**
     * Loads the catalogue of the given type; the server answers with the fallback type's catalogue
     * when the type has none, and parentType names the catalogue the type belongs to (roaming).
     */
    public LiveData<Resource<PackageCatalog>> loadCatalog(PackageType type, PackageType fallbackType, PackageType parentType) {
        return load(type, fallbackType, parentType, currentMsisdn());
    }

    /**
     * Loads the catalogue of the given type for any line (a number typed in by a guest).
     */
    public LiveData<Resource<PackageCatalog>> loadCatalog(PackageType type, String msisdn) {
        // Only the type is sent here; fallback and parent are null and so left out of the query.
        return load(type, null, null, MsisdnFormatter.format(msisdn));
    }

    private LiveData<Resource<PackageCatalog>> load(PackageType type, PackageType fallbackType, PackageType parentType, String msisdn) {
        MutableLiveData<Resource<PackageCatalog>> result = new MutableLiveData<>();
        // setValue must run on the main thread, so load is called from it; the loading state is
        // visible before the request is even sent.
        result.setValue(Resource.loading(null));

        List<FormParameter> params = new ArrayList<>();
        addParam(params, "type", type);
        addParam(params, "fallbackType", fallbackType);
        addParam(params, "parentType", parentType);
        // A null msisdn sends no msisdn parameter at all.
        if (msisdn != null) {
            params.add(new FormParameter("msisdn", msisdn));
        }

        HttpRequest request = new HttpRequest(AveaOIMApplication.getInstance(), response -> {
            CatalogResponse catalogResponse = null;
            try {
                // A null or empty answer is handled like an unreadable one and ends in an error
                // with a null message.
                catalogResponse = TextUtils.isEmpty(response) ? null : gson.fromJson(response, CatalogResponse.class);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            // Success needs both a parsed answer and a successful return code; a successful answer
            // without a catalog still gives success with null data.
            if (catalogResponse != null && catalogResponse.isSuccessFull()) {
                result.setValue(Resource.success(catalogResponse.catalog));
            } else {
                // The server's message is passed only when the answer parsed; otherwise the error
                // carries null.
                result.setValue(Resource.error(catalogResponse != null ? catalogResponse.getMessage() : null, null));
            }
        });
        // Each repository is bound to the one service path given at construction.
        request.setUrl(ServiceUrls.BASE_URL + path);
        request.setParams(params);
        request.setMethod(HttpRequest.Method.GET);
        request.setShowLoading(false);
        request.execute();
        return result;
    }

    public LiveData<Resource<PackageCatalog>> loadPackageCatalog(PackageType type, PackageType fallbackType, PackageType parentType) {
        return loadCatalog(type, fallbackType, parentType);
    }

    /**
     * Finds the package with the given id in the catalogue or any of its sub-catalogues; null when
     * there is none.
     */
    public BasePackage findPackage(PackageCatalog catalog, int packageId) {
        // Depth-first: a catalogue's own packages are checked before its sub-catalogues, in list
        // order, so the first match on that path wins when ids repeat.
        if (catalog == null) {
            return null;
        }
        if (catalog.getPackages() != null) {
            for (BasePackage basePackage : catalog.getPackages()) {
                if (basePackage.getId() == packageId) {
                    return basePackage;
                }
            }
        }
        if (catalog.getSubCatalogs() != null) {
            for (PackageCatalog subCatalog : catalog.getSubCatalogs()) {
                // Recursion goes as deep as the catalogues are nested, and a null package or
                // sub-catalogue list is skipped.
                BasePackage found = findPackage(subCatalog, packageId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void addParam(List<FormParameter> params, String name, PackageType type) {
        if (type != null) {
            // The enum constant's declared name is sent, not any display text.
            params.add(new FormParameter(name, type.name()));
        }
    }

    private static String currentMsisdn() {
        User user = User.getInstance();
        // No signed-in user or customer record means the request goes out without an msisdn.
        if (user == null || user.getCustomerBean() == null) {
            return null;
        }
        return MsisdnFormatter.format(user.getCustomerBean().getMsisdn());
    }

    /**
     * Gson reads the return code and message through BaseModel and the catalogue into the extra
     * field.
     */
    static class CatalogResponse extends BaseModel {
        @SerializedName("catalog")
        PackageCatalog catalog;
    }
}
