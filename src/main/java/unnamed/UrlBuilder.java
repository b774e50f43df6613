/*
 * Joins a service path to the broadband base URL, which is read from BroadBandUrlStore on every
 * call, so a base URL changed at run time applies to the next address. Worked: build(captchaUrl)
 * is that base followed by "/moim/resources/captcha/".
 */
package unnamed;

/** Addresses on the home-internet services: the captcha picture of another subscriber's bill query. */
public final class UrlBuilder {

    public static final String captchaUrl = "/moim/resources/captcha/";

    private UrlBuilder() {
    }

    /** The full address of a path on the home-internet services. */
    public static String build(String path) {
        return BroadBandUrlStore.broadBandUrl + path;
    }
}
