/*
 * Holds the single activity-bound helper that the package-by-card view model reaches through a
 * static getter. init replaces the helper and release clears it, so getInstance returns null
 * between a release and the next init, and every caller must check for that. The helper builds the
 * view model factory, which gives each new view model the credit-card catalog repository. It also
 * carries out the screen's side effects: opening the package list, checking and requesting the
 * contacts permission, starting the contact picker and reading strings from the activity.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.content.pm.PackageManager;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.contact.ContactActivity;
import com.zenmefen.oim.models.packages.PackageCatalog;
import com.zenmefen.oim.models.packages.PackageType;
import com.zenmefen.oim.tarifevepaket.PackagesListActivity;

/**
 * Supplies the "package by card" screen: its view model factory and the navigation the view model
 * triggers. init() is called when the screen is created and release() when it is destroyed, so the
 * navigation always works on the screen that is shown.
 */
public final class BuyPackageInjector {

    /** Request code of the contacts permission. */
    public static final int REQUEST_CODE_CONTACTS_PERMISSION = 1;
    /** Request code of the contact picker; its answer carries "RESULT_PHONE". */
    public static final int REQUEST_CODE_PICK_CONTACT = 1001;

    /**
     * Null until init and again after release. All access goes through the synchronized statics,
     * so a reader sees the latest init or release.
     */
    private static BuyPackageInjector instance;

    private final Activity activity;
    /**
     * Fetched once for each helper from the shared repositories, when init constructs it.
     */
    private final PackageCatalogRepository repository = PackageRepositories.getInstance().getCreditCardPackages();

    private BuyPackageInjector(Activity activity) {
        this.activity = activity;
    }

    public static synchronized void init(Activity activity) {
        instance = new BuyPackageInjector(activity);
    }

    public static synchronized BuyPackageInjector getInstance() {
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }

    public ViewModelProvider.Factory getViewModelFactory() {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // Ignores modelClass and always builds a BuyPackageViewModel. The cast is
                // unchecked, so asking for any other class gives a ClassCastException where the
                // result is used.
                return (T) new BuyPackageViewModel(repository);
            }
        };
    }

    /**
     * Opens the credit-card packages of the line as a package list.
     */
    public void openPackages(PackageCatalog catalog, String msisdn, boolean guest) {
        // Guest and signed-in users differ only in the payment origin the list is started with.
        // The last argument is always null here.
        PackagesListActivity.startWithOrigin(activity, catalog, PackageType.creditCard,
                guest ? PaymentOrigin.FROM_GUEST_CREDIT_CARD_PACKAGES : PaymentOrigin.FROM_CREDIT_CARD_PACKAGES,
                msisdn, null);
    }

    public boolean hasContactPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestContactPermission() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE_CONTACTS_PERMISSION);
    }

    /**
     * Opens the contact picker; the number picked comes back to the screen's onActivityResult.
     */
    public boolean pickContact() {
        try {
            // The picked contact comes back under REQUEST_CODE_PICK_CONTACT. Returning true only
            // means the picker was started.
            activity.startActivityForResult(new Intent(activity, ContactActivity.class), REQUEST_CODE_PICK_CONTACT);
            return true;
        } catch (ActivityNotFoundException e) {
            // A missing picker is logged and reported as false, which makes the view model show
            // its no-contacts message.
            ErrorLogger.log(e);
            return false;
        }
    }

    public String getString(int resId) {
        return activity.getString(resId);
    }

    /**
     * Package-private. The view model uses it when a failed load carries no message of its own.
     */
    String getGenericError() {
        return activity.getString(R.string.buy_package_query_error);
    }
}
