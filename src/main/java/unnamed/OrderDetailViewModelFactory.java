/*
 * Factory that gives ViewModelProvider an OrderDetailViewModel built with the page's listener;
 * asking it for any other class makes Class.cast throw ClassCastException.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the order appointment's order detail view model for its page. */
public class OrderDetailViewModelFactory implements ViewModelProvider.Factory {

    private final OrderDetailListener listener;

    public OrderDetailViewModelFactory(OrderDetailListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return modelClass.cast(new OrderDetailViewModel(listener));
    }
}
