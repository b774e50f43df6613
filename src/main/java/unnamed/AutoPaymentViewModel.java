/*
 * Eager singleton with no state of its own; fetch just forwards to the data source, so each call
 * starts a new request and returns a new LiveData.
 */
package unnamed;

import androidx.lifecycle.LiveData;

/** The bills menu's automatic payment: the connection info its request needs. */
public final class AutoPaymentViewModel {

    private static final AutoPaymentViewModel INSTANCE = new AutoPaymentViewModel();

    private AutoPaymentViewModel() {
    }

    public static AutoPaymentViewModel getInstance() {
        return INSTANCE;
    }

    public LiveData<Resource<ConnectionInfo>> fetch(AutoPaymentDataSource source, String customerId) {
        return source.connectionInfo(customerId);
    }
}
