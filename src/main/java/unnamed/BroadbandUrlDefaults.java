/*
 * Holds the compile-time default base URL that BroadBandUrlStore starts from.
 */
package unnamed;

/**
 * Default base URL of the home-internet services, used while no other value is saved under
 * "broad_band_url" in the base_url_shared_preference settings.
 */
public final class BroadbandUrlDefaults {
    public static final String BASE_URL = "https://broadband-backend.example";

    private BroadbandUrlDefaults() {
    }
}
