/*
 * Keeps one shared set of the flow's services, router and dashboard flag, which the host fills
 * through the setters, and builds the view model from them through getViewModelFactory. The
 * setters must run before the factory's create is called, because create reads the fields only at
 * that moment. clear puts every field back to its initial value, so a create after clear and
 * before new setters passes a null module and router.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * What the prepaid payment order screens share while their activity lives: its services (module),
 * the activity, whether it was opened from the dashboard, and the router; the view models are
 * built from them. Let go when the activity ends.
 */
public class PaymentOrderComponent {

    /**
     * Created once with the class; getInstance always returns this same object, so every caller
     * reads and writes the same fields.
     */
    private static final PaymentOrderComponent INSTANCE = new PaymentOrderComponent();

    private PaymentOrderActivityModule module;
    private FragmentActivity activity;
    private boolean fromDashboard;
    private PaymentOrderRouter router;

    private PaymentOrderComponent() {
    }

    public static PaymentOrderComponent getInstance() {
        return INSTANCE;
    }

    public void module(PaymentOrderActivityModule module) {
        this.module = module;
    }

    public void activity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void flag(boolean fromDashboard) {
        this.fromDashboard = fromDashboard;
    }

    public void router(PaymentOrderRouter router) {
        this.router = router;
    }

    PaymentOrderActivityModule getModule() {
        return module;
    }

    PaymentOrderRouter getRouter() {
        return router;
    }

    /**
     * The factory ignores modelClass and always builds a PaymentOrderViewModel from the fields as
     * they are when create runs; the unchecked cast holds only when that class is asked for.
     */
    public ViewModelProvider.Factory getViewModelFactory() {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new PaymentOrderViewModel(module, router, fromDashboard);
            }
        };
    }

    public void clear() {
        module = null;
        activity = null;
        router = null;
        fromDashboard = false;
    }
}
