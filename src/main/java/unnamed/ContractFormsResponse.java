package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The contract forms of an offer, under the names the purchase screen reads: asInterface the status code,
 * onTransact the service's message, cancel the forms (each: cancel its address, asInterface its statement).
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
