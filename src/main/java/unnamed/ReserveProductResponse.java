/*
 * Gson fills both public fields from the lowercase code and message JSON keys; an absent code
 * stays 0.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** The answer to a product reservation: its code (200: reserved) and message. */
public class ReserveProductResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
}
