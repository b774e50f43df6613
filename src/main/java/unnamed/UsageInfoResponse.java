/*
 * Gson target for the usage notice settings reply: a success flag and a nested settings object
 * holding whether notices are on, the channel code and the contact details.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of /rest/getKullanimBilgilendirme for the usage notice settings screen: whether notices are
 * on, and their channel (1 SMS, 2 e-mail, 3 both) with the GSM number and e-mail address.
 */
public class UsageInfoResponse {

    @SerializedName("success")
    public boolean success;

    /**
     * Null when the reply carries no settings object.
     */
    @SerializedName("settings")
    public UsageSettings settings;

    public static class UsageSettings {
        @SerializedName("active")
        public boolean active;

        /**
         * Defaults to 0, which is none of the listed channels, when the key is absent.
         */
        @SerializedName("type")
        public int type;

        @SerializedName("email")
        public String email;

        @SerializedName("gsm")
        public String gsm;
    }
}
