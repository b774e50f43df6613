/*
 * Builds the calendar view model with the resource provider and button listener the factory was
 * given. It exists because the view model has no no-argument constructor.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the order appointment's calendar view model for its dialog. */
public class CalendarViewModelFactory implements ViewModelProvider.Factory {

    private final ResourceProvider resources;
    private final CalendarActionListener listener;

    public CalendarViewModelFactory(ResourceProvider resources, CalendarActionListener listener) {
        this.resources = resources;
        this.listener = listener;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass.cast checks the result, so asking for a class that CalendarViewModel cannot
        // be cast to throws ClassCastException here.
        return modelClass.cast(new CalendarViewModel(resources, listener));
    }
}
