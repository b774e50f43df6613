/*
 * init must run before getResult, since the request context stays null until then. Each getResult
 * call makes a new post to the upgrade path.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

/**
 * Raises the line's speed to its package's speed after a speed check found it low.
 */
public class SpeedUpgradeViewModel extends ViewModel {

    public static final String UPGRADE_PATH = "/moim/resources/problem/speedupgrade/";

    private ViewModelContext requestContext;

    public void init(ProblemDetectionRequest request) {
        this.requestContext = request;
    }

    public LiveData<Resource<ProblemResponse>> getResult() {
        return MoServiceCall.post(UPGRADE_PATH, requestContext.body(), ProblemResponse.class);
    }
}
