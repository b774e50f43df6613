/*
 * A process-wide singleton that hands out ViewModelProvider factories for OtpViewModel. Each
 * factory wires the application context, a new MobileLeadRepository and the listener last set
 * through setListener.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the one-time code screen's view model for the application that uses it, which sets the
 * listener of the verification.
 */
public class OtpViewModelFactoryProvider {

    private static OtpViewModelFactoryProvider instance;

    private OtpViewModel.Listener listener;

    private OtpViewModelFactoryProvider() {
    }

    /**
     * Synchronized, so two threads cannot each create their own instance.
     */
    public static synchronized OtpViewModelFactoryProvider getInstance() {
        if (instance == null) {
            instance = new OtpViewModelFactoryProvider();
        }
        return instance;
    }

    public void setListener(OtpViewModel.Listener listener) {
        this.listener = listener;
    }

    public ViewModelProvider.Factory getFactory() {
        // Captured when getFactory is called, so a later setListener does not reach view models
        // built by an earlier factory.
        final OtpViewModel.Listener current = listener;
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                AppComponent component = AppComponent.getInstance();
                return (T) new OtpViewModel(component.getContext(),
                        new MobileLeadRepository(component.getContext()), current);
            }
        };
    }
}
