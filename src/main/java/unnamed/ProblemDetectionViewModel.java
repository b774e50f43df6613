/*
 * init stores the request context, and each getResult call then posts that context's body to the
 * redetect path and returns LiveData of the wrapped ProblemResponse.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

/**
 * Runs the fault detection again, to tell whether the faults found are resolved now.
 */
public class ProblemDetectionViewModel extends ViewModel {

    public static final String REDETECT_PATH = "/moim/resources/problem/redetect/";

    private ViewModelContext requestContext;

    public void init(ProblemDetectionRequest request) {
        this.requestContext = request;
    }

    /**
     * init must run first; otherwise requestContext is null and body() throws.
     */
    public LiveData<Resource<ProblemResponse>> getResult() {
        return MoServiceCall.post(REDETECT_PATH, requestContext.body(), ProblemResponse.class);
    }
}
