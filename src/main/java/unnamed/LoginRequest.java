package unnamed;

import com.zenmefen.oim.AveaOIMApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends one form POST of the login screens and hands the answer back on the main thread (null
 * when the service could not be reached).
 */
final class LoginRequest {

    private LoginRequest() {
    }

    static void post(String url, ResponseCallback callback, String... namesAndValues) {
        List<FormParameter> params = new ArrayList<>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.add(new FormParameter(namesAndValues[i], namesAndValues[i + 1]));
        }
        HttpRequest request = new HttpRequest(AveaOIMApplication.getInstance(), callback);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod(HttpRequest.Method.POST);
        request.setShowProgress(false);
        request.setShowErrorDialog(false);
        request.execute(new Integer[0]);
    }
}
