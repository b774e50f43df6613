/*
 * Hands out one PaymentComponent per activity from a static map. init builds the factory the
 * payments tab uses to create its PaymentViewModel, wired to a PaymentNavigator for the same
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * What the payments tab needs from the activity hosting it, one per activity: the view model's
 * factory, whose view model opens the payment screens from that activity.
 */
public class PaymentComponent {

    /**
     * Weak keys let an activity's entry disappear once the activity is no longer reachable, even
     * without a call to clear.
     */
    private static final Map<Activity, PaymentComponent> COMPONENTS = new WeakHashMap<>();

    private final Activity activity;
    private ViewModelProvider.Factory viewModelFactory;

    private PaymentComponent(Activity activity) {
        this.activity = activity;
    }

    public static synchronized PaymentComponent get(Activity activity) {
        // Synchronized so that two callers never create two components for one activity.
        return COMPONENTS.computeIfAbsent(activity, PaymentComponent::new);
    }

    /**
     * Must be called before getViewModelFactory, which otherwise returns null.
     */
    public void init(Context context) {
        viewModelFactory = new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // A new PaymentViewModel is built for every request, whatever modelClass asks for.
                PaymentViewModel viewModel = new PaymentViewModel();
                viewModel.setNavigator(new PaymentNavigator(activity));
                return (T) viewModel;
            }
        };
    }

    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    /** The activity's component is let go (its view is gone). */
    public void clear() {
        // Locks the class, which is the same lock that get holds as a static synchronized method.
        synchronized (PaymentComponent.class) {
            COMPONENTS.remove(activity);
        }
    }
}
