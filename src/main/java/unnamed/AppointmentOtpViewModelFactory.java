/*
 * Passes the page's listener into each AppointmentOtpViewModel the provider asks for; the factory
 * keeps nothing else.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the order appointment's one-time code view model for its page. */
public class AppointmentOtpViewModelFactory implements ViewModelProvider.Factory {

    private final AppointmentOtpListener listener;

    /** The bill service the page hands over is not needed by the code's requests. */
    public AppointmentOtpViewModelFactory(AppointmentOtpListener listener, UnpaidBillsRepository service) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Whatever class is asked for, an AppointmentOtpViewModel is built, and cast throws
        // ClassCastException if modelClass cannot hold it.
        return modelClass.cast(new AppointmentOtpViewModel(listener));
    }
}
