/*
 * Factory that gives ViewModelProvider an OrderViewModel built with the page's OrderView; asking
 * it for any other class makes Class.cast throw ClassCastException.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the order appointment's order list view model for its page. */
public class OrderViewModelFactory implements ViewModelProvider.Factory {

    private final OrderView listener;

    public OrderViewModelFactory(OrderView listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return modelClass.cast(new OrderViewModel(listener));
    }
}
