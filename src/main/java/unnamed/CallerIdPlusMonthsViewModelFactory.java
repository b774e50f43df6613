/*
 * Lets a ViewModelProvider build one offer page's CallerIdPlusMonthsViewModel from the line's
 * subscription type and the page's monthly flag.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.more.network_services.caller_id_plus.model.CallerIdPlusSubscriptionType;

/** Builds a caller id plus offer page's view model for its offer and the line's subscription. */
public class CallerIdPlusMonthsViewModelFactory implements ViewModelProvider.Factory {

    private final ServiceProvider serviceProvider;
    /**
     * The line's current subscription, which the view model compares with the page's offer.
     */
    private final CallerIdPlusSubscriptionType subscriptionType;
    /**
     * True for the monthly page and false for the six-monthly one.
     */
    private final boolean monthly;

    public CallerIdPlusMonthsViewModelFactory(ServiceProvider serviceProvider, CallerIdPlusSubscriptionType subscriptionType, boolean monthly) {
        this.serviceProvider = serviceProvider;
        this.subscriptionType = subscriptionType;
        this.monthly = monthly;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked. Each factory instance builds view models for one page only,
        // so the monthly and six-monthly pages each need their own factory.
        return (T) new CallerIdPlusMonthsViewModel(serviceProvider, subscriptionType, monthly);
    }
}
