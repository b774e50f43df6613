/*
 * Gson fills the public fields from the JSON keys named in @SerializedName; a missing key leaves
 * status at 0 and the other fields null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The contract forms of an offer, as the purchase screen reads them: the status code, the service's message
 * and the forms (each with its address and statement).
 */
public class ContractFormsResponse {

    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("forms")
    public List<ContractForm> forms;

    /**
     * One entry per element of the JSON forms array.
     */
    public static class ContractForm {
        @SerializedName("address")
        public String address;
        @SerializedName("statement")
        public String statement;
    }
}
