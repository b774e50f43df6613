/*
 * Builds and fires one HttpRequest per picture pass call. Every public method goes through send(),
 * which adds the identifying parameters first and then the call's own name/value pairs. Results
 * come back only through the ResponseCallback. Progress and error dialogs are switched off, so the
 * caller handles all feedback.
 */
package unnamed;

import android.content.Context;

import com.zenmefen.oim.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture pass services (under the mobile base URL): the pictures to choose from, saving the
 * chosen one as the line's picture pass, logging in with it and removing it. Every request carries
 * the device, and the signed-in line (or the number last logged in on this device).
 */
public class PicturePassRepository {

    public static final String PICTURES_PATH = "/picturePass/pictures";
    public static final String SELECT_PATH = "/picturePass/select";
    public static final String LOGIN_PATH = "/picturePass/login";
    public static final String RESET_PATH = "/picturePass/reset";

    private final Context context;

    public PicturePassRepository(Context context) {
        // Holds the application context so that requests outliving a screen do not keep that
        // screen alive.
        this.context = context.getApplicationContext();
    }

    void loadPictures(ResponseCallback callback) {
        send(PICTURES_PATH, HttpRequest.Method.GET, callback);
    }

    void select(String imageId, String deviceId, ResponseCallback callback) {
        send(SELECT_PATH, HttpRequest.Method.POST, callback, "imageId", imageId, "deviceId", deviceId);
    }

    void login(String imageId, String deviceId, ResponseCallback callback) {
        send(LOGIN_PATH, HttpRequest.Method.POST, callback, "imageId", imageId, "deviceId", deviceId);
    }

    void reset(String deviceId, ResponseCallback callback) {
        send(RESET_PATH, HttpRequest.Method.POST, callback, "deviceId", deviceId);
    }

    private void send(String path, HttpRequest.Method method, ResponseCallback callback, String... namesAndValues) {
        List<FormParameter> params = new ArrayList<>();
        User user = User.getInstance();
        // With a signed-in customer, the request carries its msisdn and user token. Otherwise it
        // carries only the msisdn stored by LoginStorage, with no token.
        if (user != null && user.getCustomerBean() != null) {
            params.add(new FormParameter("msisdn", user.getCustomerBean().getMsisdn()));
            params.add(new FormParameter("token", user.getUserToken()));
        } else {
            params.add(new FormParameter("msisdn", LoginStorage.get().getStoredMsisdn()));
        }
        // Arguments are read as name/value pairs, and a trailing name without a value is dropped.
        // For example, ("imageId", "7", "deviceId") sends only imageId.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.add(new FormParameter(namesAndValues[i], namesAndValues[i + 1]));
        }
        HttpRequest request = new HttpRequest(context, callback);
        request.setUrl(RequestParams.baseUrl + path);
        request.setParams(params);
        request.setMethod(method);
        request.setShowProgress(false);
        request.setShowErrorDialog(false);
        request.execute(new Integer[0]);
    }
}
