/*
 * Three requests share the signed-in line's msisdn: the campaign check, its detail and its
 * activation. Each is parsed from JSON with Gson and answered through a callback. The campaign
 * check stores its result in static fields, along with the line and the application instance it
 * was fetched for, and the next check reuses it unless forced, the line changed or the application
 * instance is a new one. A successful activation clears the stored line, so the next check asks
 * the server again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.TenureCampaign;
import com.zenmefen.oim.models.TenureCampaignDetail;
import com.zenmefen.oim.models.User;

/**
 * The line's tenure campaign (GET {@code <mobile_url>/campaign/tenure?msisdn=..}, answer
 * {@link TenureCampaign}); the answer is kept for the line and asked again only when forced.
 * Its detail page: GET {@code .../campaign/tenure/detail} ({@link TenureCampaignDetail}) and
 * POST {@code .../campaign/tenure/activate} (msisdn, confirmed).
 */
public final class TenureCampaignLoader {

    public static final String TENURE_PATH = "/campaign/tenure";
    public static final String DETAIL_PATH = TENURE_PATH + "/detail";
    public static final String ACTIVATE_PATH = TENURE_PATH + "/activate";
    /** The activation's returnCode when the line must confirm it first (a code sent by SMS). */
    public static final String CONFIRMATION_REQUIRED = "2";

    /** Hears whether the line has a tenure campaign. */
    public interface Callback {
        default void onCampaign(TenureCampaign campaign) {
        }

        default void onNoCampaign() {
        }

        /** The detail page's answer. */
        default void onLoaded(TenureCampaignDetail detail) {
        }

        /** The detail was refused, with the service's message. */
        default void onError(String message) {
        }

        /** No answer could be read. */
        default void onFailure() {
        }
    }

    /** Hears how the activation went. */
    public interface ActivateCallback {
        void onSuccess(String message);

        /** Refused, with the service's message. */
        void onMessage(String message);

        /** No answer came. */
        void onCancel();

        void onConfirmRequired(String message);
    }

    /**
     * The line that the stored answer belongs to; null makes the next load send a new request.
     */
    private static String msisdn;
    /** The running application the answer was kept in (a new start asks again). */
    private static AveaOIMApplication app;
    /**
     * Null both when no usable answer came and when the line has no campaign; the stored state
     * does not tell these apart.
     */
    private static TenureCampaign campaign;

    private TenureCampaignLoader() {
    }

    public static void load(Activity activity, boolean force, Callback callback) {
        User user = User.getInstance();
        String line = user == null || user.getCustomerBean() == null ? null : user.getCustomerBean().getMsisdn();
        // Reuse needs all three conditions: not forced, a known line equal to the stored one, and
        // the same application instance. A null line never reuses the stored answer.
        if (!force && line != null && line.equals(msisdn) && app == AveaOIMApplication.getInstance()) {
            tell(callback);
            return;
        }
        HttpRequest request = new HttpRequest(activity, response -> {
            TenureCampaign answer = null;
            try {
                answer = TextUtils.isEmpty(response) ? null : new Gson().fromJson(response, TenureCampaign.class);
            } catch (RuntimeException e) {
                ErrorLogger.log(e);
            }
            // The state is stored even when the reply failed, so a failed check is also reused
            // until a forced load, a line change or a new application instance.
            msisdn = line;
            app = AveaOIMApplication.getInstance();
            // A campaign counts only when the answer is successful and has a non-empty banner
            // text; otherwise it is stored as none.
            campaign = answer != null && answer.isSuccessFull() && !TextUtils.isEmpty(answer.getBannerText()) ? answer : null;
            tell(callback);
        });
        request.setUrl(RequestParams.baseUrl + TENURE_PATH);
        request.setParams(new RequestParams().add("msisdn", line));
        // Only the campaign check is marked silent; the detail and activation requests are not.
        request.setSilent(true);
        request.execute();
    }

    private static void tell(Callback callback) {
        if (campaign != null) {
            callback.onCampaign(campaign);
        } else {
            callback.onNoCampaign();
        }
    }

    /** The tenure campaign's detail for the signed-in line. */
    public static void load(Activity activity, Callback callback) {
        // The detail is never cached, so every call asks the server.
        HttpRequest request = new HttpRequest(activity, response -> {
            TenureCampaignDetail detail = null;
            try {
                detail = TextUtils.isEmpty(response) ? null : new Gson().fromJson(response, TenureCampaignDetail.class);
            } catch (RuntimeException e) {
                ErrorLogger.log(e);
            }
            // No reply or an unreadable one gives onFailure, any non-zero return code gives
            // onError with the service's message, and only code 0 gives onLoaded.
            if (detail == null) {
                callback.onFailure();
            } else if (detail.getReturnCode() != 0) {
                callback.onError(detail.getMessage());
            } else {
                callback.onLoaded(detail);
            }
        });
        request.setUrl(RequestParams.baseUrl + DETAIL_PATH);
        request.setParams(new RequestParams().add("msisdn", currentLine()));
        request.execute();
    }

    /** Activates the line's tenure campaign; confirmed once the line has confirmed it by its code. */
    public static void activate(Context context, boolean confirmed, ActivateCallback callback) {
        HttpRequest request = new HttpRequest(context, response -> {
            BaseModel answer = null;
            try {
                // Read only as the base answer, which supplies the success flag, the return code
                // and the message.
                answer = TextUtils.isEmpty(response) ? null : new Gson().fromJson(response, BaseModel.class);
            } catch (RuntimeException e) {
                ErrorLogger.log(e);
            }
            if (answer == null) {
                callback.onCancel();
            } else if (answer.isSuccessFull()) {
                // Clearing the stored line makes the next load request the campaign again instead
                // of reusing the stored answer.
                msisdn = null;
                callback.onSuccess(answer.getMessage());
            } else if (CONFIRMATION_REQUIRED.equals(answer.getReturnCode())) {
                callback.onConfirmRequired(answer.getMessage());
            } else {
                callback.onMessage(answer.getMessage());
            }
        });
        request.setUrl(RequestParams.baseUrl + ACTIVATE_PATH);
        request.setMethod(HttpRequest.Method.POST);
        // The flag confirmed is sent as the text "true" or "false".
        request.setParams(new RequestParams().add("msisdn", currentLine()).add("confirmed", String.valueOf(confirmed)));
        request.execute();
    }

    /** The line chose to join by SMS. */
    public static void track(Context context) {
        Analytics.getInstance().track(new TrackingEvent("TenureCampaignSms"));
    }

    /**
     * The same lookup as in load: null when there is no user or no customer data, and the request
     * then goes with a null msisdn.
     */
    static String currentLine() {
        User user = User.getInstance();
        return user == null || user.getCustomerBean() == null ? null : user.getCustomerBean().getMsisdn();
    }
}
