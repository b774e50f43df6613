/*
 * Turns the guest bill form's button taps into LiveData events for the screen to observe.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Events of the guest bill query form: the query button and the contact picker button. Each event
 * is sent as TRUE and then cleared to null, so an observer that attaches later does not get it
 * again.
 */
public class GuestBillViewModel extends ViewModel {

    private final MutableLiveData<Boolean> submit = new MutableLiveData<>();
    private final MutableLiveData<Boolean> contactPick = new MutableLiveData<>();

    public LiveData<Boolean> submitEvent() {
        return submit;
    }

    public LiveData<Boolean> contactPickEvent() {
        return contactPick;
    }

    /** The query button was tapped. */
    public void onSubmitClicked() {
        // setValue needs the main thread; an active observer sees TRUE and then null straight
        // after, so it must treat null as no event.
        submit.setValue(Boolean.TRUE);
        submit.setValue(null);
    }

    /** The contact picker button was tapped. */
    public void onContactPickClicked() {
        contactPick.setValue(Boolean.TRUE);
        contactPick.setValue(null);
    }
}
