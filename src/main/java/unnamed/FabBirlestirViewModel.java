/*
 * Drives the merge page as a chain of one-shot events. onMergeClick emits TRUE on confirmEvent,
 * onConfirm emits MERGE_PATH on mergeEvent, and submitMerge posts to RequestParams.oimUrl plus
 * that path through FabRequests. Success emits "ONAY_BEKLEYEN_ABONE" on selectedActionEvent, the
 * same stream selectAction uses for page buttons, so one observer handles both. Failure emits a
 * message on errorEvent.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.models.BaseModel;

/**
 * The merge page of the FAB: the user asks to merge the current line into the account, confirms
 * it in a sheet, and the request goes to {@code <oim_url>/subscriptions/merge}. A sent request
 * leads to the "waiting for approval" notice.
 */
public class FabBirlestirViewModel extends ViewModel {

    /**
     * Public because FabBirlestirmeIzinViewModel emits and posts to this same path for its merge.
     */
    public static final String MERGE_PATH = "/subscriptions/merge";

    private final Gson gson = new Gson();
    private final MutableLiveData<Event<String>> selectedActionEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> errorEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> mergeEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> confirmEvent = new MutableLiveData<>();

    public LiveData<Event<String>> getSelectedActionEvent() {
        return selectedActionEvent;
    }

    public LiveData<Event<String>> getErrorEvent() {
        return errorEvent;
    }

    public LiveData<Event<String>> getMergeEvent() {
        return mergeEvent;
    }

    public LiveData<Event<Boolean>> getConfirmEvent() {
        return confirmEvent;
    }

    /**
     * Merge button: ask for confirmation first.
     */
    public void onMergeClick() {
        confirmEvent.setValue(new Event<>(Boolean.TRUE));
    }

    /**
     * A page button that leads to another FAB page.
     */
    public void selectAction(String action) {
        selectedActionEvent.setValue(new Event<>(action));
    }

    /**
     * The sheet was confirmed.
     */
    public void onConfirm() {
        mergeEvent.setValue(new Event<>(MERGE_PATH));
    }

    public void submitMerge(BaseActivity activity) {
        // FabRequests decides the outcome. The success step runs from the request callback; on
        // failure the error text is the server's message or else the "login_connection_error"
        // text.
        FabRequests.post(RequestParams.oimUrl + MERGE_PATH, gson, errorEvent,
                () -> selectedActionEvent.setValue(new Event<>("ONAY_BEKLEYEN_ABONE")));
    }
}
