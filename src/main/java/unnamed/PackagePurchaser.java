/*
 * Sends one package purchase request for the signed-in line and turns the answer into exactly one
 * listener callback. purchase builds the JSON body, plus the URL and headers from the kept user,
 * then runs the request as not cancelable. The response lambda parses the answer and picks
 * success, a further confirmation, session end or an error. A purchase that needs confirmation is
 * confirmed by calling purchase again with the returned code.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.User;

import java.util.Map;

/**
 * Buys a package for the signed-in line: POST BASE_URL/subscribers/{msisdn}/packages with
 * {@code {"packageId", "sourceId", "scheduledDate", "secureCode"}}. The service answers
 * {@code {"returnCode", "message"}}: "0" bought (or scheduled), {@link #CODE_SECURE_CODE_REQUIRED}
 * when the purchase has to be confirmed once more with the returned {@code secureCode},
 * {@link #CODE_SESSION_EXPIRED} when the session has ended; anything else is an error whose
 * message is shown.
 */
public final class PackagePurchaser {

    public static final String CODE_SECURE_CODE_REQUIRED = "10";
    public static final String CODE_SESSION_EXPIRED = "401";

    public interface Listener {
        void onSuccess(String message);

        void onSecureCodeRequired(String message, String secureCode);

        void onError(String errorMessage);

        void onSessionExpired();
    }

    private PackagePurchaser() {
    }

    /**
     * @param scheduledDate the day ("dd.MM.yyyy") the package is to be defined on; null for now
     * @param secureCode    the code of a purchase confirmed once more; null for the first attempt
     */
    public static void purchase(Context context, int packageId, boolean showProgress, int sourceId,
                                String scheduledDate, String secureCode, Listener listener) {
        User user = User.getInstance();
        // The stored number goes through MsisdnFormatter before it is used in both the URL path
        // and the headers.
        String msisdn = MsisdnFormatter.format(user.getCustomerBean().getMsisdn());

        JsonObject body = new JsonObject();
        body.addProperty("packageId", packageId);
        body.addProperty("sourceId", sourceId);
        // Optional fields are left out of the body rather than sent as null.
        if (scheduledDate != null) {
            body.addProperty("scheduledDate", scheduledDate);
        }
        if (secureCode != null) {
            body.addProperty("secureCode", secureCode);
        }

        HttpRequest request = new HttpRequest(context, response -> {
            PurchaseResponse result = null;
            try {
                // An empty answer, or one Gson can't parse, ends up as null; parse failures are
                // logged rather than thrown.
                result = TextUtils.isEmpty(response) ? null : new Gson().fromJson(response, PurchaseResponse.class);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            // The checks run in this order: no answer, success, then the two special return codes.
            // Any other code is an error carrying the service's message, or the generic purchase
            // error text when that message is empty.
            if (result == null) {
                listener.onError(context.getString(R.string.package_buy_error));
            } else if (result.isSuccessFull()) {
                listener.onSuccess(result.getMessage());
            } else if (CODE_SECURE_CODE_REQUIRED.equals(result.getReturnCode())) {
                listener.onSecureCodeRequired(result.getMessage(), result.secureCode);
            } else if (CODE_SESSION_EXPIRED.equals(result.getReturnCode())) {
                listener.onSessionExpired();
            } else {
                listener.onError(TextUtils.isEmpty(result.getMessage())
                        ? context.getString(R.string.package_buy_error) : result.getMessage());
            }
        });
        // Path order: base URL, subscribers path, the formatted number, then the packages path.
        request.setUrl(ServiceUrls.BASE_URL + ServiceUrls.SUBSCRIBERS_PATH + msisdn + ServiceUrls.PACKAGES_PATH);
        for (Map.Entry<String, String> header : ServiceUrls.createHeaders(context, msisdn, user.getUserToken()).entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        request.setBody(body.toString());
        request.setMethod(HttpRequest.Method.POST);
        // showProgress decides whether this request shows its loading indicator.
        request.setShowLoading(showProgress);
        request.setCancelable(false);
        request.execute();
    }

    /**
     * Adds the secureCode the service sends when confirmation is needed to the return code and
     * message of the base model.
     */
    static class PurchaseResponse extends BaseModel {
        @SerializedName("secureCode")
        String secureCode;
    }
}
