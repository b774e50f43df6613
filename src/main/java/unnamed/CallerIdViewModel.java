/*
 * Drives the caller id screen through Repository. load() must be called to read the status, which
 * sets activated and marks loaded. onToggleClicked raises one of two confirmation requests
 * depending on the current state. setCallerIdEnabled sends the chosen state and, on success, calls
 * load() again.
 */
package unnamed;

import android.util.Pair;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;

/**
 * Caller id: the line's status read from the server; the button asks to switch it on (or off) and
 * the confirmed change is sent, then the status is read again.
 */
public class CallerIdViewModel extends ViewModel {

    private final Repository repository;
    /**
     * Mirrors the server's status and stays false until a read succeeds.
     */
    private final ObservableBoolean activated = new ObservableBoolean();
    /**
     * Never set back to false, so after a failed reload the last status read stays shown.
     */
    private final ObservableBoolean loaded = new ObservableBoolean();
    private final MutableLiveData<Event<Pair<Boolean, String>>> callerIdState = new MutableLiveData<>();
    private final MutableLiveData<Event<Pair<Boolean, String>>> status = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> updated = new MutableLiveData<>(false);

    public CallerIdViewModel(Repository repository) {
        // No request is made here; the caller starts with load().
        this.repository = repository;
    }

    public ObservableBoolean getActivated() {
        return activated;
    }

    /** True once the status has been read. */
    public ObservableBoolean getLoaded() {
        return loaded;
    }

    /** Asks to switch on (first: true) with the prompt to confirm. */
    public LiveData<Event<Pair<Boolean, String>>> getCallerIdState() {
        return callerIdState;
    }

    /** Asks to switch off (first: false) with the prompt to confirm. */
    public LiveData<Event<Pair<Boolean, String>>> getStatus() {
        return status;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    /** True after a change was accepted by the server. */
    public LiveData<Boolean> getUpdated() {
        return updated;
    }

    public void load() {
        Repository.onResult(repository.getCallerIdStatus(), resource -> {
            if (resource.status == Status.SUCCESS) {
                activated.set(resource.data.isActivated());
                // loaded turns true only on success; a failed read leaves it unchanged and shows
                // the message.
                loaded.set(true);
            } else {
                errorMessage.setValue(new Event<>(resource.message));
            }
        });
    }

    /** The button: asks to switch to the other state. */
    public void onToggleClicked() {
        // If activated is true, status receives (false, disable prompt); otherwise callerIdState
        // receives (true, enable prompt). The first value of the pair is the state to send once
        // the user agrees.
        if (activated.get()) {
            status.setValue(new Event<>(new Pair<>(false, repository.context.getString(R.string.network_services_caller_id_disable_prompt))));
        } else {
            callerIdState.setValue(new Event<>(new Pair<>(true, repository.context.getString(R.string.network_services_caller_id_enable_prompt))));
        }
    }

    public void setCallerIdEnabled(boolean enabled) {
        Repository.onResult(repository.setCallerIdEnabled(enabled), resource -> {
            // Success needs both a successful call and a body without an error flag; a body that
            // reports an error counts as failure.
            if (resource.status == Status.SUCCESS && !resource.data.hasError()) {
                updated.setValue(true);
                errorMessage.setValue(new Event<>(resource.data.getMessage()));
                // The status is read again, so activated follows what the server now holds rather
                // than the requested value.
                load();
            } else {
                // On failure the body may be missing, so its message is used only when present;
                // otherwise the resource's message is used.
                errorMessage.setValue(new Event<>(resource.data != null && resource.data.getMessage() != null
                        ? resource.data.getMessage() : resource.message));
            }
        });
    }
}
