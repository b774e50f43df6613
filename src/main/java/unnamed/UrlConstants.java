/*
 * Holds fixed absolute web addresses as constants; the class cannot be instantiated.
 * IMAGE_BASE_URL ends in a slash, so a relative image path can be appended to it without one.
 */
package unnamed;

/**
 * Fixed web pages the screens open.
 */
public final class UrlConstants {

    /** The home-phone tariffs page. */
    public static final String TARIFE_DEGISTIR_URL = "https://www.operator-portal.example/op/portal/BireyselUrun/Evde/Ses-Hizmetleri/Telefon/Ev-Telefonu/tarife";

    /** Where the campaign images are, by the path a campaign names. */
    public static final String IMAGE_BASE_URL = "https://www.operator-portal.example/images/";

    private UrlConstants() {
    }
}
