/*
 * Holds the brand code and turns it into the JSON body that is sent to GPO_PATH.
 */
package unnamed;

import com.google.gson.JsonObject;

/**
 * Tells the payment order services which brand (GPO) the line belongs to, so that the orders offered
 * are the brand's: POST BASE_URL/payment-orders/gpo. The answer is not read.
 */
public class GpoRequest {

    public static final String GPO_PATH = "/payment-orders/gpo";

    final String gpo;

    public GpoRequest(String gpo) {
        this.gpo = gpo;
    }

    String body() {
        JsonObject body = new JsonObject();
        body.addProperty("gpo", gpo);
        // Gives a one-field JSON object; for example, the code "X" gives {"gpo":"X"}.
        return body.toString();
    }
}
