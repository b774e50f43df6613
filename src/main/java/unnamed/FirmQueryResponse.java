/*
 * Gson model of the firm query reply; JSON keys map to the public fields through their
 * SerializedName.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /rest/misafirOnTalepFirmaQuery: the request types a phone line application can be made for.
 */
public class FirmQueryResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("requestTypes")
    public List<RequestType> requestTypes;

    public static class RequestType {

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        /**
         * Returns the name, so a list or spinner that shows items through toString displays the
         * request type's name.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
