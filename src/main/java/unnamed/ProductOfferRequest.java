/*
 * Builder for a purchase request body. The setters collect the offer id, service type and code in
 * values, and each toJson copies them into a new object and adds the session fields. Because
 * values is never changed by toJson, it can be called again without the session fields building
 * up, and it picks up any setter calls made since.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product purchase's requests, for the subscription in use: reserve the offer, buy it (with its service type),
 * confirm the order (with the offer's code).
 */
public class ProductOfferRequest {

    private final SessionStore session;
    private final JSONObject values = new JSONObject();

    public ProductOfferRequest(SessionStore session) {
        this.session = session;
    }

    private ProductOfferRequest put(String name, String value) {
        try {
            // putOpt skips a null value, so passing null keeps an earlier value instead of
            // removing it.
            values.putOpt(name, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public ProductOfferRequest setOfferId(String offerId) {
        return put("OfferId", offerId);
    }

    public ProductOfferRequest setServiceTypeId(String serviceTypeId) {
        return put("ServiceTypeId", serviceTypeId);
    }

    public ProductOfferRequest setCode(String code) {
        return put("Code", code);
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject(values.toString());
            json.putOpt("UserName", session.getUsername());
            json.putOpt("SessionId", session.getSessionToken());
            json.putOpt("ServiceNo", session.getServiceNo());
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
