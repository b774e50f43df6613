/*
 * Builds the gift data and in-network search requests on Repository's get and send helpers, each
 * returning LiveData of a Resource that holds the parsed answer. A gift's direction travels as the
 * type field, "SEND" or "REQUEST". One private helper makes that value, so the packages query and
 * the gift request spell it alike. All gift data calls share the /gift-data path root.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.more.network_services.gift_data.model.GiftDataPackagesResponse;
import com.zenmefen.oim.more.network_services.gift_data.model.GiftDataResponse;
import com.zenmefen.oim.more.network_services.gift_data.transactions.GiftDataTransactionResponse;
import com.zenmefen.oim.more.network_services.intra_network_number_search.IntraNetworkResponseModel;

import java.util.Collections;

/**
 * Gift data (packages, sending or asking for one, the line's transfers) and the in-network number
 * search.
 */
public class NetworkServicesRepository extends Repository {

    public static final String GIFT_DATA_PATH = "/gift-data";
    public static final String INTRA_NETWORK_PATH = "/intra-network";
    /** The packages answer's code for a line that has not joined gift data yet. */
    public static final String CODE_NOT_REGISTERED = "6";

    public NetworkServicesRepository(Context context) {
        super(context);
    }

    /** The packages that can be sent (send) or asked for. */
    public LiveData<Resource<GiftDataPackagesResponse>> getGiftPackages(boolean send) {
        // A single form parameter carries the type, so the packages query differs only by
        // direction.
        return get(GIFT_DATA_PATH + "/packages", Collections.singletonList(new FormParameter("type", type(send))),
                GiftDataPackagesResponse.class);
    }

    /** Sends the package to the number, or asks the number for it. */
    public LiveData<Resource<GiftDataResponse>> giftData(boolean send, String msisdn, String packageTitle) {
        // The package is named by its title, not an id, and the number goes as msisdn.
        JsonObject body = new JsonObject();
        body.addProperty("type", type(send));
        body.addProperty("msisdn", msisdn);
        body.addProperty("package", packageTitle);
        return send(HttpRequest.Method.POST, GIFT_DATA_PATH, body, GiftDataResponse.class);
    }

    /** Joins the line to gift data. */
    public LiveData<Resource<BaseModel>> registerGiftData() {
        // The registration posts no body.
        return send(HttpRequest.Method.POST, GIFT_DATA_PATH + "/registration", null, BaseModel.class);
    }

    public LiveData<Resource<GiftDataTransactionResponse>> getGiftTransactions() {
        return get(GIFT_DATA_PATH + "/transactions", null, GiftDataTransactionResponse.class);
    }

    /** Whether the number is in the network: result "1" yes, "-1" no. */
    public LiveData<Resource<IntraNetworkResponseModel>> searchIntraNetwork(String msisdn) {
        // The number goes as the query parameter named number.
        return get(INTRA_NETWORK_PATH, Collections.singletonList(new FormParameter("number", msisdn)), IntraNetworkResponseModel.class);
    }

    private static String type(boolean send) {
        return send ? "SEND" : "REQUEST";
    }
}
