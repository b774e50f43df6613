/*
 * Gson model of the usage notification check reply; a missing success key leaves the flag false.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of /rest/getKullanimBilgilendirme: the usage notification settings check.
 */
public class InfoResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;
}
