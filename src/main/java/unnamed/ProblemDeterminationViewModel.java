/*
 * Each getter posts a JSON body, built from the stored request context, to one problem path and
 * returns LiveData of the ProblemResponse. The query returns a SearchId. The detail, speed result
 * and action calls send that id back, so they must come after the query or speed test that
 * produced it. init must run before any call, since every body comes from the stored context.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The problem determination checks: a problem query (its search id), the solution of the problem
 * found, the speed test and its polled result, and the action chosen in a result dialog.
 */
public class ProblemDeterminationViewModel extends ViewModel {

    public static final String PROBLEM_PATH = "/moim/resources/problem/query/";
    public static final String DETAIL_PATH = "/moim/resources/problem/detail/";
    public static final String SPEED_TEST_PATH = "/moim/resources/problem/speedtest/";
    public static final String SPEED_RESULT_PATH = "/moim/resources/problem/speedresult/";
    public static final String ACTION_PATH = "/moim/resources/problem/action/";

    private ViewModelContext requestContext;

    public void init(ProblemDeterminationViewModelFactory factory) {
        this.requestContext = factory;
    }

    public LiveData<Resource<ProblemResponse>> getProblemResult(ProblemType problemType) {
        // Sends the enum constant's name, for example PING_PROBLEM, as the ProblemType field.
        return MoServiceCall.post(PROBLEM_PATH, requestContext.body("ProblemType", problemType.name()), ProblemResponse.class);
    }

    public LiveData<Resource<ProblemResponse>> getDetailResult(String searchId, ProblemType problemType) {
        return MoServiceCall.post(DETAIL_PATH, requestContext.body("SearchId", searchId), ProblemResponse.class);
    }

    /**
     * Starts the speed test with only the context fields; getFaultResult later asks for its
     * outcome at the speed result path, by SearchId.
     */
    public LiveData<Resource<ProblemResponse>> getSpeedResult() {
        return MoServiceCall.post(SPEED_TEST_PATH, requestContext.body(), ProblemResponse.class);
    }

    public LiveData<Resource<ProblemResponse>> getFaultResult(String searchId) {
        return MoServiceCall.post(SPEED_RESULT_PATH, requestContext.body("SearchId", searchId), ProblemResponse.class);
    }

    public LiveData<Resource<ProblemResponse>> getProgressResult(String action, String searchId) {
        JSONObject body = requestContext.body("SearchId", searchId);
        try {
            // Action is added on top of the SearchId body; any JSONException is rethrown
            // unchecked.
            body.put("Action", action);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return MoServiceCall.post(ACTION_PATH, body, ProblemResponse.class);
    }
}
