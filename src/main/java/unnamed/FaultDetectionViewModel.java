/*
 * Drives the fault check through two requests. getStatusLiveData posts the check, and fetchFaults
 * posts the list request with a given solution value under the key Solution. init must run first,
 * since both methods build their request bodies from the stored context and would otherwise hit a
 * null one.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melveren.oim.models.ServicesFaultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The fault check: starting it (its id comes back) and asking for the faults it found, which the
 * screen polls until they arrive.
 */
public class FaultDetectionViewModel extends ViewModel {

    public static final String CHECK_PATH = "/moim/resources/fault/check/";
    public static final String FAULTS_PATH = "/moim/resources/fault/list/";

    private final MutableLiveData<Resource<SolutionResponse>> status = new MutableLiveData<>();
    private ViewModelContext requestContext;

    public void init(ViewModelContext context) {
        this.requestContext = context;
    }

    /** Starts a fault check; its outcome arrives in the returned (shared) LiveData. */
    public LiveData<Resource<SolutionResponse>> getStatusLiveData() {
        // Every call sends a new check, so calling this only to observe again starts another one;
        // all results land in the same status LiveData.
        MoServiceCall.post(CHECK_PATH, requestContext.body(), SolutionResponse.class, status);
        return status;
    }

    public LiveData<Resource<FaultListResponse>> fetchFaults(String solution) {
        return MoServiceCall.post(FAULTS_PATH, requestContext.body("Solution", solution), FaultListResponse.class);
    }

    /** The services with a fault, comma separated (for tracking). */
    public String buildFaultList(ArrayList<ServicesFaultModel> faults) {
        // For faults named A and B the result is "A,B".
        List<String> names = new ArrayList<>();
        for (ServicesFaultModel fault : faults) {
            names.add(fault.getServiceName());
        }
        return TextUtils.join(",", names);
    }
}
