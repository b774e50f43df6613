/*
 * Holds the two fields Gson reads from the customer query answer; a missing code reads as 0 and a
 * missing customer id as null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** The order appointment's customer query answer: its code and the customer it found. */
public class CustomerQueryResponse {

    @SerializedName("code")
    private int code;
    @SerializedName("customerId")
    private String customerId;

    public int getCode() {
        return code;
    }

    public String getCustomerId() {
        return customerId;
    }
}
