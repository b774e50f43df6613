/*
 * Tests used while the guest 3D Secure page loads: one matches addresses against two fixed
 * fragments, and the other spots failed loads.
 */
package unnamed;

/**
 * Tells when the guest 3D Secure payment page has ended: the bank sends the page back to the
 * payment result address, or the page fails to load.
 */
public final class WebErrorChecker {

    private WebErrorChecker() {
    }

    /** An address that ends the 3D Secure page: the payment result or an error page. */
    public static boolean isErrorUrl(String url) {
        // contains() matches a fragment anywhere in the address, the query string included.
        return url != null && (url.contains("odemeSonuc") || url.contains("hata"));
    }

    /** A failed load (an HTTP error status or a WebView error code) of the payment pages. */
    public static boolean isErrorResponse(int statusCode, String url) {
        // Statuses of 400 and above count as failures, and so do negative ones; a null address
        // never counts as a failure.
        return url != null && (statusCode >= 400 || statusCode < 0);
    }
}
