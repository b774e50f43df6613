/*
 * Constants only. UrlStore starts from these values, and UrlViewModel compares the current URLs
 * with them to decide whether to list a default entry.
 */
package unnamed;

/**
 * Default base URLs of the home-phone ("land_line_url") and OIM ("oim_url") services, used while no
 * other value is saved in the base_url_shared_preference settings.
 */
public final class UrlDefaults {
    public static final String LAND_LINE_URL = "https://landline-backend.example";
    public static final String OIM_URL = "https://app-service.example";

    private UrlDefaults() {
    }
}
