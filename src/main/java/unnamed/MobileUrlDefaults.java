/*
 * Holds the fixed fallback base address of the mobile-line services, which MobileUrlStore starts
 * from.
 */
package unnamed;

/**
 * Default base URL of the mobile-line services, used while no other value is saved under
 * "mobile_url" in the base_url_shared_preference settings.
 */
public final class MobileUrlDefaults {
    public static final String BASE_URL = "https://mobile-backend.example/pars/rest/v2";

    private MobileUrlDefaults() {
    }
}
