/*
 * Keeps the process-wide copy of the app parameters, which load fills asynchronously and getHelps
 * reads. A load replaces the kept parameters only when its answer parses to a model. A failed or
 * empty answer leaves the earlier parameters, or none at all.
 */
package unnamed;

import com.google.gson.Gson;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.data.model.responseModels.parameters.ParametersModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's parameters from the mobile services ({@code <mobile_url>/parameters}): labels,
 * messages, system parameters and the help entries. They are loaded once the start request has
 * succeeded; until they arrive there are none.
 */
public final class ParametersRepository {

    public static final String PARAMETERS_PATH = "/parameters";

    private static final ParametersRepository INSTANCE = new ParametersRepository();

    private ParametersModel parameters;

    private ParametersRepository() {
    }

    public static ParametersRepository getInstance() {
        return INSTANCE;
    }

    /** Asks for the parameters; the answer replaces the ones kept. */
    public void load() {
        // Uses the application context and shows neither a progress indicator nor an error dialog
        // for this request.
        HttpRequest request = new HttpRequest(AveaOIMApplication.getInstance(), response -> {
            try {
                ParametersModel answer = response == null ? null : new Gson().fromJson(response, ParametersModel.class);
                if (answer != null) {
                    parameters = answer;
                }
            } catch (RuntimeException e) {
                // Parse failures are reported and swallowed, so the previously kept parameters
                // stay in place.
                ErrorReporter.report(e);
            }
        });
        request.setUrl(RequestParams.baseUrl + PARAMETERS_PATH);
        request.setMethod(HttpRequest.Method.GET);
        request.setShowProgress(false);
        request.setShowErrorDialog(false);
        request.execute(new Integer[0]);
    }

    /** The help entries in their order, or null before the parameters arrived. */
    public List<ParametersModel.HelpsBean> getHelps() {
        if (parameters == null || parameters.getHelps() == null) {
            return null;
        }
        // Sorted on a copy, so the kept list keeps the service's order and callers can't change
        // it; the order comes from HelpsBean's own comparison.
        List<ParametersModel.HelpsBean> helps = new ArrayList<>(parameters.getHelps());
        Collections.sort(helps);
        return helps;
    }
}
