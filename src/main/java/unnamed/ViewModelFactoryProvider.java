/*
 * One process-wide factory builds the tariff screens' view models and the prepaid payment order
 * steps' view models. init() must run before the first create. It replaces the resource provider
 * and keeps one TariffRepository per signed-in number and application context, so screens of the
 * same line share that repository. The payment order models instead take the module and router of
 * the current PaymentOrderComponent, which is fetched at each create. getFactory() and
 * getViewModelFactory() return the same factory.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.models.User;
import com.zenmefen.oim.tarifevepaket.TariffAndPackagesViewModel;
import com.zenmefen.oim.tarifevepaket.tariff.TariffDetailViewModel;
import com.zenmefen.oim.tarifevepaket.tariff.TariffListViewModel;

/**
 * Builds the mobile line's view models with their repositories; the tariff repository is one for
 * all screens of the signed-in line (in one run of the app), so that a change made on one screen shows on the others. The
 * prepaid payment orders' view models come from their activity's {@link PaymentOrderComponent}.
 */
public final class ViewModelFactoryProvider {

    private static final ViewModelFactoryProvider INSTANCE = new ViewModelFactoryProvider();

    private ResourceProvider resources;
    private TariffRepository tariffRepository;
    private String msisdn;
    private Context application;

    /**
     * Built once with the provider, so it reads the provider's fields when create runs; a later
     * init() changes what newly created view models receive.
     */
    private final ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (modelClass == TariffAndPackagesViewModel.class) {
                // The package and settings repositories are new for each view model; only the
                // tariff repository is shared.
                return modelClass.cast(new TariffAndPackagesViewModel(new PackageRepository(), tariffRepository,
                        new SettingsRepository()));
            }
            if (modelClass == TariffListViewModel.class) {
                return modelClass.cast(new TariffListViewModel(tariffRepository, resources));
            }
            if (modelClass == TariffDetailViewModel.class) {
                return modelClass.cast(new TariffDetailViewModel(tariffRepository, resources));
            }
            if (modelClass == BestTariffDetailViewModel.class) {
                return modelClass.cast(new BestTariffDetailViewModel());
            }
            // the prepaid payment orders' steps, with the services and the router of their activity
            PaymentOrderComponent orders = PaymentOrderComponent.getInstance();
            // The payment component is fetched only after the tariff classes have been ruled out.
            if (modelClass == PrepaidOrderViewModel.class) {
                return modelClass.cast(new PrepaidOrderViewModel(orders.getModule(), orders.getRouter()));
            }
            if (modelClass == TlOrderViewModel.class) {
                return modelClass.cast(new TlOrderViewModel(orders.getModule(), orders.getRouter()));
            }
            if (modelClass == FixOrderViewModel.class) {
                return modelClass.cast(new FixOrderViewModel(orders.getModule(), orders.getRouter()));
            }
            if (modelClass == PrepaidOrderResultViewModel.class) {
                return modelClass.cast(new PrepaidOrderResultViewModel(orders.getRouter()));
            }
            // Any class not listed above ends here.
            throw new IllegalArgumentException("unknown view model " + modelClass.getName());
        }
    };

    private ViewModelFactoryProvider() {
    }

    public static ViewModelFactoryProvider getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized keeps two concurrent calls from each building a repository.
     */
    public synchronized void init(Context context) {
        // The resource provider is replaced on every call, even when the repository is kept.
        resources = new ResourceProvider(context);
        User user = User.getInstance();
        // No user, or no customer data, counts as a null number, and TextUtils.equals treats two
        // nulls as equal.
        String line = user == null || user.getCustomerBean() == null ? null : user.getCustomerBean().getMsisdn();
        // A new repository is made on the first call, after a switch to another number, or with
        // another application context. Signing in as 5321234567 and then as 5329876543 replaces
        // it, while two inits with the same number keep it.
        if (tariffRepository == null || !TextUtils.equals(line, msisdn) || context.getApplicationContext() != application) {
            // The number and context are stored with the new repository so the next init can
            // compare against them.
            msisdn = line;
            application = context.getApplicationContext();
            tariffRepository = new TariffRepository();
        }
    }

    public ViewModelProvider.Factory getFactory() {
        return factory;
    }

    public ViewModelProvider.Factory getViewModelFactory() {
        return factory;
    }
}
