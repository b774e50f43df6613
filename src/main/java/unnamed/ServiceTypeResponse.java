package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The service types (products) that can be bought, each with the titles of its contract forms. Kept once read. */
public class ServiceTypeResponse {

    public static ServiceTypeResponse cached;

    public static ServiceTypeResponse getCached() {
        return cached;
    }

    @SerializedName("statusCode")
    public int status;
    @SerializedName("errorMessage")
    public String message;
    @SerializedName("ServiceTypes")
    public List<ServiceType> serviceTypes;

    public static class ServiceType {
        @SerializedName("Id")
        public String id;
        @SerializedName("Name")
        public String name;
        @SerializedName("FormTitles")
        public String[] formTitles;
    }
}
