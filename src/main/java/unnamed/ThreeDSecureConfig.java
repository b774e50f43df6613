/*
 * Static holder for the 3-D Secure service path and the merchant and terminal ids, which can be
 * changed at run time.
 */
package unnamed;

/** The home-internet 3-D Secure service: its address (on the service host) and the merchant's ids. */
public final class ThreeDSecureConfig {

    /**
     * A path only; callers join it to a host address.
     */
    public static String serviceUrl = "/moim/resources/bill/pay/3d/";
    public static String merchantId = "";
    public static String terminalId = "";

    private ThreeDSecureConfig() {
    }
}
