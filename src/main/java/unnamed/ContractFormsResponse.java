package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The contract forms of an offer, as the purchase screen reads them: status the status code, message the
 * service's message, forms the forms (each: address its address, statement its statement).
 */
public class ContractFormsResponse {

    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("forms")
    public List<ContractForm> forms;

    public static class ContractForm {
        @SerializedName("address")
        public String address;
        @SerializedName("statement")
        public String statement;
    }
}
