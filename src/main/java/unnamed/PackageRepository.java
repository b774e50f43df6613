package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.zenmefen.oim.models.packages.PackageCatalog;
import com.zenmefen.oim.models.packages.PackageType;

import java.util.List;

/**
 * The package catalogues of the signed-in line shown on the tariffs tab: the sub-catalogues of its
 * all-in catalogue ({@link PackageCatalogRepository}), loaded again on {@link #refresh()}.
 */
public class PackageRepository {

    private final MediatorLiveData<Resource<List<PackageCatalog>>> catalogs = new MediatorLiveData<>();
    private LiveData<Resource<PackageCatalog>> source;

    public LiveData<Resource<List<PackageCatalog>>> getPackageCatalogs() {
        if (source == null) {
            refresh();
        }
        return catalogs;
    }

    public void refresh() {
        if (source != null) {
            catalogs.removeSource(source);
        }
        source = PackageRepositories.getInstance().getTariffPackages().loadCatalog(PackageType.allIn, null, null);
        catalogs.addSource(source, resource -> catalogs.setValue(new Resource<>(resource.status,
                resource.data == null ? null : resource.data.getSubCatalogs(), resource.message)));
    }
}
