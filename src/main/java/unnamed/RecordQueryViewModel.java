/*
 * Holds a screen's fault-record request. init stores the request context, and the first getRecords
 * posts that context's body to RECORDS_PATH and keeps the returned LiveData.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

/**
 * The subscriber's fault records.
 */
public class RecordQueryViewModel extends ViewModel {

    public static final String RECORDS_PATH = "/moim/resources/fault/records/";

    private ViewModelContext requestContext;
    private LiveData<Resource<RecordQueryResponse>> records;

    public void init(ViewModelContext context) {
        this.requestContext = context;
    }

    /** Loads the records once per view model. */
    public LiveData<Resource<RecordQueryResponse>> getRecords() {
        // init must run before this. Later calls reuse the same LiveData, so this view model never
        // fetches the records again.
        if (records == null) {
            records = MoServiceCall.post(RECORDS_PATH, requestContext.body(), RecordQueryResponse.class);
        }
        return records;
    }
}
