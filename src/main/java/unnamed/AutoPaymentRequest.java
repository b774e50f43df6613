/*
 * Gson body with no getters: the constructor sets every field once, and the SerializedName values
 * are the JSON keys sent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** Asks for the automatic payment instruction of a customer, from the device's address. */
public class AutoPaymentRequest {

    @SerializedName("CustomerId")
    private final String customerId;
    @SerializedName("UserId")
    private final String userId;
    @SerializedName("IpAddress")
    private final String ipAddress;
    @SerializedName("Port")
    private final String port;
    @SerializedName("AppVersion")
    private final String appVersion;

    /**
     * customerId comes first and userId second; both are strings, so swapping them still compiles.
     */
    public AutoPaymentRequest(String customerId, String userId, String ipAddress, String port, String appVersion) {
        this.customerId = customerId;
        this.userId = userId;
        this.ipAddress = ipAddress;
        this.port = port;
        this.appVersion = appVersion;
    }
}
