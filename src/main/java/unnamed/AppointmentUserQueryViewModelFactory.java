/*
 * Passes the page's listener into each AppointmentUserQueryViewModel the provider asks for.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the order appointment's user query view model for its page. */
public class AppointmentUserQueryViewModelFactory implements ViewModelProvider.Factory {

    private final AppointmentUserQueryListener listener;

    public AppointmentUserQueryViewModelFactory(AppointmentUserQueryListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // An AppointmentUserQueryViewModel is built for any requested class, and cast throws
        // ClassCastException if modelClass cannot hold it.
        return modelClass.cast(new AppointmentUserQueryViewModel(listener));
    }
}
