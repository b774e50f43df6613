/*
 * One shared factory builds the postpaid payment order's three view models: the order, its edit
 * step and its result. On each create it fetches the current PostpaidOrderComponent and passes on
 * its context, module and router, so that component must be set up before any of these view models
 * is requested. Any other class makes create throw IllegalArgumentException.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the postpaid payment order steps' view models from {@link PostpaidOrderComponent}.
 */
public class ViewModelFactories {

    private static final ViewModelFactories INSTANCE = new ViewModelFactories();

    private final ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // The component is read at creation time, not when the factory is built, so each view
            // model gets the parts the component holds at that moment.
            PostpaidOrderComponent component = PostpaidOrderComponent.getInstance();
            PostpaidOrderComponentFactory parts = component.getComponentFactory();
            if (modelClass == PostpaidOrderViewModel.class) {
                return (T) new PostpaidOrderViewModel(parts.getContext(), parts.getModule(), component.getRouter());
            } else if (modelClass == PostpaidOrderEditViewModel.class) {
                return (T) new PostpaidOrderEditViewModel(parts.getContext(), parts.getModule(), component.getRouter());
            } else if (modelClass == PostpaidOrderResultViewModel.class) {
                // The result step takes only the router, with no context or module.
                return (T) new PostpaidOrderResultViewModel(component.getRouter());
            }
            throw new IllegalArgumentException("unknown view model " + modelClass);
        }
    };

    private ViewModelFactories() {
    }

    public static ViewModelFactories getInstance() {
        return INSTANCE;
    }

    public ViewModelProvider.Factory getFactory() {
        return factory;
    }
}
