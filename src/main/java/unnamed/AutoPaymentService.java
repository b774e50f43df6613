/*
 * Static builders for the form parameters of the automatic payment calls. statusParams carries the
 * msisdn and token for the GET, and saveParams adds the vault card data and trace number for the
 * POST. Each call starts a fresh RequestParams, so nothing is shared between calls.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The line's automatic bill payment instruction: GET tells whether one is given (and the trace
 * number to give one with), POST gives one with a card registered in the payment vault.
 * {@code BASE_URL} is the mobile base URL in use (see {@link RequestParams}).
 */
public class AutoPaymentService extends RequestParams {

    /** String.format with the msisdn, after BASE_URL. */
    public static final String AUTO_PAYMENT_PATH = "/subscribers/%s/auto-payment";

    public static ArrayList<FormParameter> statusParams(Context context, String msisdn, String token) {
        return new RequestParams().add("msisdn", msisdn).add("token", token).getParameters();
    }

    /** The card registered in the vault (bank, masked number, vault id), its expiry and the trace number of the query. */
    public static ArrayList<FormParameter> saveParams(Context context, String msisdn, String token, String bank,
                                                      String expiry, String panMasked, String vaultId, String stan) {
        // Every value is added as given; nothing is checked or filtered here.
        return new RequestParams().add("msisdn", msisdn).add("token", token).add("bank", bank).add("expiry", expiry)
                .add("panMasked", panMasked).add("vaultId", vaultId).add("stan", stan).getParameters();
    }
}
