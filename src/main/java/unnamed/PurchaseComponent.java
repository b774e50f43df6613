/*
 * Process-wide singleton. init stores the application context, and setToken stores the latest
 * purchase token. factory returns a ViewModelProvider.Factory that creates the purchase view model
 * with a new repository, the app resources and that token.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the Tivibu Go purchase's view model with the products' purchase token.
 */
public final class PurchaseComponent {

    private static final PurchaseComponent INSTANCE = new PurchaseComponent();

    private Context context;
    private String token;

    private PurchaseComponent() {
    }

    public static PurchaseComponent getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ViewModelProvider.Factory factory() {
        // The token is captured when factory is called, so a later setToken does not change
        // factories already made; init must run first, or context is null.
        String purchaseToken = token;
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // The cast succeeds only when modelClass is the created view model's class or one
                // of its supertypes; any other class throws ClassCastException.
                return modelClass.cast(new TivibuPurchaseViewModel(new DigitalPackagesRepository(), new AppResources(context),
                        purchaseToken));
            }
        };
    }
}
