/*
 * Process-wide holder that passes on the credit-card catalogue repository of PackageRepositories;
 * it keeps no state of its own, so every caller shares that one repository.
 */
package unnamed;

/**
 * Catalogue sources of the package pages under the name the credit-card package pages use; the
 * catalogues come from {@link PackageRepositories}.
 */
public final class PackageViewModels {

    private static final PackageViewModels INSTANCE = new PackageViewModels();

    private PackageViewModels() {
    }

    public static PackageViewModels getInstance() {
        return INSTANCE;
    }

    public PackageCatalogRepository getCreditCardPackages() {
        return PackageRepositories.getInstance().getCreditCardPackages();
    }
}
