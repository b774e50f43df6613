package unnamed;

import com.google.gson.annotations.SerializedName;

/** The answer to a product reservation: cancel its code (200: reserved), asBinder its message. */
public class ReserveProductResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
}
