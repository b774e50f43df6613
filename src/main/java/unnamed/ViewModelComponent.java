/*
 * Holds, in one process-wide instance, the module, data source and settings that the call blocking
 * pages' view models need; chained setters and inject() fill them in. The factory from listType()
 * reads these fields when a view model is created, not when the factory is made, so all three must
 * be set before the first create. builder() always returns the same object, so values set for one
 * screen stay for the next until they are overwritten.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.more.network_services.call_blocking.content.list.NumberListViewModel;
import com.zenmefen.oim.more.network_services.call_blocking.models.enums.ListType;

/**
 * What the call blocking screen gives its pages' view models: its pages (module), the service
 * (data source) and the tabs' shared settings; a list type gives the factory of its page's model.
 */
public final class ViewModelComponent {

    /**
     * The single shared instance; builder() never makes another one.
     */
    private static final ViewModelComponent INSTANCE = new ViewModelComponent();

    private CallBlockingModule module;
    private RemoteDataSource dataSource;
    private CallBlockingSettings settings;

    private ViewModelComponent() {
    }

    public static ViewModelComponent builder() {
        return INSTANCE;
    }

    public ViewModelComponent module(CallBlockingModule module) {
        this.module = module;
        return this;
    }

    public ViewModelComponent dataSource(RemoteDataSource dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public void inject(CallBlockingSettings settings) {
        this.settings = settings;
    }

    /** The factory of the list's page model (NumberListViewModel or AnnounceViewModel). */
    public ViewModelProvider.Factory listType(ListType listType) {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // dataSource must already be set, because its context backs the resource lookups
                // of both models.
                ResourceProvider resources = new ResourceProvider(dataSource.context);
                // Only AnnounceViewModel is singled out; any other requested class gets a
                // NumberListViewModel, which also takes the module, the list type and the
                // settings.
                if (modelClass == AnnounceViewModel.class) {
                    return (T) new AnnounceViewModel(dataSource, resources, listType);
                }
                return (T) new NumberListViewModel(new AppContext(dataSource.context, dataSource), module, resources, listType, settings);
            }
        };
    }
}
