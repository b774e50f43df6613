/*
 * Process-wide singleton that holds the context and package type for the purchase code screen and
 * hands ViewModelProvider a factory that builds OtpViewModel from them. init and setPackageType
 * must be called before factory, and clear drops both when the screen ends.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.tarifevepaket.digital_packages.model.DigitalPackage;

/**
 * Builds the purchase code screen's view model for the package bought; cleared with the screen.
 */
public final class OtpComponent {

    private static final OtpComponent INSTANCE = new OtpComponent();

    private Context context;
    private DigitalPackage.Type packageType;

    private OtpComponent() {
    }

    public static OtpComponent getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept, so holding it here never keeps an activity alive.
        this.context = context.getApplicationContext();
    }

    public void setPackageType(DigitalPackage.Type packageType) {
        this.packageType = packageType;
    }

    public void clear() {
        context = null;
        packageType = null;
    }

    public ViewModelProvider.Factory factory() {
        // Both values are copied into locals now, so a later clear or a new type does not change a
        // factory already handed out; if they are unset, the view model gets nulls.
        Context appContext = context;
        DigitalPackage.Type type = packageType;
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return modelClass.cast(new OtpViewModel(appContext, type));
            }
        };
    }
}
