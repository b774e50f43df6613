/*
 * Gson model of the purchasable product list, with a static slot for the last answer. Its nested
 * ServiceType uses lowercase keys and carries form titles, unlike the top-level ServiceType.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The products (service types) the subscription can buy: status 200 with the list. The last answer is kept.
 */
public class ServiceTypeResponse {

    /**
     * Stays set until a caller replaces it, and is shared by every reader.
     */
    public static ServiceTypeResponse cached;

    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("serviceTypes")
    public List<ServiceType> serviceTypes;

    public static ServiceTypeResponse getCached() {
        return cached;
    }

    /** A product: its id, name and the titles of its contract forms. */
    public static class ServiceType {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("formTitles")
        public String[] formTitles;
    }
}
