package unnamed;

import com.google.gson.annotations.SerializedName;

/** The answer to a product reservation: code its code (200: reserved), message its message. */
public class ReserveProductResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
}
