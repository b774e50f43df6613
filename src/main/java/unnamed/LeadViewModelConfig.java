package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * What the product application's view models are built with. The host screen sets it up; its step
 * screens take the same one ({@link #create()} returns the current one until {@link #clear()}).
 */
public class LeadViewModelConfig {

    private static LeadViewModelConfig current;

    private boolean comingFromFab;
    private LeadRepository repository;

    private LeadViewModelConfig() {
    }

    public static synchronized LeadViewModelConfig create() {
        if (current == null) {
            current = new LeadViewModelConfig();
        }
        return current;
    }

    public static synchronized void clear() {
        current = null;
    }

    public void setComingFromFab(boolean comingFromFab) {
        this.comingFromFab = comingFromFab;
    }

    public void setRepository(LeadRepository repository) {
        this.repository = repository;
    }

    public ViewModelProvider.Factory getFactory() {
        final LeadRepository leadRepository = repository;
        final boolean fromFab = comingFromFab;
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                if (modelClass == BroadbandLeadViewModel.class) {
                    return (T) new BroadbandLeadViewModel(leadRepository, fromFab);
                }
                if (modelClass == TivibuLeadViewModel.class) {
                    return (T) new TivibuLeadViewModel(leadRepository, fromFab);
                }
                throw new IllegalArgumentException("Unknown lead view model " + modelClass.getName());
            }
        };
    }
}
