/*
 * Builds request bodies from the context passed to init and sends them through MoServiceCall. init
 * must run first, since both requests dereference requestContext.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

/**
 * The line freeze: its details, and cancelling it.
 */
public class LineFreezeViewModel extends ViewModel {

    public static final String DETAIL_PATH = "/moim/resources/linefreeze/";
    public static final String CANCEL_PATH = "/moim/resources/linefreeze/cancel/";

    private ViewModelContext requestContext;
    private LiveData<Resource<LineFreezeResponse>> contract;

    public void init(ViewModelContext context) {
        this.requestContext = context;
    }

    /** Loads the freeze details once per view model. */
    public LiveData<Resource<LineFreezeResponse>> getContractLiveData() {
        // Only the first call posts. Later calls, even after another init, return the same
        // LiveData.
        if (contract == null) {
            contract = MoServiceCall.post(DETAIL_PATH, requestContext.body(), LineFreezeResponse.class);
        }
        return contract;
    }

    public LiveData<Resource<LineFreezeCancelResponse>> freezeLine(String lineNumber) {
        // This is not cached: every call posts again, with the line number added to the body.
        return MoServiceCall.post(CANCEL_PATH, requestContext.body("LineNumber", lineNumber), LineFreezeCancelResponse.class);
    }
}
