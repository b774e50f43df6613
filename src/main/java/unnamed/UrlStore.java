/*
 * The mutable static fields start at the UrlDefaults values and are read wherever a current base
 * URL is needed. They are not synchronized.
 */
package unnamed;

/**
 * Base URLs of the home-phone and OIM services in use; filled by NetworkInitializer and changed
 * by the base URL screen.
 */
public final class UrlStore {
    public static String landLineUrl = UrlDefaults.LAND_LINE_URL;
    public static String oimUrl = UrlDefaults.OIM_URL;

    private UrlStore() {
    }
}
