/*
 * Holds the request's four values under their JSON names for Gson, and can also write them out
 * itself as a JSONObject. The protected no-argument constructor leaves all four fields null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for a one-time password, sent by SMS to the subscriber's phone once the phone number
 * and national id match the credential. Kept as JSON after sending so the code entry screen can
 * send it again ({@link PasswordInfo}).
 */
public class TekSifreAlRequest {

    @SerializedName("TcKimlikNo")
    protected String tcKimlikNo;

    @SerializedName("Msisdn")
    protected String phoneNumber;

    @SerializedName("SsoCredential")
    protected String ssoCredential;

    @SerializedName("Channel")
    protected String channel;

    protected TekSifreAlRequest() {
    }

    public TekSifreAlRequest(String tcKimlikNo, String phoneNumber, String ssoCredential, String channel) {
        this.tcKimlikNo = tcKimlikNo;
        this.phoneNumber = phoneNumber;
        this.ssoCredential = ssoCredential;
        this.channel = channel;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so a missing value is left out of the JSON rather than
            // written as null.
            json.putOpt("TcKimlikNo", tcKimlikNo);
            json.putOpt("Msisdn", phoneNumber);
            json.putOpt("SsoCredential", ssoCredential);
            json.putOpt("Channel", channel);
        } catch (JSONException e) {
            // The checked exception is rethrown as an unchecked one, so callers of toJson need no
            // try block.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
