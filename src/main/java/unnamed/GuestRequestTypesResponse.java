/*
 * Maps a reply to a list of request types, each with an id and a name that Gson reads.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /rest/misafirOnTalepFirmaQuery as the guest application form reads it: the request types
 * (same reply as FirmQueryResponse).
 */
public class GuestRequestTypesResponse {

    /**
     * Gson fills this from the JSON field of the same name, and it stays null when the reply has
     * no such field.
     */
    @SerializedName("requestTypes")
    public List<RequestType> requestTypes;

    /** One request type; its text form is its name. */
    public static class RequestType {

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @Override
        public String toString() {
            // A list adapter that shows items through toString therefore shows the name; it gives
            // null when the reply had no name.
            return name;
        }
    }
}
