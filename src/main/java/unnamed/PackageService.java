/*
 * Process-wide holder that hands out the tariff catalogue repository of PackageRepositories, so
 * callers through either class share one repository object.
 */
package unnamed;

/**
 * Package services under the name the deep-link path of the package list uses; the catalogue
 * comes from {@link PackageRepositories}.
 */
public final class PackageService {

    private static final PackageService INSTANCE = new PackageService();

    private PackageService() {
    }

    public static PackageService getInstance() {
        return INSTANCE;
    }

    public PackageCatalogRepository getPackageRepository() {
        return PackageRepositories.getInstance().getTariffPackages();
    }
}
