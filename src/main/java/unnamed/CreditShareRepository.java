/*
 * Each call names a path under CREDIT_SHARE_PATH and hands the work to Repository's get or send,
 * which return a LiveData of the parsed CreditShareResponse. succeeded decides whether a raw
 * answer counts as a success.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenmefen.oim.more.network_services.share_credit.CreditShareResponse;

/**
 * Credit share: whether the line has joined, joining and leaving, and sending credit to a number
 * or asking a number for it. The service answers returnCode "0000" for success.
 */
public class CreditShareRepository extends Repository {

    public static final String CREDIT_SHARE_PATH = "/credit-share";

    public CreditShareRepository(Context context) {
        super(context);
    }

    /** result: whether the line has joined credit share. */
    public LiveData<Resource<CreditShareResponse>> getStatus() {
        return get(CREDIT_SHARE_PATH, null, CreditShareResponse.class);
    }

    public LiveData<Resource<CreditShareResponse>> register() {
        // Joining and leaving use the same path and differ only in POST versus DELETE.
        return send(HttpRequest.Method.POST, CREDIT_SHARE_PATH + "/registration", null, CreditShareResponse.class);
    }

    public LiveData<Resource<CreditShareResponse>> unregister() {
        return send(HttpRequest.Method.DELETE, CREDIT_SHARE_PATH + "/registration", null, CreditShareResponse.class);
    }

    /** Sends the amount (TL) to the number, or asks the number for it. */
    public LiveData<Resource<CreditShareResponse>> share(boolean send, String msisdn, String amount) {
        // For example, share(false, n, "10") sends {"type":"REQUEST","msisdn":n,"amount":"10"},
        // with the amount as a string.
        JsonObject body = new JsonObject();
        body.addProperty("type", send ? "SEND" : "REQUEST");
        body.addProperty("msisdn", msisdn);
        body.addProperty("amount", amount);
        return send(HttpRequest.Method.POST, CREDIT_SHARE_PATH + "/transactions", body, CreditShareResponse.class);
    }

    @Override
    protected boolean succeeded(JsonObject answer) {
        // Parses the raw JSON into a CreditShareResponse and uses its isSuccess; a new Gson is
        // made on every call.
        return new Gson().fromJson(answer, CreditShareResponse.class).isSuccess();
    }
}
