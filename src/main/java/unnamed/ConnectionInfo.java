/*
 * Gson maps a JSON object whose endpoint member holds ipAddress and port strings onto these
 * classes. Fields are only read through getters, and each is null when its key is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** The address the device reaches the services from (its IP address and port), which payment requests carry. */
public class ConnectionInfo {

    @SerializedName("endpoint")
    private Endpoint endpoint;

    public Endpoint getEndpoint() {
        return endpoint;
    }

    public static class Endpoint {
        @SerializedName("ipAddress")
        private String ipAddress;
        @SerializedName("port")
        private String port;

        public String getIpAddress() {
            return ipAddress;
        }

        public String getPort() {
            return port;
        }
    }
}
