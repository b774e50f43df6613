/*
 * Keeps one process-wide instance holding the two catalogue repositories, so every caller reaching
 * them through here shares the same repository objects and the state they hold.
 */
package unnamed;

/**
 * The package catalogue repositories of the app: the tariff-and-packages catalogue of the line
 * and the packages that can be bought with a credit card.
 */
public final class PackageRepositories {

    private static PackageRepositories instance;

    private final PackageCatalogRepository tariffPackages = new PackageCatalogRepository(ServiceUrls.PACKAGE_CATALOG_PATH);
    private final PackageCatalogRepository creditCardPackages = new PackageCatalogRepository(ServiceUrls.CREDIT_CARD_CATALOG_PATH);

    private PackageRepositories() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized PackageRepositories getInstance() {
        if (instance == null) {
            instance = new PackageRepositories();
        }
        return instance;
    }

    public PackageCatalogRepository getTariffPackages() {
        return tariffPackages;
    }

    public PackageCatalogRepository getCreditCardPackages() {
        return creditCardPackages;
    }
}
