/*
 * Builds the caller id plus and number change requests on top of Repository's get and send
 * helpers. Each method returns LiveData of a Resource that wraps the typed reply. Lookups go out
 * as GET with form parameters, and changes go out as POST with a JSON body. Every number change
 * path starts with MSISDN_CHANGE_PATH.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.zenmefen.oim.more.network_services.caller_id_plus.model.CallerIdPlusOperationType;
import com.zenmefen.oim.more.network_services.caller_id_plus.model.CallerIdPlusSubscriptionType;
import com.zenmefen.oim.more.network_services.caller_id_plus.model.CallerIdPlusStatusResponse;
import com.zenmefen.oim.more.network_services.change_msisdn.model.ChangeMsisdnResponse;
import com.zenmefen.oim.more.network_services.change_msisdn.model.MsisdnSearchResponseModel;
import com.zenmefen.oim.more.network_services.change_msisdn.model.NumberChangePrefixResponseModel;
import com.zenmefen.oim.more.network_services.change_msisdn.model.NumberChangePriceResponseModel;

import java.util.Collections;

/**
 * The network services that change the line's subscriptions: caller id plus and the number change.
 */
public class ServiceProvider extends Repository {

    /**
     * Sub-paths such as "/prefixes", "/numbers" and "/price" are appended to this; changeMsisdn
     * posts to the bare path.
     */
    public static final String MSISDN_CHANGE_PATH = "/msisdn-change";

    public ServiceProvider(Context context) {
        super(context);
    }

    /** Starts (ACTIVATE) or ends (DEACTIVATE) a caller id plus subscription; answers the new status. */
    public LiveData<Resource<CallerIdPlusStatusResponse>> updateCallerIdPlus(CallerIdPlusOperationType operation,
                                                                            CallerIdPlusSubscriptionType type) {
        JsonObject body = new JsonObject();
        // name() puts the enum constant's own name into the JSON, for example "operation":
        // "ACTIVATE".
        body.addProperty("operation", operation.name());
        body.addProperty("subscriptionType", type.name());
        // CALLER_ID_PLUS_PATH is not declared in this class, so it comes from Repository.
        return send(HttpRequest.Method.POST, CALLER_ID_PLUS_PATH, body, CallerIdPlusStatusResponse.class);
    }

    // ---- number change ----

    /** The prefixes a new number can have, with the screen's texts. */
    public LiveData<Resource<NumberChangePrefixResponseModel>> getNumberChangePrefixes() {
        // A null parameter list sends no query parameters.
        return get(MSISDN_CHANGE_PATH + "/prefixes", null, NumberChangePrefixResponseModel.class);
    }

    /** Free numbers with the prefix. */
    public LiveData<Resource<MsisdnSearchResponseModel>> searchMsisdn(String prefix) {
        // The prefix is the only parameter, passed in a one-element immutable list.
        return get(MSISDN_CHANGE_PATH + "/numbers", Collections.singletonList(new FormParameter("prefix", prefix)),
                MsisdnSearchResponseModel.class);
    }

    /** The price of changing to the number; warning when the line's credit does not cover it. */
    public LiveData<Resource<NumberChangePriceResponseModel>> getNumberChangePrice(String newMsisdn) {
        return get(MSISDN_CHANGE_PATH + "/price", Collections.singletonList(new FormParameter("newMsisdn", newMsisdn)),
                NumberChangePriceResponseModel.class);
    }

    /**
     * Posts {"newMsisdn": ...} to the bare number change path.
     */
    public LiveData<Resource<ChangeMsisdnResponse>> changeMsisdn(String newMsisdn) {
        JsonObject body = new JsonObject();
        body.addProperty("newMsisdn", newMsisdn);
        return send(HttpRequest.Method.POST, MSISDN_CHANGE_PATH, body, ChangeMsisdnResponse.class);
    }
}
