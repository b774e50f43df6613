package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the prepaid payment order steps' view models from the services and the router of
 * {@link PaymentOrderComponent}.
 */
public class ViewModelFactoryProvider {

    private static final ViewModelFactoryProvider INSTANCE = new ViewModelFactoryProvider();

    private final ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            PaymentOrderComponent component = PaymentOrderComponent.getInstance();
            PaymentOrderActivityModule module = component.getModule();
            PaymentOrderRouter router = component.getRouter();
            if (modelClass == PrepaidOrderViewModel.class) {
                return (T) new PrepaidOrderViewModel(module, router);
            } else if (modelClass == TlOrderViewModel.class) {
                return (T) new TlOrderViewModel(module, router);
            } else if (modelClass == FixOrderViewModel.class) {
                return (T) new FixOrderViewModel(module, router);
            } else if (modelClass == PrepaidOrderResultViewModel.class) {
                return (T) new PrepaidOrderResultViewModel(router);
            }
            throw new IllegalArgumentException("unknown view model " + modelClass);
        }
    };

    private ViewModelFactoryProvider() {
    }

    public static ViewModelFactoryProvider getInstance() {
        return INSTANCE;
    }

    public ViewModelProvider.Factory getFactory() {
        return factory;
    }

    public ViewModelProvider.Factory getViewModelFactory() {
        return factory;
    }
}
