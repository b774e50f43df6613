package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.more.network_services.caller_id_plus.model.CallerIdPlusOperationType;
import com.zenmefen.oim.more.network_services.caller_id_plus.model.CallerIdPlusSubscriptionType;
import com.zenmefen.oim.more.network_services.caller_id_plus.model.CallerIdPlusStatusResponse;

/**
 * The network services that change the line's subscriptions: caller id plus and the number change.
 */
public class ServiceProvider extends Repository {

    public ServiceProvider(Context context) {
        super(context);
    }

    /** Starts (ACTIVATE) or ends (DEACTIVATE) a caller id plus subscription; answers the new status. */
    public LiveData<Resource<CallerIdPlusStatusResponse>> updateCallerIdPlus(CallerIdPlusOperationType operation,
                                                                            CallerIdPlusSubscriptionType type) {
        JsonObject body = new JsonObject();
        body.addProperty("operation", operation.name());
        body.addProperty("subscriptionType", type.name());
        return send(HttpRequest.Method.POST, CALLER_ID_PLUS_PATH, body, CallerIdPlusStatusResponse.class);
    }
}
