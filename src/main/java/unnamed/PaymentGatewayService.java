/*
 * Two static POST calls to the payment gateway. createToken sends the token request to pgwUrl plus
 * TOKEN_PATH and leaves the parsing to PaymentStatusService.deliver. registerVault builds its body
 * from the card and parses the vault answer itself. Both add the msisdn to the serialized request
 * and turn off the error dialog, so the callback receives whatever the response handler reports.
 */
package unnamed;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zenmefen.oim.models.CreateTokenRequestModel;
import com.zenmefen.oim.models.RegisterVaultResponseModel;
import com.zenmefen.oim.models.Secure3dSecureStatusModel;
import com.zenmefen.oim.models.Secure3dTokenModel;

/**
 * The payment gateway (its address comes with the payment's status): a card is tokenized for the
 * bank's 3-D Secure approval (pgwUrl/token), or, without 3-D Secure, registered in the card vault
 * (pgwUrl/vault) and paid with its vault id.
 */
public final class PaymentGatewayService {

    public static final String TOKEN_PATH = "/token";
    public static final String VAULT_PATH = "/vault";

    private PaymentGatewayService() {
    }

    public static void createToken(Context context, String msisdn, Secure3dSecureStatusModel.Header header,
                                   CreateTokenRequestModel tokenRequest, String pgwUrl,
                                   RequestCallback<Secure3dTokenModel> callback) {
        // The request object is serialized with the shared Gson and then extended, so the fields
        // added here sit beside its own.
        JsonObject body = GsonProvider.get().toJsonTree(tokenRequest).getAsJsonObject();
        body.addProperty("msisdn", msisdn);
        // clientCode is sent only when a header was given.
        if (header != null) {
            body.addProperty("clientCode", header.getClientCode());
        }
        // The path is appended as it is, so a pgwUrl that ends in a slash yields a double slash.
        post(context, pgwUrl + TOKEN_PATH, body, Secure3dTokenModel.class, callback);
    }

    public static void registerVault(Context context, String msisdn, Secure3dSecureStatusModel status, String cardNumber,
                                     String expireDate, String cvv, String bankCode,
                                     RequestCallback<RegisterVaultResponseModel> callback) {
        JsonObject body = GsonProvider.get().toJsonTree(CreateTokenRequestModel.getTokenServiceRequestModel(
                status, cardNumber, expireDate, cvv, bankCode)).getAsJsonObject();
        body.addProperty("msisdn", msisdn);
        HttpRequest request = new HttpRequest(context, response -> {
            RegisterVaultResponseModel model;
            try {
                // A null body and a body Gson cannot parse both become null, which is reported as
                // no data.
                model = response == null ? null : GsonProvider.get().fromJson(response, RegisterVaultResponseModel.class);
            } catch (RuntimeException e) {
                model = null;
            }
            if (model == null || model.getResultCode() == null) {
                callback.onNoData();
            } else if ("0".equals(model.getResultCode())) {
                callback.onSuccess(model);
            } else {
                callback.onError(model.getResultMessage());
            }
        });
        // The vault address comes from the status object, not from a separate url argument.
        request.setUrl(status.getPgwUrl() + VAULT_PATH);
        request.setBody(body.toString());
        request.setMethod(HttpRequest.Method.POST);
        request.setShowErrorDialog(false);
        request.execute();
    }

    private static <T extends com.zenmefen.oim.models.BaseModel> void post(Context context, String url, JsonObject body,
                                                                          Class<T> type, RequestCallback<T> callback) {
        HttpRequest request = new HttpRequest(context, response -> PaymentStatusService.deliver(response, type, callback));
        request.setUrl(url);
        request.setBody(body.toString());
        request.setMethod(HttpRequest.Method.POST);
        request.setShowErrorDialog(false);
        request.execute();
    }
}
