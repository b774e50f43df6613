/*
 * Runs two request flows for the permission page. Permission is confirmed first: onPermissionClick
 * emits on confirmEvent, onConfirm emits PERMISSION_PATH on permissionEvent, and submitPermission
 * posts through FabRequests and moves to "AYARLAR" on success. Merge has no confirmation here:
 * onMergeClick emits the merge path at once. submitMerge parses the answer itself, so a failed
 * answer becomes validationResponse rather than an error message.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.models.BaseModel;

/**
 * The merge permission page of the FAB: the user allows other lines to be merged into the
 * account ({@code <oim_url>/subscriptions/permission}) or merges the current line; a line that
 * has to be validated first goes to the validation page with the server's answer.
 */
public class FabBirlestirmeIzinViewModel extends ViewModel {

    public static final String PERMISSION_PATH = "/subscriptions/permission";

    private final Gson gson = new Gson();
    /**
     * Not wrapped in Event, so the last model stays and is delivered again to any new observer.
     * clearValidationResponse resets it to null, which observers must handle.
     */
    private final MutableLiveData<BaseModel> validationResponse = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> actionEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> errorEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> mergeEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> permissionEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> confirmEvent = new MutableLiveData<>();

    public LiveData<BaseModel> getValidationResponse() {
        return validationResponse;
    }

    public void clearValidationResponse() {
        validationResponse.setValue(null);
    }

    public LiveData<Event<String>> getActionEvent() {
        return actionEvent;
    }

    public LiveData<Event<String>> getErrorEvent() {
        return errorEvent;
    }

    public LiveData<Event<String>> getMergeEvent() {
        return mergeEvent;
    }

    public LiveData<Event<String>> getPermissionEvent() {
        return permissionEvent;
    }

    public LiveData<Event<Boolean>> getConfirmEvent() {
        return confirmEvent;
    }

    /**
     * Permission switch: ask for confirmation first.
     */
    public void onPermissionClick() {
        confirmEvent.setValue(new Event<>(Boolean.TRUE));
    }

    public void onMergeClick() {
        // Reuses FabBirlestirViewModel's path, so both pages emit the same value for a merge.
        mergeEvent.setValue(new Event<>(FabBirlestirViewModel.MERGE_PATH));
    }

    /**
     * The sheet was confirmed.
     */
    public void onConfirm() {
        permissionEvent.setValue(new Event<>(PERMISSION_PATH));
    }

    public void submitPermission(BaseActivity activity) {
        FabRequests.post(RequestParams.oimUrl + PERMISSION_PATH, gson, errorEvent,
                () -> actionEvent.setValue(new Event<>("AYARLAR")));
    }

    /**
     * A merge that needs validation answers with a non-zero code and goes to the validation
     * page; a plain success shows the "waiting for approval" notice.
     */
    public void submitMerge(BaseActivity activity) {
        LoginRequest.post(RequestParams.oimUrl + FabBirlestirViewModel.MERGE_PATH, response -> {
            BaseModel model = null;
            if (response != null) {
                // A body Gson cannot parse throws a RuntimeException subclass, and this is treated
                // like no response.
                try {
                    model = gson.fromJson(response, BaseModel.class);
                } catch (RuntimeException e) {
                    model = null;
                }
            }
            // Only a missing or unparsable answer shows the connection error text. Any parsed
            // answer for which isSuccessFull is false goes to validationResponse, whatever its
            // message.
            if (model == null) {
                errorEvent.setValue(new Event<>(TextResources.getInstance().get("login_connection_error")));
            } else if (model.isSuccessFull()) {
                actionEvent.setValue(new Event<>("ONAY_BEKLEYEN_ABONE"));
            } else {
                validationResponse.setValue(model);
            }
        });
    }
}
