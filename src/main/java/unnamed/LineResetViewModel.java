/*
 * Holds three LiveData streams for the reset screen and sends the reset through RemoteDataSource.
 * onResetClick only raises promptEvent, and the network call waits until confirmReset runs.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.zenmefen.oim.models.BaseModel;

/**
 * The line reset: the button asks for a confirmation (prompt event); once confirmed the reset is
 * requested and the service's answer, success or refusal, is shown as a message.
 */
public class LineResetViewModel extends ViewModel {

    public static final String RESET_PATH = "/line/reset";

    private final RemoteDataSource dataSource;
    private final MutableLiveData<Boolean> promptEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    /**
     * Starts false so that observers see no request in flight before confirmReset runs.
     */
    private final MutableLiveData<Boolean> resetResult = new MutableLiveData<>(false);

    public LineResetViewModel(RemoteDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /** The reset button. */
    public void onResetClick() {
        promptEvent.setValue(true);
    }

    public void confirmReset() {
        // Raised before posting and cleared first thing in the callback, whatever the reply holds.
        resetResult.setValue(true);
        dataSource.post(RESET_PATH, body -> {
            resetResult.setValue(false);
            // A null body skips parsing, so only the flag is cleared and no message is emitted.
            BaseModel answer = body == null ? null : new Gson().fromJson(body, BaseModel.class);
            if (answer != null) {
                // setValue requires the main thread, so this callback is expected to run there.
                errorMessage.setValue(new Event<>(answer.getMessage()));
            }
        });
    }

    public LiveData<Boolean> getPromptEvent() {
        return promptEvent;
    }

    /** The service's answer to the reset. */
    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    /** True while the reset is on its way. */
    public LiveData<Boolean> getResetResult() {
        return resetResult;
    }
}
