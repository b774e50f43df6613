/*
 * Looks up screen texts by key through TextResources, behind a single instance.
 */
package unnamed;

/**
 * Screen texts by key; see {@link TextResources}.
 */
public final class AppStrings {

    private static final AppStrings INSTANCE = new AppStrings();

    private AppStrings() {
    }

    public static AppStrings getInstance() {
        return INSTANCE;
    }

    public String get(String key) {
        return TextResources.getInstance().get(key);
    }
}
