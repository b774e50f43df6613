package unnamed;

import android.content.Context;

import com.melveren.oim.models.InternetLeadFirstStepRequestModel;
import com.melveren.oim.models.InternetLeadSecondStepRequestModel;

/**
 * Requests of the product application, to the home-internet services
 * ({@link BroadBandUrlStore#broadBandUrl}): the captcha, then the two steps as JSON.
 */
public class LeadRepository {

    public static final String CAPTCHA_PATH = "/lead/captcha";
    public static final String FIRST_STEP_PATH = "/lead/firststep";
    public static final String SECOND_STEP_PATH = "/lead/secondstep";

    private final Context context;

    public LeadRepository(Context context) {
        this.context = context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public void getCaptcha(ResponseCallback callback) {
        HttpRequest request = create(CAPTCHA_PATH, callback);
        request.setMethod(HttpRequest.Method.GET);
        request.setShowProgress(false);
        request.execute(new Integer[0]);
    }

    public void sendFirstStep(InternetLeadFirstStepRequestModel model, ResponseCallback callback) {
        HttpRequest request = create(FIRST_STEP_PATH, callback);
        request.setMethod(HttpRequest.Method.POST);
        request.setBody(model.toJson().toString());
        request.execute(new Integer[0]);
    }

    public void sendSecondStep(InternetLeadSecondStepRequestModel model, ResponseCallback callback) {
        HttpRequest request = create(SECOND_STEP_PATH, callback);
        request.setMethod(HttpRequest.Method.POST);
        request.setBody(model.toJson().toString());
        request.execute(new Integer[0]);
    }

    private HttpRequest create(String path, ResponseCallback callback) {
        HttpRequest request = new HttpRequest(context, callback);
        request.setBaseUrl(BroadBandUrlStore.broadBandUrl);
        request.setUrl(path);
        // the view model tells the user about a failed connection
        request.setShowErrorDialog(false);
        return request;
    }
}
